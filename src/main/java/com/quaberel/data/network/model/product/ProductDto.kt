/*
 * Maps a product parsed from JSON into database entities. The price fields arrive as strings and
 * are reformatted into short decimal text. The category id and slug come from the product or from
 * its first category entry. Three extension properties each build a new Category, TodayPick or
 * Product from the same DTO every time they are read, so they share no state.
 */
package com.quaberel.data.network.model.product

import com.quaberel.data.database.entity.Category
import com.quaberel.data.database.entity.Product
import com.quaberel.data.database.entity.TodayPick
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
    fun getPriceValue(): String = DecimalFormat("0.#").run {
        if (price.isNullOrBlank()) format(0.0)
        else format(price!!.toDouble())
    }

    /**
     * Follows the same rules as getPriceValue, applied to regularPrice.
     */
    fun getRegularPriceValue(): String = DecimalFormat("0.#").run {
        if (regularPrice.isNullOrBlank()) format(0.0)
        else format(regularPrice!!.toDouble())
    }

    // Falls back to the first category's term id when none is set directly
    fun getTermIdValue(): Int = termId
        ?: categories?.firstOrNull()?.termId ?: 0

    /**
     * Returns the string "0" when there are no categories or the first category has no slug.
     */
    fun getCSlug(): String = categories?.firstOrNull()?.slug ?: "0"
}

/**
 * Builds the category from the product's own image, name and slug, using the term id resolved
 * through the first-category fallback.
 */
val ProductDto.category
    get() =
    Category(
        termId = this.getTermIdValue(),
        image = this.image,
        name = this.name,
        slug = this.slug
    )

/**
 * Replaces a null name, image, slug or description with an empty string, while id stays nullable.
 */
val ProductDto.todayPick
    get() =
    TodayPick(
        id = this.id,
        name = this.name.orEmpty(),
        image = this.image.orEmpty(),
        price = this.getPriceValue(),
        regularPrice = this.getRegularPriceValue(),
        slug = this.slug.orEmpty(),
        description = this.description.orEmpty(),
    )

/**
 * cid and cSlug are filled from the same category fallbacks, and a missing one becomes 0 or "0".
 */
val ProductDto.product
    get() =
    Product(
        id = this.id,
        image = this.image,
        name = this.name,
        price = this.getPriceValue(),
        regularPrice = this.getRegularPriceValue(),
        slug = this.slug,
        cid = this.getTermIdValue(),
        cSlug = this.getCSlug(),
        description = this.description
    )
