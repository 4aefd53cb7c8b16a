/*
 * Holds the sign-up reply's success flag, read by Gson from "success".
 */
package com.quaberel.data.network.model.auth.signup

import com.google.gson.annotations.SerializedName

class SignUpDto(
    @SerializedName("success") var success: Boolean? = null
)
