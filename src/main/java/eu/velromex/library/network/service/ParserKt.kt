/*
 * Turns a raw server reply string into a typed model, first optionally rejecting empty, mismatched
 * or error replies through checkForError and then passing the model's ts to ServerTime before
 * returning it.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson
import eu.velromex.library.network.dto.BaseDto
import eu.velromex.library.network.exceptions.EmptyResponseException
import eu.velromex.library.network.exceptions.GenericException
import eu.velromex.library.network.exceptions.WrongReplyException
import eu.velromex.library.repository.model.order.PendingMessage
import eu.velromex.library.utils.ServerTime
import org.json.JSONObject

/**
 * The reified T lets Gson get the concrete class at the call site; checkForEmpty is passed
 * through, so a caller can let an empty reply reach Gson.
 */
inline fun <reified T : BaseDto> String.parseJsonToClass(checkForError: Boolean = true, checkForEmpty: Boolean = true, action: String? = null): T {
    if (checkForError) this.checkForError(checkForEmpty, action)
    val model = Gson().fromJson(this, T::class.java)
    ServerTime.syncWithServerTime(model.ts)
    return model
}

/**
 * Same flow for PendingMessage models, except that an empty reply is always rejected when
 * checkForError is true.
 */
inline fun <reified T : PendingMessage> String.parseJsonToClass(checkForError:Boolean = true, action: String? = null):T{
    if (checkForError) this.checkForError(true, action)
    val model = Gson().fromJson(this, T::class.java)
    ServerTime.syncWithServerTime(model.ts)
    return model
}

/**
 * Returns normally only for a non-empty reply that passes both checks, or for an empty one when
 * checkForEmpty is false.
 */
fun String.checkForError(checkForEmpty: Boolean = true, action: String? = null) {
    if (this.isEmpty()) {
        // An empty reply with checkForEmpty false falls through with no exception.
        if (checkForEmpty) throw EmptyResponseException
    } else {
        val json = JSONObject(this)
        // getString throws a JSONException when "reply" is absent, so a non-null action also
        // requires that key; for example, action "login" with reply "logout" throws
        // WrongReplyException.
        if (action != null && json.getString("reply") != action) throw WrongReplyException
        // The action check runs first, so a reply for the wrong action reports WrongReplyException
        // even if it also carries "error".
        if (json.has("error")) throw GenericException().parseErrorMessage(json)
    }
}
