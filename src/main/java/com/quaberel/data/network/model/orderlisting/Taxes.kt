/*
 * Holds tax totals and subtotals parsed by Gson as untyped lists, which stay null when a key is
 * missing.
 */
package com.quaberel.data.network.model.orderlisting

import com.google.gson.annotations.SerializedName

data class Taxes(

    @SerializedName("total")
    var total: List<Any>? = null,

    @SerializedName("subtotal")
    var subtotal: List<Any>? = null,
)
