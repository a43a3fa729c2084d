// Stand-in for the taxi dispatch server that can't be had: JSON helpers and the error a handler throws.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.MessageDigest

val gson = GsonBuilder().disableHtmlEscaping().create()

/** A request that fails: becomes `{"error": code, ...extra}` (codes of the client's GenericException). */
class Fail(val code: String, val extra: Map<String, Any?> = emptyMap()) : Exception(code)

fun nowS(): Int = (System.currentTimeMillis() / 1000).toInt()

fun parseObj(s: String): JsonObject =
    runCatching { JsonParser.parseString(s) }.getOrNull()?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()

private fun JsonObject.prim(k: String) = get(k)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
fun JsonObject.str(k: String): String? = prim(k)?.asString
fun JsonObject.num(k: String): Double? = prim(k)?.let { p -> if (p.isNumber) p.asDouble else p.asString.toDoubleOrNull() }
fun JsonObject.lng(k: String): Long? = num(k)?.toLong()
fun JsonObject.int(k: String): Int? = num(k)?.toInt()
fun JsonObject.bool(k: String): Boolean? = prim(k)?.let { if (it.isBoolean) it.asBoolean else it.asString.toBooleanStrictOrNull() }
fun JsonObject.obj(k: String): JsonObject? = get(k)?.takeIf { it.isJsonObject }?.asJsonObject
fun JsonObject.arr(k: String): JsonArray? = get(k)?.takeIf { it.isJsonArray }?.asJsonArray

inline fun <reified T> JsonElement.to(): T = gson.fromJson(this, T::class.java)

fun md5(s: String): String =
    MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

fun round2(v: Double) = Math.round(v * 100) / 100.0
