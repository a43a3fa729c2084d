/*
 * Maps any failure to a (GENERAL_ERROR, null) pair pushed onto the view model's eventsSubject.
 */
package eu.velromex.client.main.order.start

internal class SendOrderRequestErrorHandler(
    private val viewModel: OrderStartViewModel
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // The throwable itself is discarded, so subscribers see only the general error state.
        viewModel.eventsSubject.onNext(Pair(OrderStartState.GENERAL_ERROR, null))
    }
}
