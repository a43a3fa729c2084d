/*
 * Orders bottom sheet tabs by ascending position, for use when sorting them.
 */
package eu.velromex.client.widget

internal class BottomSheetTabPositionComparator : Comparator<BottomSheetTab> {
    override fun compare(o1: BottomSheetTab, o2: BottomSheetTab): Int =
        compareValues(o1.position, o2.position)
}
