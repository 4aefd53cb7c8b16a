package com.quaberel.features.order.placeOrder

import com.google.gson.annotations.SerializedName

/**
 * The body of an order; the field names are the ones the store's API reads.
 */
data class PlaceOrder(
    val customer_id: Int,
    val billing: Billing?,
    val shipping: Shipping?,
    val payment_method: String,
    val payment_method_title: String,
    val line_items: List<LineItem>
)

data class LineItem(
    val product_id: Int?,
    val quantity: Int
)

/**
 * An address of the order; a shipping address has the same fields as a billing one.
 */
data class Billing(
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("company") val company: String,
    @SerializedName("address_1") val address1: String,
    @SerializedName("address_2") val address2: String,
    @SerializedName("city") val city: String,
    @SerializedName("state") val state: String,
    @SerializedName("postcode") val postcode: String,
    @SerializedName("country") val country: String,
    @SerializedName("email") val email: String,
    @SerializedName("phone") val phone: String
) {
    fun copyBillingAddress(): Shipping = copy()
}

typealias Shipping = Billing
