/*
 * Nothing is cached here: every call walks the priority list again, so each factory and
 * initializer below checks availability anew whenever it runs.
 */
package eu.velromex.library.utils.hmswrappers.core

/**
 * Picks the mobile service the wrappers talk to: the first one in ChoiceSdk's priority order that
 * is available on the device. Throws NoSuchElementException when none is.
 */
object MobileServicesDetector {
    fun getAvailableMobileService(): MobileService =
        ChoiceSdk.mobileServicePriorities.first { it.isAvailable() }
}
