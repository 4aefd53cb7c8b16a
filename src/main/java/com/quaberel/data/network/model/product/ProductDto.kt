package com.quaberel.data.network.model.product

import com.google.gson.annotations.SerializedName
import java.text.DecimalFormat

class ProductDto(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("slug") var slug: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("short_description") var shortDescription: String? = null,
    @SerializedName("sku") var sku: String? = null,
    @SerializedName("price") var price: String? = null,
    @SerializedName("regular_price") var regularPrice: String? = null,
    @SerializedName("manage_stock") var manageStock: Boolean? = null,
    @SerializedName("stock_quantity") var stockQuantity: String? = null,
    @SerializedName("stock_status") var stockStatus: String? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("image_gallery") var imageGallery: String? = null,
    @SerializedName("quantity") var quantity: Int = 1,
    @SerializedName("categories") var categories: List<CategoriesDto>? = null,
    @SerializedName("term_id") var termId: Int? = null,
) {
    /**
     * Formats with at most one decimal, rounding half-even: "12.50" gives "12.5", "9.99" gives
     * "10". The separator follows the default locale.
     */
    fun getPriceValue(): String = DecimalFormat("0.#").run {
        // Blank or null formats as "0"; a non-numeric string throws NumberFormatException.
        if (price.isNullOrBlank()) format(0.0)
        else format(price!!.toDouble())
    }

    /**
     * Same formatting rules as getPriceValue, applied to regularPrice.
     */
    fun getRegularPriceValue(): String = DecimalFormat("0.#").run {
        if (regularPrice.isNullOrBlank()) format(0.0)
        else format(regularPrice!!.toDouble())
    }

    // Falls back to the first category's term id when none is set directly
    fun getTermIdValue(): Int = termId
        ?: categories?.firstOrNull()?.termId ?: 0

    /**
     * "0" is returned when there is no category or the first has no slug.
     */
    fun getCSlug(): String = categories?.firstOrNull()?.slug ?: "0"
}
