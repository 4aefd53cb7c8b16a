/*
 * One cart line per product: cartId holds the product id, and quantity defaults to 1.
 */
package com.quaberel.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity()
data class Cart(
    @PrimaryKey()
    val cartId: Int,
    @ColumnInfo(defaultValue = "1")
    val quantity: Int = 1
)
