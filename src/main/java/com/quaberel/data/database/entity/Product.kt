/*
 * Cached product row keyed by id, with prices kept as strings; getCartProducts overwrites quantity
 * and cartId with the joined cart values.
 */
package com.quaberel.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Product(
    @PrimaryKey
    val id: Int? = 0,
    val name: String? = "",
    val image: String? = "",
    val price: String = "0",
    @ColumnInfo(defaultValue = "0")
    val regularPrice: String? = "0",
    val slug: String? = "",
    val cid: Int? = 0,
    val cSlug: String? = "",
    val description: String? = "",
    @ColumnInfo(defaultValue = "1")
    var quantity: Int = 1,
    @ColumnInfo(defaultValue = "1")
    val cartId: Int = 1
)
