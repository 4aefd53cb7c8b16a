package com.quaberel.data.network.model.auth.login

import com.quaberel.data.database.entity.UserInfo
import com.google.gson.annotations.SerializedName

/**
 * Reply of the token login: success with the user and the token, or a failure with its status
 * code.
 */
class LoginDto(
    @SerializedName("success") var success: Boolean? = null,
    @SerializedName("statusCode") var statusCode: Int? = null,
    @SerializedName("data") var data: LoginData? = null
)

class LoginData(
    @SerializedName("token") var token: String? = null,
    @SerializedName("user") var user: UserInfo? = null
)

/**
 * The reply's user with its token, or null when the reply holds no user.
 */
val LoginData.userInfo: UserInfo?
    get() = user?.also { it.token = token }
