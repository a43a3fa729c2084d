/*
 * RxJava error consumer that prints the stack trace of each throwable it receives.
 */
package eu.velromex.client.main.order.start

import io.reactivex.rxjava3.functions.Consumer

internal object PrintStackTraceConsumer : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        it.printStackTrace()
    }

}
