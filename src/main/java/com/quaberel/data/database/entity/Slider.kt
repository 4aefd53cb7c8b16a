package com.quaberel.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity()
data class Slider(
    val content: String? = null,
    @PrimaryKey(true)
    var id: Int? = null,
    val image: String? = null,
    val slug: String? = null,
    val title: String? = null,
    val link: String? = null
)
