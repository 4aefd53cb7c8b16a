@file:JvmName("TodayPickKt")

package com.quaberel.data.database.entity

fun TodayPick.convertToProduct(): Product {
    // Arguments follow Product's constructor order. description, cid and cSlug keep Product's
    // defaults.
    return Product(
        this.id,
        this.name,
        this.image,
        this.price,
        this.regularPrice,
        this.slug
    )
}
