/*
 * Wraps the ReactiveNetwork library so callers get connectivity answers as Rx streams. Every
 * method subscribes on the io scheduler and delivers results on the Android main thread. The
 * network methods turn each NetworkInfo event into true only when its state is CONNECTED. The
 * internet methods use the library's own reachability checks instead. The observe variants drop
 * repeated values, so subscribers see only changes.
 */
package eu.velromex.library.system.connectivity

import android.content.Context
import android.net.NetworkInfo
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ConnectivityServiceImplementation(
    private val context: Context
) : ConnectivityService {

    /**
     * firstOrError keeps only the first connectivity event, so the Single reports the current
     * state and then ends the underlying observation.
     */
    override fun isConnectedToNetwork(): Single<Boolean> {
        return ReactiveNetwork
            .observeNetworkConnectivity(context)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.state() == NetworkInfo.State.CONNECTED }
            .firstOrError()
    }

    override fun observeNetworkConnection(): Observable<Boolean> {
        return ReactiveNetwork
            .observeNetworkConnectivity(context)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.state() == NetworkInfo.State.CONNECTED }
            .distinctUntilChanged()
    }

    /**
     * The library already returns a Single<Boolean>, so only the threading is added here.
     */
    override fun isConnectedToInternet(): Single<Boolean> {
        return ReactiveNetwork
            .checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeInternetConnection(): Observable<Boolean> {
        return ReactiveNetwork
            .observeInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
    }
}
