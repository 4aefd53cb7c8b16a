/*
 * Cached category row keyed by termId, which getCategories sorts in descending order.
 */
package com.quaberel.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Category(
    @PrimaryKey
    val termId: Int? = 0,
    val image: String? = "",
    val name: String? = "",
    val slug: String? = ""
)
