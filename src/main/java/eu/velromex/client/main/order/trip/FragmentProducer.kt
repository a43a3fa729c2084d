/*
 * Hands back the same fragment it was built with on every call.
 */
package eu.velromex.client.main.order.trip

import androidx.fragment.app.Fragment

class FragmentProducer(
    private val fragment: Fragment
) : () -> Fragment by {
    fragment
}
