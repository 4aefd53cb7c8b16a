/*
 * Holds one category entry parsed by Gson; ProductDto reads the first entry's term id and slug as
 * fallbacks.
 */
package com.quaberel.data.network.model.product

import com.google.gson.annotations.SerializedName

data class CategoriesDto(
    @SerializedName("term_id") var termId: Int? = null,
    @SerializedName("name") var name: String? = "",
    @SerializedName("slug") var slug: String? = null,
)
