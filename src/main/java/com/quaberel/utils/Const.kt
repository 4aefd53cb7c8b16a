/*
 * Holds site address strings derived from one base, plus mutable checkout amounts that start at
 * zero.
 */
package com.quaberel.utils

object Const {
    val website = "https://www.storefront.example/"
    val baseUrl = "${website}wp-json/"
    val privacyPolicy = "${website}privacy-policy-2/"
    val contactUs = "${website}contact-us/"

    var purchaseDiscount = 0.0
    var deliveryFee = 0.0
}
