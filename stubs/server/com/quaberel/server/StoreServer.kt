// Stand-in for the store's REST server that ApiService calls, which cannot be had here: a small
// working HTTP server on this machine. It serves the catalogue of catalogue.json, registers users,
// logs them in with a token, and keeps the orders of logged-in users with their lines priced from
// the catalogue; users, tokens and orders live as long as the server.
package com.quaberel.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

/**
 * Every request under /wp-json/ is routed inside synchronized(this) by its method and path, with
 * that prefix and any trailing slash cut off; an exception becomes a 400 reply carrying its
 * message, and each reply goes out as Gson JSON. Login reads a form body and maps a fresh random
 * UUID token to the matched user, while a failed login or a taken registration still answers 200.
 * createOrder finds the user by the Bearer token and gives all lines of one order the next id from
 * 1001 up. The port is bound at construction, so baseUrl is known before start.
 */
class StoreServer(catalogueFile: File = File("stubs/server/catalogue.json")) {
    private val catalogue = JsonParser.parseString(catalogueFile.readText()).asJsonObject
    private val categories = catalogue.getAsJsonArray("categories").map { it.asJsonObject }
    private val products = catalogue.getAsJsonArray("products").map { it.asJsonObject }
    private val users = mutableListOf<JsonObject>()
    private val tokens = mutableMapOf<String, JsonObject>()
    private val orderLines = mutableListOf<JsonObject>()
    private var lastOrderId = 1000
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)

    /** The base URL of the API, for the app's quaberel.baseUrl setting. */
    val baseUrl get() = "http://localhost:${server.address.port}/wp-json/"

    init {
        server.createContext("/wp-json/") { exchange ->
            val reply = try {
                synchronized(this) { route(exchange) }
            } catch (e: Exception) {
                Reply(400, JsonObject().apply { addProperty("message", e.message) })
            }
            val bytes = Gson().toJson(reply.body).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private class Reply(val status: Int, val body: JsonElement)

    private fun route(exchange: HttpExchange): Reply {
        val path = exchange.requestURI.path.removePrefix("/wp-json/").trimEnd('/')
        val query = form(exchange.requestURI.rawQuery)
        val body = exchange.requestBody.readBytes().decodeToString()
        return when ("${exchange.requestMethod} $path") {
            "GET wc/v3/products" -> ok(products.filter { query["slug"] in listOf(null, it["category"].asString) }.map(::product))
            "GET wc/v3/products/categories" -> ok(categories)
            "GET wp/v2/products/today-offer" -> ok(catalogue.getAsJsonArray("today_offer").map { product(productById(it.asInt)) })
            "GET wp/v2/image-slider" -> ok(catalogue.getAsJsonArray("sliders").toList())
            "POST jwt-auth/v1/token" -> login(form(body))
            "POST wp/v2/user-register" -> register(JsonParser.parseString(body).asJsonObject)
            "POST wp/v2/order-create" -> createOrder(exchange, JsonParser.parseString(body).asJsonObject)
            "GET wp/v2/orders" -> ok(orderLines.filter { it["customer"].asInt == query["customer"]?.toInt() }
                .map { line -> line.deepCopy().apply { remove("customer") } })
            else -> Reply(404, JsonObject().apply { addProperty("message", "No route for $path") })
        }
    }

    private fun ok(items: List<JsonElement>) = Reply(200, JsonArray().apply { items.forEach(::add) })

    private fun form(text: String?): Map<String, String> = text.orEmpty().split('&').filter { '=' in it }
        .associate { pair -> pair.split('=', limit = 2).map { URLDecoder.decode(it, "UTF-8") }.let { it[0] to it[1] } }

    private fun productById(id: Int) = products.firstOrNull { it["id"].asInt == id }
        ?: throw IllegalArgumentException("Unknown product $id")

    /** A catalogue product in the shape of the app's ProductDto, with its category. */
    private fun product(item: JsonObject) = item.deepCopy().apply {
        val slug = remove("category")
        val category = categories.first { it["slug"] == slug }
        add("categories", JsonArray().apply { add(category) })
        add("term_id", category["term_id"])
    }

    private fun login(fields: Map<String, String>): Reply {
        val name = fields["username"].orEmpty()
        val user = users.firstOrNull {
            (it["username"].asString == name || it["email"].asString.equals(name, ignoreCase = true)) &&
                it["password"].asString == fields["password"]
        } ?: return Reply(200, JsonObject().apply {
            addProperty("success", false)
            addProperty("statusCode", 403)
            addProperty("message", "Incorrect username or password")
        })
        val token = UUID.randomUUID().toString()
        tokens[token] = user
        return Reply(200, JsonObject().apply {
            addProperty("success", true)
            addProperty("statusCode", 200)
            add("data", JsonObject().apply {
                addProperty("token", token)
                add("user", user.deepCopy().apply { remove("password") })
            })
        })
    }

    private fun register(user: JsonObject): Reply {
        val taken = users.any {
            it["email"].asString.equals(user["email"].asString, ignoreCase = true) ||
                it["username"].asString == user["username"].asString
        }
        if (!taken) users.add(user.deepCopy().apply { addProperty("id", users.size + 1) })
        return Reply(200, JsonObject().apply {
            addProperty("success", !taken)
            addProperty("message", if (taken) "The email or username is already registered" else "Registered")
        })
    }

    /** Lines carry the unit price as price and the amount charged for one unit as total. */
    private fun createOrder(exchange: HttpExchange, order: JsonObject): Reply {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val user = tokens[token] ?: return Reply(403, JsonObject().apply {
            addProperty("message", "Unknown token")
        })
        val items = order.getAsJsonArray("line_items").map { it.asJsonObject }
        if (items.isEmpty() || order["billing"] == null || order["shipping"] == null) {
            throw IllegalArgumentException("An order needs line items, a billing and a shipping address")
        }
        val orderId = ++lastOrderId
        orderLines += items.map { item ->
            val product = productById(item["product_id"].asInt)
            JsonObject().apply {
                addProperty("order_id", orderId)
                addProperty("customer", user["id"].asInt)
                add("name", product["name"])
                add("image", product["image"])
                addProperty("price", product["price"].asString.toDouble())
                addProperty("quantity", item["quantity"].asInt)
                add("total", product["price"])
            }
        }
        return Reply(200, JsonPrimitive(true))
    }
}
