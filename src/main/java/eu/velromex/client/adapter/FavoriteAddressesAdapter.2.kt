package eu.velromex.client.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import eu.velromex.client.R
import eu.velromex.client.utils.isValidAddress
import eu.velromex.library.repository.model.account.FavoriteAddress

/**
 * Returns the corresponding Icon of a favorite address
 *
 * @param context
 * @return The Drawable icon object
 */
fun FavoriteAddress.getIcon(context: Context): Drawable? = when (alias) {
    "~`home`~" -> ContextCompat.getDrawable(context, R.drawable.ic_home)
    "~`work`~" -> ContextCompat.getDrawable(context, R.drawable.ic_work)
    "~`add`~" -> ContextCompat.getDrawable(context, R.drawable.ic_add)
    else -> ContextCompat.getDrawable(context, R.drawable.ic_custom_address)
}

/**
 * Returns the corresponding title of a favorite address and altered for display as home or work
 *
 * @param context
 * @return The title
 */
fun FavoriteAddress.getTitle(context: Context, isSearchBarTitle: Boolean = false): String = when (alias) {
    "~`work`~" -> if (address.isValidAddress() || isSearchBarTitle) {
        // A work entry without a valid address still reads as plain work in the search bar,
        // instead of prompting to add one.
        ContextCompat.getString(context, R.string.address_work)
    } else {
        // Shown when the predefined work slot has no valid address yet, inviting the user to fill
        // it.
        ContextCompat.getString(context, R.string.address_add_work)
    }
    "~`home`~" -> if (address.isValidAddress() || isSearchBarTitle) {
        // A home entry without a valid address still reads as plain home in the search bar,
        // instead of prompting to add one.
        ContextCompat.getString(context, R.string.address_home)
    } else {
        // Shown when the predefined home slot has no valid address yet, inviting the user to fill
        // it.
        ContextCompat.getString(context, R.string.address_add_home)
    }
    "~`add`~" -> ContextCompat.getString(context, R.string.address_add)
    else -> alias
}

/**
 * Checks if favorite address is predefined (Home or Work)
 *
 * @return true if is predefined or false otherwise
 */
fun FavoriteAddress.isPredefined() = listOf("~`home`~", "~`work`~").contains(alias)
