/*
 * Declares the HTTP endpoints that Retrofit turns into suspend calls for products, categories,
 * sliders, token login, user registration, order creation and order history. Each path resolves
 * against the base URL of the Retrofit instance that builds this interface, and response bodies
 * are converted into the DTO types.
 */
package com.quaberel.data.network.services

import com.quaberel.data.database.entity.UserInfo
import com.quaberel.data.network.model.auth.login.LoginDto
import com.quaberel.data.network.model.auth.signup.SignUpDto
import com.quaberel.data.network.model.orderlisting.ItemOrder
import com.quaberel.data.network.model.product.ProductDto
import com.quaberel.data.network.model.slider.SliderDto
import com.quaberel.features.order.placeOrder.PlaceOrder
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    @GET("wc/v3/products")
    suspend fun getProducts(): List<ProductDto>

    @GET("wp/v2/products/today-offer")
    suspend fun getTodaysPicks(): List<ProductDto>

    @GET("wc/v3/products/categories")
    suspend fun getCategories(): List<ProductDto>

    /**
     * The slug is sent as a query parameter, so slug "shoes" requests wc/v3/products?slug=shoes.
     */
    @GET("wc/v3/products")
    suspend fun getProductsByCategory(@Query("slug") slug: String): List<ProductDto>

    @GET("wp/v2/image-slider")
    suspend fun getSliders(): List<SliderDto>

    /**
     * Credentials are sent as a form-encoded body, not as JSON.
     */
    @FormUrlEncoded
    @POST("jwt-auth/v1/token")
    suspend fun performLogin(@Field("username") username: String, @Field("password") password: String): LoginDto

    @POST("wp/v2/user-register")
    suspend fun performSignUp(@Body userInfo: UserInfo): SignUpDto

    /**
     * The reply is typed Any, so its body is not mapped to a model class.
     */
    @POST("wp/v2/order-create")
    suspend fun orderProduct(@Body order: PlaceOrder): Any

    /**
     * The customer id is sent as a query parameter to filter orders.
     */
    @GET("wp/v2/orders")
    suspend fun getOrders(@Query("customer") customer: Int):
            List<ItemOrder>

}
