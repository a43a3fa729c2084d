/*
 * Returns true when the tab changes sides, meaning Taxi while Transfer is active or Transfer while
 * not, and the sheet state is collapsed, dragging or settling.
 */
package eu.velromex.client.main.order.start

import com.google.android.material.bottomsheet.BottomSheetBehavior
import eu.velromex.client.widget.BottomSheetTab

internal object TransferTabShadowVisibility : (BottomSheetTab?, Boolean?, Int?) -> Boolean {

    override fun invoke(newTab: BottomSheetTab?, isTransferTabActive: Boolean?, state: Int?): Boolean {

        // A null isTransferTabActive throws here, while a null newTab yields false.
        val isTransferTabNext = ((isTransferTabActive!! && newTab == BottomSheetTab.Taxi) ||
                (!isTransferTabActive && newTab == BottomSheetTab.Transfer))

        // A null or expanded state returns false.
        return isTransferTabNext && (listOf(
            BottomSheetBehavior.STATE_COLLAPSED,
            BottomSheetBehavior.STATE_DRAGGING,
            BottomSheetBehavior.STATE_SETTLING
        ).contains(state))
    }

}
