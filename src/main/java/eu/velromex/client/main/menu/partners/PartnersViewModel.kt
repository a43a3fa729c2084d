/*
 * Supplies the partners screen with a fixed list of two partner entries. The list is built once,
 * when the view model is created, and is pushed straight into the adapter the fragment displays.
 * Each entry pairs a description from resources with a drawable, a LocalizedUrl holding two links,
 * and a colour.
 */
package eu.velromex.client.main.menu.partners

import android.graphics.Color
import android.text.SpannedString
import eu.velromex.client.BaseViewModel
import eu.velromex.client.ClientApplication
import eu.velromex.client.R
import eu.velromex.client.adapter.PartnersAdapter
import eu.velromex.library.repository.model.partner.LocalizedUrl
import eu.velromex.library.repository.model.partner.PartnerItem

class PartnersViewModel: BaseViewModel() {

    var partnersAdapter = PartnersAdapter()

    /**
     * Runs once per view model instance, so recreating the fragment's view does not add the
     * entries a second time.
     */
    init {
        loadData()
    }

    private fun loadData() {
        // The descriptions are resolved through ClientApplication.resourceProvider at this moment.
        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException
        // for anything else.
        partnersAdapter.addItems(
            listOf(
                PartnerItem(
                    "",
                    SpannedString.valueOf(ClientApplication.resourceProvider.getString(R.string.carfix_description)),
                    R.drawable.ic_carfix_inversed,
                    LocalizedUrl("https://www.carfixapp.com/?invitedby=5ef5820f-6a03-45d2-951c-45a94c10ec7c",
                        "https://www.carfixapp.com/?invitedby=5ef5820f-6a03-45d2-951c-45a94c10ec7c"),
                    Color.parseColor("#37AFAD")
                ),
                PartnerItem(
                    "",
                    SpannedString.valueOf(ClientApplication.resourceProvider.getString(R.string.carvertical_description)),
                    R.drawable.carvertical_primary,
                    LocalizedUrl(
                        "https://www.carvertical.com/en/landing/v3?utm_source=aff&a=velromex&b=81ec5429",
                        "https://www.carvertical.com/ro/landing/v3?utm_source=aff&a=velromex&b=0eb206ae"
                    ),
                    Color.parseColor("#FFFFFFFF")
                )
            )
        )
    }
}
