package eu.velromex.client.main.order.start

/**
 * Forwards map camera gesture ids to the view model; only id 1 counts as a user gesture.
 */
internal class MapCameraGestureListener(
    private val fragment: OrderStartFragment
) : (Int) -> Unit {

    /**
     * postValue is used so the flag can be set from any thread; other gesture ids are ignored.
     */
    override fun invoke(gestureId: Int) {
        // Check if map has been moved by gesture
        if (gestureId == 1) fragment.viewModel.mapCameraMovedByGesture.postValue(true)
    }

}
