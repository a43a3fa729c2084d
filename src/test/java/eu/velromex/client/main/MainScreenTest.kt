/*
 * Signs up a new user and works the main activity directly through its navigation view, drawer
 * layout and nav controller. The first test loops over every visible menu entry plus the header's
 * profile link. In each round it opens the drawer from the toolbar, follows the entry, checks the
 * destination, and goes back to the order start screen. The second test shows several dialogs at
 * once and compares the dialogs that are showing after a recreate.
 */
package eu.velromex.client.main

import android.view.Gravity
import android.widget.ImageButton
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import eu.velromex.client.AppStart.main
import eu.velromex.client.AppStart.registerNewUser
import eu.velromex.client.R
import eu.velromex.client.main.order.OrderScreen.atTheMap
import eu.velromex.client.main.order.address.PickMapAddressFragment
import eu.velromex.client.widget.dialog.TimeWheelPickerDialog
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.repository.model.order.AddressType
import eu.velromex.library.widget.filters.FiltersDialogFragment
import eu.velromex.library.widget.image.ImageSource
import eu.velromex.library.widget.image.ImageSourceBottomSheetDialog
import eu.velromex.library.widget.image.ImageSourceCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The drawer opens from the toolbar, each menu entry and the header open their screen, back returns to the map; dialogs shown over it come back after a rotation. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Test
    fun drawerEntriesOpenTheirScreens() {
        val host = registerNewUser()
        host.atTheMap(false)
        val main = host.top as MainActivity
        // Only visible items count, since hidden entries cannot be tapped.
        val entries = (0 until main.navigationView.menu.size()).map { main.navigationView.menu.getItem(it) }.filter { it.isVisible }
        // Requires at least eight entries, so the loop cannot pass by checking nothing.
        assertTrue(entries.size >= 8)
        val drawer = main.binding.drawerLayout
        // The drawer slides as it is drawn, and the host draws no frames: each check draws its step
        fun slid(open: Boolean) = host.waitFor { drawer.computeScroll(); drawer.isDrawerOpen(Gravity.START) == open }
        // Pairs each tapped id with the destination it must reach. Business trips is expected to
        // land on payment methods, and the header's clientProfileTv is appended with nav_profile
        // as its target.
        val screens = entries.map { it.itemId to if (it.itemId == R.id.nav_business_trips) R.id.nav_payment_methods else it.itemId } +
            (R.id.clientProfileTv to R.id.nav_profile)
        for ((entry, screen) in screens) {
            // The toolbar's first ImageButton is the one that opens the drawer.
            main.binding.toolbar.children.first { it is ImageButton }.performClick()
            assertTrue(slid(true))
            // The profile link sits in the header view, not the menu, so it is clicked as a view;
            // menu items go through performIdentifierAction.
            if (entry == R.id.clientProfileTv) main.navigationView.getHeaderView(0).findViewById<android.view.View>(entry).performClick()
            else main.navigationView.menu.performIdentifierAction(entry, 0)
            // The entry's resource name is the failure message, so a failing round names its
            // entry.
            assertTrue(main.resources.getResourceEntryName(entry), slid(false) && host.waitFor { main.navController.currentDestination?.id == screen })
            main.onBackPressedDispatcher.onBackPressed()
            // Each round must end back on orderStartFragment so the next one starts from the same
            // place.
            assertTrue(host.waitFor { main.navController.currentDestination?.id == R.id.orderStartFragment })
        }
        // None of the entries may leave another activity on top.
        assertEquals(main, host.top)
    }

    @Test
    fun dialogsOverTheMainScreenOutliveARotation() {
        val host = registerNewUser()
        // One dialog of each kind, all with callbacks that do nothing.
        val dialogs = listOf(
            PickMapAddressFragment(null, AddressType.DESTINATION, null) {},
            TimeWheelPickerDialog { _, _ -> },
            FiltersDialogFragment(setOf(FilterOption.ClientTransferStatus)) {},
            ImageSourceBottomSheetDialog(false, object : ImageSourceCallback {
                override fun onImageSourceSelected(source: ImageSource) = Unit
                override fun onPermissionDenied(source: ImageSource) = Unit
            })
        )
        dialogs.forEach { it.show(host.main.supportFragmentManager, null) }
        host.run(300)
        host.rotate()
        host.run(300)
        // Keeps only the dialog fragments whose dialog is actually showing. Comparing the class
        // lists also requires that every dialog comes back and in the order it was shown.
        val shown = host.main.supportFragmentManager.fragments.filter { it is DialogFragment && it.dialog?.isShowing == true }
        assertEquals(dialogs.map { it.javaClass }, shown.map { it.javaClass })
    }
}
