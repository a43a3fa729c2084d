/*
 * Drives favourite places through the profile's places dialog and checks both the list rows and
 * the backend record. tapRow, action and name each wait for their view, run the host 600 ms and
 * then click, which lets the list, action sheet or name dialog finish appearing first. favourites
 * cuts the favourites array out of the user state. One test sets home and adds a named place by
 * picking addresses. The other seeds a place through the interactor, then renames, moves and
 * deletes it.
 */
package eu.velromex.client.main.menu

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.client.AppStart.click
import eu.velromex.client.AppStart.pickAddress
import eu.velromex.client.AppStart.registerNewUser
import eu.velromex.client.AppStart.texts
import eu.velromex.client.AppStart.waitForDialog
import eu.velromex.client.AppStart.waitForScreen
import eu.velromex.client.R
import eu.velromex.client.main.menu.MenuSteps.openProfile
import eu.velromex.client.main.menu.MenuSteps.userState
import eu.velromex.client.main.menu.account.profile.ProfileFragment
import eu.velromex.client.main.menu.favaddresses.FavoriteAddressActionsBottomSheetDialog
import eu.velromex.client.main.menu.favaddresses.FavoriteAddressesFragment
import eu.velromex.client.main.menu.favaddresses.save.SaveFavoriteAddressDialogFragment
import eu.velromex.host.AppHost
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.order.Address
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Favourite places from the profile: home set, a place added, renamed, moved and deleted. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    /**
     * Takes the text after the "favourites" key up to the first "]," and puts back the closing
     * bracket. For example, …"favourites":[{"name":"Gym"}],"x"… gives [{"name":"Gym"}].
     */
    private fun favourites() = userState()
        .substringAfter("\"favourites\":").substringBefore("],") + "]"

    private fun AppHost.openFavourites(): RecyclerView {
        openProfile()
        waitForScreen<ProfileFragment>().click(R.id.layout_places)
        return waitForDialog<FavoriteAddressesFragment>().requireView().findViewById(R.id.addressesList)
    }

    private fun AppHost.tapRow(list: RecyclerView, name: String) {
        // Fails with the missing row's name if no visible row shows it after waiting.
        check(waitFor { (0 until list.childCount).any { texts(list.getChildAt(it)).contains(name) } }) { "no row $name" }
        run(600)
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(name) }.performClick()
    }

    private fun AppHost.action(id: Int) {
        val sheet = waitForDialog<FavoriteAddressActionsBottomSheetDialog>()
        run(600)
        sheet.requireView().findViewById<View>(id).performClick()
    }

    private fun AppHost.name(text: String) {
        val dialog = waitForDialog<SaveFavoriteAddressDialogFragment>()
        run(600)
        dialog.requireView().findViewById<TextView>(R.id.favNameEt).text = text
        dialog.requireView().findViewById<View>(R.id.saveBtn).performClick()
    }

    @Test
    fun homeIsSetAndAPlaceIsAdded() {
        val host = registerNewUser()
        val list = host.openFavourites()
        host.tapRow(list, host.app.getString(R.string.address_add_home))
        host.pickAddress("Gara de Nord")
        // Setting home is recognised by the "home" text in the backend's favourites.
        assertTrue(host.waitFor { favourites().contains("home") })
        host.tapRow(list, host.app.getString(R.string.address_add))
        host.pickAddress("Strada Lipscani")
        host.name("Gym")
        assertTrue(host.waitFor { favourites().contains("Gym") })
        // Tapping the new place at the end requires its row to be shown in the list.
        host.tapRow(list, "Gym")
    }

    @Test
    fun placeIsRenamedMovedAndDeleted() {
        val host = registerNewUser()
        // blockingAwait finishes the save before the dialog opens, so "Gym" is already in the list
        // when it first loads.
        VelroMexLibrary.clientAccountInteractor.saveFavoriteAddress("Gym", Address("Strada Lipscani 10", lat = 44.4268, long = 26.1025)).blockingAwait()
        val list = host.openFavourites()
        host.tapRow(list, "Gym")
        host.action(R.id.editName)
        host.name("Pool")
        assertTrue(host.waitFor { favourites().contains("Pool") })
        host.tapRow(list, "Pool")
        host.action(R.id.editLocation)
        host.pickAddress("Gara de Nord")
        // After the move, the favourites must contain the new address text.
        assertTrue(host.waitFor { favourites().contains("Gara de Nord") })
        host.tapRow(list, "Pool")
        host.action(R.id.delete)
        assertTrue(host.waitFor { !favourites().contains("Pool") })
        // A deletion counts only when both the backend record and the visible rows have lost
        // "Pool".
        assertTrue(host.waitFor { (0 until list.childCount).none { texts(list.getChildAt(it)).contains("Pool") } })
    }
}
