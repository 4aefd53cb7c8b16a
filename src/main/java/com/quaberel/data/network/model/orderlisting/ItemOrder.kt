package com.quaberel.data.network.model.orderlisting

import com.google.gson.annotations.SerializedName

/**
 * One line of an order. total is the amount charged for one unit of the line.
 */
data class ItemOrder(
    @SerializedName("order_id") var orderId: Int? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("price") var price: Double? = null,
    @SerializedName("quantity") var quantity: Int? = null,
    @SerializedName("total") var total: String? = null,
)
