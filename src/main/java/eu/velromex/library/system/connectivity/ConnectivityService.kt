/*
 * Declares checks for network attachment and internet reachability, each as a one-shot Single and
 * an ongoing Observable.
 */
package eu.velromex.library.system.connectivity

import io.reactivex.Observable
import io.reactivex.Single

interface ConnectivityService {
    fun isConnectedToInternet(): Single<Boolean>
    fun observeInternetConnection(): Observable<Boolean>

    fun isConnectedToNetwork(): Single<Boolean>
    fun observeNetworkConnection(): Observable<Boolean>
}
