/*
 * Opens the system settings screen showing this app's details; the Boolean argument is ignored.
 */
package eu.velromex.client.main.order.start

import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS

internal class OpenAppSettingsListener(
    private val fragment: OrderStartFragment
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package URI, built from this app's package name, selects which app's details
            // page opens.
            data = Uri.fromParts("package", fragment.requireContext().packageName, null)
            // NEW_TASK launches the settings screen in its own task.
            addFlags(FLAG_ACTIVITY_NEW_TASK)
        }
        fragment.startActivity(intent)
    }

}
