/*
 * Holds one image-slider entry as parsed from the network and converts it into the database Slider
 * entity.
 */
package com.quaberel.data.network.model.slider

import com.quaberel.data.database.entity.Slider
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so JSON keys missing from a response simply leave
 * the field null.
 */
class SliderDto(
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("slug")
    var slug: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("link")
    var link: String? = null
)

/**
 * Each read builds a new Slider, passing fields by position in Slider's constructor order.
 */
val SliderDto.slider get() = Slider(content, id,
    image, slug,
    title, link)
