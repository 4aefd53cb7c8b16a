@file:JvmName("ProductDtoKt")

package com.quaberel.data.network.model.product

import com.quaberel.data.database.entity.Category
import com.quaberel.data.database.entity.Product
import com.quaberel.data.database.entity.TodayPick

/**
 * The id comes from getTermIdValue, so it is 0 when no term id is found.
 */
fun ProductDto.getCategory() =
    Category(
        id = this.getTermIdValue(),
        image = this.image,
        name = this.name,
        slug = this.slug
    )

/**
 * Text fields become empty strings instead of null.
 */
fun ProductDto.getTodayPick() =
    TodayPick(
        productId = this.id,
        name = this.name.orEmpty(),
        image = this.image.orEmpty(),
        price = this.getPriceValue(),
        regularPrice = this.getRegularPriceValue(),
        productSlug = this.slug.orEmpty(),
        productDescription = this.description.orEmpty(),
    )

/**
 * Keeps nulls except categoryId and categorySlug, which become 0 and "0" when no category exists.
 */
fun ProductDto.getProduct() =
    Product(
        productId = this.id,
        image = this.image,
        name = this.name,
        price = this.getPriceValue(),
        regularPrice = this.getRegularPriceValue(),
        productSlug = this.slug,
        categoryId = this.getTermIdValue(),
        categorySlug = this.getCSlug(),
        productDescription = this.description
    )
