/*
 * Today's pick row keyed by id, holding the price and text fields of a product but with non-null
 * string defaults.
 */
package com.quaberel.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class TodayPick(
    @PrimaryKey
    val id: Int? = 0,
    @ColumnInfo(defaultValue = "1")
    val name: String = "",
    val image: String = "",
    val price: String = "0",
    @ColumnInfo(defaultValue = "0")
    val regularPrice: String = "0",
    val slug: String = "",
    val description: String = ""
)

/**
 * Copies the first six fields positionally into Product; description is not carried over, and cid,
 * cSlug, quantity and cartId take Product's defaults.
 */
fun TodayPick.convertToProduct(): Product {
    return Product(
        this.id,
        this.name,
        this.image,
        this.price,
        this.regularPrice,
        this.slug
    )
}
