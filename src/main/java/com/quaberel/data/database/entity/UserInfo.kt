/*
 * Mutable user profile record whose defaulted fields let an empty instance be built and filled in
 * later.
 */
package com.quaberel.data.database.entity

data class UserInfo(
    var id: Int = -1,
    var first_name: String = "",
    var last_name: String = "",
    var address: String = "",
    var gender: String = "",
    var email: String = "",
    var contact: String = "",
    var username: String = "",
    var password: String = "",
    var profileImage: String?=null,
    var token: String?=null
) {
    /**
     * Empty names yield a single space, not an empty string.
     */
    fun getFullName() = "$first_name $last_name"
}
