/*
 * Declares a view model that adds no members or behaviour of its own to BaseViewModel.
 */
package eu.velromex.client.main.menu.about

import eu.velromex.client.BaseViewModel

class AboutViewModel : BaseViewModel() {
}
