@file:JvmName("ProductDtoKt")

package com.quaberel.data.network.model.product

import com.quaberel.data.database.entity.Category
import com.quaberel.data.database.entity.Product
import com.quaberel.data.database.entity.TodayPick

/**
 * The id comes from getTermIdValue, so it is 0 when no term id is found.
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
 * Text fields become empty strings instead of null.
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
 * Keeps nulls except categoryId and categorySlug, which become 0 and "0" when no category exists.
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
