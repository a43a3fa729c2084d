/*
 * Holds the process-wide Application and the preferred order of mobile services, which defaults to
 * GMS then HMS. init must run before context is read, because appContext is lateinit and throws
 * until it is set.
 */
package eu.velromex.library.utils.hmswrappers.core

import android.app.Application

public class ChoiceSdk {
    public companion object {
        private lateinit var appContext: Application

        internal var mobileServicePriorities: List<MobileService> = listOf(MobileService.GMS, MobileService.HMS)

        public val context: Application
            get() = appContext

        @JvmStatic
        public fun init(context: Application) {
            this.appContext = context
        }

        @JvmStatic
        public fun init(context: Application, mobileServicePriorities: List<MobileService>) {
            this.appContext = context
            this.mobileServicePriorities = mobileServicePriorities
        }
    }
}
