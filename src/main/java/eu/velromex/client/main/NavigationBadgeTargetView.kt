/*
 * Finds the view a navigation badge attaches to. For the profile id, this is that view inside the
 * first drawer header. For any other id, it is the text view inside the action view of the
 * matching menu item.
 */
package eu.velromex.client.main

import android.view.View
import android.widget.TextView

import eu.velromex.client.R

internal class NavigationBadgeTargetView(private val activity: MainActivity) : (Int) -> View? {
    override fun invoke(viewId: Int): View? = if (viewId == R.id.clientProfileTv) {
        activity.navigationView.run { getHeaderView(0).run { findViewById<View>(R.id.clientProfileTv) } }
    } else {
        activity.navigationView.run {
            // Yields null when the menu has no item with this id or the item has no action view.
            menu.findItem(viewId)?.run {
                actionView?.run {
                    findViewById<TextView>(R.id.menu_item_text)
                }
            }
        }
    }
}
