/*
 * Collects UI helpers for the client: share and invite links, toasts, app language, route lines
 * and camera framing on the wrapped Map, vibration, sounds, system notifications and paging
 * footers. Map helpers branch through Map.handleSpecific into matching Google or Huawei
 * SphericalUtil code, then draw through the Map wrapper. The chosen language is kept under the
 * "lang" key of SharedPrefsKey.storage. setAppLanguage and setDefaultAppLanguage write it, and
 * getPrefLanguage reads it. showSystemNotification records the ids of "cancelable" notifications
 * in MessagingNotificationHelper.activeNotifications, and cancelCancelableNotifications cancels
 * and empties that same collection.
 */
package eu.velromex.client.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.google.firebase.Firebase
import com.google.firebase.dynamiclinks.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.maps.android.SphericalUtil as GmsSphericalUtil
import me.tatiyanupanwong.supasin.android.libraries.huawei.maps.utils.SphericalUtil as HmsSphericalUtil

import eu.velromex.client.R
import eu.velromex.client.main.MainActivity
import eu.velromex.client.utils.background.messaging.MessagingNotificationHelper
import eu.velromex.client.utils.polyline.AnimatedPolyline
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.navigation.geojson.utils.PolylineUtils
import eu.velromex.library.repository.model.navigation.v5.models.DirectionsResponse
import eu.velromex.library.repository.model.notification.Notification
import eu.velromex.library.repository.model.notification.isTransferNotification
import eu.velromex.library.repository.model.order.getBestRoutePoints
import eu.velromex.library.storage.sharedprefs.SharedPrefsKey
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.SoundNotification
import eu.velromex.library.utils.SystemUtils
import eu.velromex.library.utils.hmswrappers.maps.common.CameraPosition
import eu.velromex.library.utils.hmswrappers.maps.common.CameraUpdate
import eu.velromex.library.utils.hmswrappers.maps.common.CameraUpdateFactory
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import eu.velromex.library.utils.hmswrappers.maps.common.LatLngBounds
import eu.velromex.library.utils.hmswrappers.maps.common.Map
import eu.velromex.library.utils.hmswrappers.maps.common.PatternItem
import eu.velromex.library.utils.hmswrappers.maps.common.shape.Polyline
import eu.velromex.library.utils.hmswrappers.maps.common.shape.PolylineOptions
import eu.velromex.library.widget.adapter.PagingLoadStateAdapter

import java.io.Serializable
import java.util.Locale

object UiUtils {

    /**
     * Joins message and uri with a newline into one plain-text ACTION_SEND extra and wraps it in
     * an untitled chooser. The object holds no Activity, so the caller receives the chooser
     * through callback and must start it.
     */
    fun shareUrl(uri: Uri, message: String, callback: (intent: Intent) -> Unit) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, "$message \n $uri")
            type = "text/plain"
        }
        val chooser = Intent.createChooser(shareIntent, null)

        callback(chooser)
    }

    /**
     * Puts referralId into the query of a long invite link and asks Firebase Dynamic Links to
     * shorten it asynchronously. Exactly one of the two callbacks runs later, from the task
     * listeners, which run on the main thread.
     */
    fun createInviteLink(
        referralId: String,
        callbackSuccess: (uri: Uri) -> Unit,
        callbackError: (t: Throwable) -> Unit
    ) {
        val invitationLink = "https://invite.example/?clientinvitedby=${referralId}"

        Firebase.dynamicLinks.shortLinkAsync {
            link = Uri.parse(invitationLink)
            domainUriPrefix = "https://links.example"

            // Sets the minimum installed app version the link accepts on each platform: a version
            // code on Android and a version string on iOS.
            androidParameters("eu.velromex.client") { minimumVersion = 235 }
            iosParameters("eu.velromex.client") {
                appStoreId = "YOUR_APP_STORE_ID"
                minimumVersion = "2.6.9"
            }
        }.addOnSuccessListener {
            // A successful task without a short link becomes a NoSuchElementException, so callers
            // handle every failure through callbackError alone.
            it.shortLink?.let(callbackSuccess) ?: callbackError(NoSuchElementException())
        }.addOnFailureListener {
            callbackError(it)
        }
    }

    /**
     * Shows message to UI thread
     * @param msgResId - text resource to show
     * @param ctx - activity Context
     */
    fun showToast(msgResId: Int, ctx: Context) {
        (ctx as Activity).runOnUiThread {
            // The context must be an Activity, or the cast throws ClassCastException. Posting
            // through runOnUiThread lets either overload be called from a background thread.
            Toast.makeText(ctx, ctx.getString(msgResId), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows message to UI thread
     * @param msg - text to show
     * @param ctx - activity Context
     */
    fun showToast(msg: String, ctx: Context) {
        (ctx as Activity).runOnUiThread { Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Set app language in preferences
     * @param ctx - application Context
     * @param language - app language preference
     */
    fun setAppLanguage(ctx: Context, language: Language) {
        // Only the language code is stored, so getPrefLanguage later rebuilds the Language from
        // the code alone, without the country.
        SharedPrefsKey.storage.putString("lang", language.code)
    }

    /**
     * Save the device language as app language in preferences
     * @param ctx - application Context
     */
    fun setDefaultAppLanguage(ctx: Context) {
        // getAppLanguage reads ctx's current resource configuration. After an earlier setLocale on
        // those resources, this stores the applied language, not necessarily the device one.
        val savedLanguage = getAppLanguage(ctx)
        SharedPrefsKey.storage.putString("lang", savedLanguage.code)
    }

    /**
     * On API 24+ this takes the first entry of the locale list, and below that the deprecated
     * single locale. Only the language part (e.g. "de" from de_AT) goes to Language.fromString, so
     * the region is dropped.
     */
    fun getAppLanguage(ctx: Context) = Language.fromString(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ctx.resources.configuration.locales.get(0)
        } else {
            ctx.resources.configuration.locale
        }.language
    )

    fun setLocale(context: Context, language: Language) {
        // Setting the JVM default as well makes locale-dependent formatting without an explicit
        // Locale follow the chosen language.
        val locale = Locale(language.code, language.country)
        Locale.setDefault(locale)

        // A fresh Configuration is filled with nothing but the locale before being applied.
        val config = Configuration()
        // ApiCompatHelper is marked for API 24, so it is used only inside this SDK check. Older
        // releases take the deprecated single-locale setter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ApiCompatHelper.run {
                doNothing()
                config.setLocales(createLocaleList(arrayOf(locale)))
            }
        } else {
            config.setLocale(locale)
        }
        // Updates the passed context's Resources in place through the deprecated
        // updateConfiguration, so strings loaded from them afterwards use the new locale.
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
        context.createConfigurationContext(config)
    }

    /**
     * A missing "lang" entry is passed on as an empty string, which leaves the fallback to
     * Language.fromString.
     */
    fun getPrefLanguage(): Language =
        Language.fromString(SharedPrefsKey.storage.getString("lang") ?: "")

    /**
     * Filled by the first getMetrics call and then returned unchanged for every later call,
     * whichever Activity is passed, for as long as the process lives.
     */
    private var metrics: DisplayMetrics? = null

    /**
     * The new DisplayMetrics is filled in place by the deprecated Display.getMetrics before it is
     * cached.
     */
    fun getMetrics(act: Activity): DisplayMetrics = metrics ?: DisplayMetrics().apply {
        act.windowManager.defaultDisplay.getMetrics(this)
        metrics = this
    }

    /**
     * The dialog cannot be dismissed by back or by touching outside, so the caller has to dismiss
     * it.
     */
    fun createWheelBar(ctx: Context?) = ProgressDialog(ctx, R.style.ProgressDialog).apply {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Draws the route line from pickup through the route points to destination.
     * @param ctx - application context
     * @param map - draws route
     * @param pickup - pickup
     * @param destination - destination
     * @param directionsResponse - route points
     * @return route Polyline object
     */
    fun drawRouteOnMap(
        ctx: Context,
        map: Map,
        pickup: LatLng,
        destination: LatLng,
        directionsResponse: DirectionsResponse
    ): Polyline {
        // Points go in the order pickup, decoded route, destination, so the line always starts and
        // ends exactly on the two given points.
        return PolylineOptions().apply {
            // start from pickup point
            add(pickup)

            // add all route points
            val geometry = directionsResponse.routes().firstOrNull()?.geometry()
            // With no route or no geometry, the line is just pickup to destination.
            if (geometry != null) {
                // Precision 6 means the encoded coordinates are scaled by 1e6, as in polyline6
                // geometry. A different precision would shift every point by a power of ten. A
                // null decode result adds no points.
                val coords = PolylineUtils.decode(geometry, 6)
                coords?.forEach {
                    add(LatLng(it.latitude(), it.longitude()))
                }
            }
            // end at destination point
            add(destination)
        }.run {
            // Width is 3 dp converted to pixels and the dash length is 3. The returned Polyline
            // lets the caller remove the line later.
            map.addPolyline(
                width(SystemUtils.convertDpToPixel(3F, ctx))
                    .color(ContextCompat.getColor(ctx, R.color.bkg_dark))
                    .geodesic(false)
                    .pattern(listOf(PatternItem.Dash(3.0F)))
            )
        }
    }

    /**
     * Draws an animated route line from pickup through the route points to destination.
     * @param ctx   - application context
     * @param map   - draws route
     * @param pickup - pickup
     * @param destination - destination
     * @param directionsResponse - route points
     * @return route AnimatedPolyline object
     */
    fun drawRouteOnMapAnimated(
        ctx: Context,
        map: Map,
        pickup: LatLng,
        destination: LatLng,
        directionsResponse: DirectionsResponse
    ): AnimatedPolyline {
        // A null point list from getBestRoutePoints becomes empty, which leaves a two-point line
        // from pickup to destination.
        val points = directionsResponse.getBestRoutePoints().let { routePoints ->
            listOf(pickup) + (routePoints ?: listOf()) + destination
        }

        // 4 dp in pixels serves as both the stroke width and the dash length of both styles.
        val dash = SystemUtils.convertDpToPixel(4f, ctx)

        // Declared before construction so that the end listener can refer back to the same
        // instance.
        var animatedPolyline: AnimatedPolyline? = null

        // The two option sets differ only in color: white and bkg_dark.
        animatedPolyline = AnimatedPolyline(
            map,
            points,
            PolylineOptions()
                .width(dash)
                .color(ContextCompat.getColor(ctx, R.color.white))
                .geodesic(false)
                .pattern(listOf(PatternItem.Dash(dash))),
            PolylineOptions()
                .width(dash)
                .color(ContextCompat.getColor(ctx, R.color.bkg_dark))
                .geodesic(false)
                .pattern(listOf(PatternItem.Dash(dash))),
            5000L,
            { input ->
                var t = input
                // Quintic ease-in-out. The input is doubled; the first half rises as 0.5·t⁵ and
                // the second as 0.5·((t−2)⁵+2). Input 0.25 gives 0.015625, 0.5 gives 0.5 and 1
                // gives 1, so motion is slow at both ends and fast in the middle.
                t /= 0.5f
                if (t < 1) {
                    0.5f * t * t * t * t * t
                } else {
                    t -= 2
                    0.5f * (t * t * t * t * t + 2)
                }
            },
            { 0f },
            object : AnimatorListenerAdapter() {
                // Each completed run starts the same instance again, so every run is followed by
                // another.
                override fun onAnimationEnd(animation: Animator) {
                    animatedPolyline?.start()
                }
            }
        )

        // Starts the first run before the object is returned.
        animatedPolyline.start()
        return animatedPolyline
    }

    /**
     * Simple draws a curve between pickup and destination.
     * Doesn't take the route into consideration.
     * @param ctx - application context
     * @param map - map on which the polyline will be drawn
     * @param pickup - pickup gps location
     * @param destination - destination gps location
     * @return route Polyline object
     */
    fun drawCurveOnMap(ctx: Context, map: Map, pickup: LatLng, destination: LatLng): Polyline {
        // Draws a circular arc between the endpoints instead of the route. k = 0.5 is the bulge
        // relative to half the chord, so a 1000 m chord bows out by 250 m.
        val polylineOptions = PolylineOptions()

        val k = .5

        // The first lambda works with Google types and SphericalUtil, and the second repeats the
        // same math with the Huawei ones. Map.handleSpecific chooses between them, so both must be
        // changed together.
        Map.handleSpecific(map, { g ->
            var mPickup = LatLng.toGmsLatLng(pickup)
            var mDestination = LatLng.toGmsLatLng(destination)

            // computeHeading returns −180 to 180 degrees. Swapping the endpoints on a negative
            // heading keeps the heading in 0..180, so the same two points always give the same
            // arc; e.g. a westward −90° becomes an eastward 90°.
            if (GmsSphericalUtil.computeHeading(mPickup, mDestination) < 0)
                mPickup = LatLng.toGmsLatLng(destination).also {
                    mDestination = LatLng.toGmsLatLng(pickup)
                }

            val heading = GmsSphericalUtil.computeHeading(mPickup, mDestination)

            val distance = GmsSphericalUtil.computeDistanceBetween(mPickup, mDestination)
            val mid = GmsSphericalUtil.computeOffset(mPickup, distance * .5, heading)
            // Distance from the chord midpoint to the circle center: 0.75 of half the chord for k
            // = 0.5, which is 375 m for a 1000 m chord. With the 625 m radius below, 625² = 500² +
            // 375². This local R shadows the resources class R inside the lambda.
            val R = (1 - k * k) * distance * .5 / (2 * k)
            // The center lies 90° clockwise of the heading, so the arc bows out on the opposite
            // side, e.g. north of an eastward chord.
            val center = GmsSphericalUtil.computeOffset(mid, R, heading + 90.0)

            // get the depicted arc radius
            val radius = (1 + k * k) * distance * .5 / (2 * k)

            // angle step between consecutive arc points
            val headingDelta = (GmsSphericalUtil.computeHeading(
                center, mDestination
            ) - GmsSphericalUtil.computeHeading(center, mPickup)).div(400)

            // For k = 0.5 the arc spans about 106.3°, so the logged step is about 0.266°.
            Logger.d("[drawCurveOnMap] step : $headingDelta")

            // draw the arc in 400 steps
            repeat(400) {
                // it runs from 0 to 399, so the first point sits at pickup and the last is one
                // step before destination. The destination point itself is not added.
                GmsSphericalUtil.computeOffset(
                    center,
                    radius, it.times(headingDelta) + GmsSphericalUtil.computeHeading(center, mPickup)
                ).run {
                    polylineOptions.add(LatLng.toChoiceLatLng(this))
                }
            }
        }, { h ->
            var mPickup = LatLng.toHmsLatLng(pickup)
            var mDestination = LatLng.toHmsLatLng(destination)

            if (HmsSphericalUtil.computeHeading(mPickup, mDestination) < 0)
                mPickup = LatLng.toHmsLatLng(destination).also {
                    mDestination = LatLng.toHmsLatLng(pickup)
                }

            val heading = HmsSphericalUtil.computeHeading(mPickup, mDestination)

            val distance = HmsSphericalUtil.computeDistanceBetween(mPickup, mDestination)
            val mid = HmsSphericalUtil.computeOffset(mPickup, distance * .5, heading)
            val R = (1 - k * k) * distance * .5 / (2 * k)
            val center = HmsSphericalUtil.computeOffset(mid, R, heading + 90.0)

            // get the depicted arc radius
            val radius = (1 + k * k) * distance * .5 / (2 * k)

            // angle step between consecutive arc points
            val headingDelta = (HmsSphericalUtil.computeHeading(
                center, mDestination
            ) - HmsSphericalUtil.computeHeading(center, mPickup)).div(400)

            Logger.d("[drawCurveOnMap] step : $headingDelta")

            // draw the arc in 400 steps
            repeat(400) {
                HmsSphericalUtil.computeOffset(
                    center,
                    radius, it.times(headingDelta) + HmsSphericalUtil.computeHeading(center, mPickup)
                ).run {
                    polylineOptions.add(LatLng.toChoiceLatLng(this))
                }
            }
        })

        // Styled 2 dp wide with dash length 3. The Polyline is returned so the caller can remove
        // it later.
        return map.addPolyline(
            polylineOptions.width(SystemUtils.convertDpToPixel(2F, ctx))
                .color(ContextCompat.getColor(ctx, R.color.bkg_dark))
                .geodesic(false)
                .pattern(listOf(PatternItem.Dash(3.0F)))
        )
    }

    /**
     * Calculates center camera update from pickup and destination points
     * @param context - activity (MainActivity)
     * @param map - map object
     * @param pickup - latLng for pickup point
     * @param destination - latLng for destination point
     * @param stops - optional intermediate points to include
     * @param smallMarkers - pass true if not using custom markers on map (only google source markers)
     * @return camera update object for given center and the padding used
     */
    fun centerCameraUpdate(
        context: Context,
        map: Map,
        pickup: LatLng,
        destination: LatLng,
        stops: List<LatLng>? = null,
        smallMarkers: Boolean = false
    ): Pair<CameraUpdate, Int> {
        // get bounds Point for route center view
        val builder = LatLngBounds.builder.apply {
            // Destination, pickup and any stops all go into one bounds, so the camera fits every
            // point.
            include(destination)
            include(pickup)
            stops?.forEach {
                include(it)
            }
        }

        val w: Int = context.resources.displayMetrics.widthPixels
        val h: Int = context.resources.displayMetrics.heightPixels
        // The shorter screen side is the base for every padding value below, all computed with
        // integer division.
        val size = Math.min(w, h)

        // Density is truncated to an integer before scaling the padding, e.g. 2.75 becomes 2.
        val density = context.resources.displayMetrics.density.toInt()

        var heading = 0.0

        // Only the heading from pickup to destination is needed here, computed with whichever map
        // SDK is in use.
        Map.handleSpecific(map, { g ->
            heading = GmsSphericalUtil.computeHeading(
                LatLng.toGmsLatLng(pickup),
                LatLng.toGmsLatLng(destination)
            )
        }, { h ->
            heading = HmsSphericalUtil.computeHeading(
                LatLng.toHmsLatLng(pickup),
                LatLng.toHmsLatLng(destination)
            )
        })

        // normalize heading angle

        if (heading < 0)
            // Moves headings into 0..360 so that the range checks below work, e.g. −100 becomes
            // 260.
            heading += 360.0

        // calculate padding

        val padding = if (smallMarkers) {
            (if ((heading > 315)
                || (heading < 45)
                || (heading in 135.0..225.0)
            ) (size / 10)
            else size / 15) * density
        } else {
            // Routes within 45° of north or south count as vertical. With smallMarkers, vertical
            // routes get size/10 and others size/15, times density, with no cap. Otherwise a
            // width/height ratio above 0.75 gives size/15 in every direction; at or below it,
            // east-west routes get size/10 and vertical ones size/7.
            val ratio = w.toDouble() / h.toDouble()

            (when {
                (ratio > .75)
                        || !((heading > 315)
                        || (heading < 45)
                        || (heading in 135.0..225.0)) -> (if (ratio > .75)
                    (size / 15)
                else (size / 10)) * density
                else -> (if (ratio > .75)
                    (size / 9)
                else (size / 7)) * density
            }).run {
                // Caps the padding at a third of the shorter side. On 1080×2340 with a vertical
                // route, size/7 is 154: at density 2 that is 308, kept because 924 < 1080; at
                // density 3 it is 462, and 1386 ≥ 1080 gives 360. The padding is returned with the
                // update so callers can reuse it.
                if (this * 3 >= size) {
                    size / 3
                } else {
                    this
                }
            }
        }

        // return CameraUpdate object
        return CameraUpdateFactory.Provider.get()
            .newLatLngBounds(builder.build(), padding) to padding
    }

    /**
     * Calculates camera update centered on the given point
     * @param latLng - latLng point
     * @return CameraUpdate - camera update object for lat-lng
     */
    fun centerCameraUpdate(latLng: LatLng): CameraUpdate =
        CameraPosition.Builder()
            .setTarget(LatLng(latLng.latitude, latLng.longitude))
            .setZoom(16.5F)
            .build()
            .run {
                // Fixed zoom of 16.5 around a copy of the given point.
                CameraUpdateFactory.Provider.get().newCameraPosition(this)
            }

    /**
     * Calculates camera update for the target, rotated by the bearing from pickup to destination
     * @param map - map object
     * @param pickup - latLng for pickup point
     * @param destination - latLng for destination point
     * @param target - camera target
     * @param zoom - camera zoom
     * @return CameraUpdate - camera update object for target
     */
    fun centerCameraUpdateIncludingBearing(
        map: Map,
        pickup: LatLng,
        destination: LatLng,
        target: LatLng,
        zoom: Float
    ): CameraUpdate {
        var bearing = 0.0

        // The bearing is the heading from pickup to destination. The Huawei branch negates it, so
        // the two SDKs receive opposite signs for the same points.
        Map.handleSpecific(map, { g ->
            bearing = GmsSphericalUtil.computeHeading(
                LatLng.toGmsLatLng(pickup),
                LatLng.toGmsLatLng(destination)
            )
        }, { h ->
            bearing = HmsSphericalUtil.computeHeading(
                LatLng.toHmsLatLng(pickup),
                LatLng.toHmsLatLng(destination)
            ) * -1
        })
        // Target and zoom come straight from the caller; only the bearing is derived.
        return CameraPosition.Builder()
            .setBearing(bearing.toFloat())
            .setTarget(target)
            .setZoom(zoom)
            .build()
            .run {
                CameraUpdateFactory.Provider.get().newCameraPosition(this)
            }
    }

    /**
     * Vibrate device when clicking something
     */
    fun vibrateClick(applicationContext: Context) {
        // The system service is cast directly to Vibrator.
        val v = applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        //deprecated in API 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26+ uses a 30 ms one-shot effect at default amplitude. Older releases use the
            // deprecated millisecond overload with the same 30 ms.
            v.vibrate(
                VibrationEffect.createOneShot(
                    30,
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        } else {
            v.vibrate(30)
        }
    }

    /**
     * Each sound helper goes through the SoundNotification instance obtained for the library's
     * stored context, so no caller context is needed.
     */
    fun playOrderReceiveSound() {
        SoundNotification.getInstance(VelroMexLibrary.context)
            .playSound(SoundNotification.SoundType.OrderReceived)
    }

    fun playOrderCanceledSound() {
        SoundNotification.getInstance(VelroMexLibrary.context)
            .playSound(SoundNotification.SoundType.OrderCanceled)
    }

    fun playChatSound() {
        SoundNotification.getInstance(VelroMexLibrary.context)
            .playSound(SoundNotification.SoundType.Chat)
    }

    fun animateViewShake(view: View) {
        view.context.let {
            // Loads the shake animation with the view's own context and runs it on that view.
            val shakeAnimation = AnimationUtils.loadAnimation(it, R.anim.shake)
            view.startAnimation(shakeAnimation)
        }
    }

    /**
     * Chooses the launcher mipmap for the build flavor reported by BuildConfigHelper. Any unlisted
     * flavor falls back to the default launcher icon. showSystemNotification uses the result as
     * both small icon and large-icon source.
     */
    fun getDrawableForCurrentFlavor() = when (BuildConfigHelper.flavor()) {
        "VelroMex" -> R.mipmap.ic_launcher
        "TaxiPlusSelect" -> R.mipmap.ic_launcher_taxiplus
        "Cristaxi" -> R.mipmap.ic_launcher_cristaxi
        "TaxiApolodor" -> R.mipmap.ic_launcher_apolodor
        "TaxiAs" -> R.mipmap.ic_launcher_astaxi
        "TaxiDartex" -> R.mipmap.ic_launcher_dartex
        "TaxiForYou" -> R.mipmap.ic_launcher_taxiforyou_foreground
        else -> R.mipmap.ic_launcher
    }


    fun getBitmapFromDrawable(drawable: Drawable): Bitmap {
        // The bitmap is sized from the drawable's intrinsic size. Drawables without one report −1,
        // and createBitmap rejects sizes that are not positive with IllegalArgumentException.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // The bounds must cover the whole canvas, or the drawable would draw at whatever bounds it
        // had before.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    fun showSystemNotification(context: Context, notification: Notification, shouldIncludeExtra: Boolean = false) {
        // When MainActivity is running, SINGLE_TOP lets an instance already on top receive the
        // intent instead of starting a new copy. Otherwise the package launch intent is used, and
        // !! throws if the package has no launcher activity.
        val intent = if (MainActivity.isRunning()) {
            Intent(context, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        } else {
            context.packageManager.getLaunchIntentForPackage(context.packageName)!!
                .setPackage(null)
        }.apply {
            if (shouldIncludeExtra) {
                // The notification travels under "notification_message"; the cast throws if the
                // Notification type is not Serializable.
                putExtra("notification_message", notification as Serializable)
            }
        }


        // The request code is the notification's hashCode, so equal-hash notifications share one
        // PendingIntent and FLAG_UPDATE_CURRENT replaces its extras. API 31+ requires a mutability
        // flag, hence FLAG_IMMUTABLE there.
        val pendingIntent = PendingIntent.getActivity(
            context, notification.hashCode(), intent,
            if (android.os.Build.VERSION.SDK_INT >= 31)
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else
                PendingIntent.FLAG_UPDATE_CURRENT
        )

        val mgrCompat = NotificationManagerCompat.from(context)

        // Transfer notifications get a tag other than "cancelable", so
        // cancelCancelableNotifications never removes them.
        val tag = if (notification.isTransferNotification()) {
            ""
        } else {
            "cancelable"
        }

        // !! throws if the flavor icon cannot be loaded. Its bitmap becomes the large icon, scaled
        // to 128×128 px.
        val drawable = ContextCompat.getDrawable(
            context, UiUtils.getDrawableForCurrentFlavor()
        )!!
        val bitmap = UiUtils.getBitmapFromDrawable(drawable)

        // On API 26+ the notification appears only if a channel with this id has been registered;
        // there the channel's settings replace the priority and lights set here.
        val builder = NotificationCompat.Builder(context, "VELROMEX_CH_CLIENT")
            .setContentTitle(notification.title)
            .setTicker(notification.title)
            .setContentText(notification.message)
            .setSmallIcon(UiUtils.getDrawableForCurrentFlavor())
            .setLargeIcon(Bitmap.createScaledBitmap(bitmap, 128, 128, false))
            .setColor(Color.TRANSPARENT)
            .setLights(Color.YELLOW, 500, 1000)
            .setStyle(NotificationCompat.BigTextStyle())
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setDefaults(-1)
            .setAutoCancel(true)

        // The id equals the PendingIntent request code. Posting again with the same tag and id
        // replaces the earlier notification.
        val nid = notification.hashCode()

        mgrCompat.notify(tag, nid, builder.build())
        // Only cancelable ids are recorded; they feed cancelCancelableNotifications.
        if (tag == "cancelable")
            MessagingNotificationHelper.activeNotifications.add(nid)
    }

    fun cancelCancelableNotifications(context: Context) {
        val mgrCompat = NotificationManagerCompat.from(context)

        // Cancels each recorded id under the "cancelable" tag, then clears the collection so the
        // same ids are not cancelled again.
        MessagingNotificationHelper.activeNotifications.forEach {
            mgrCompat.cancel("cancelable", it)
        }

        MessagingNotificationHelper.activeNotifications.clear()
    }

    fun Context.viewToDrawable(view: View): BitmapDrawable {
        // Measuring with UNSPECIFIED lets the view take the size it wants. Layout at the origin
        // then sets the width and height used for the bitmap. A view that measures 0 in either
        // dimension makes createBitmap throw.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val b = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        // Renders the view into the bitmap, which is wrapped with this context's resources.
        view.draw(c)
        return BitmapDrawable(resources, b)
    }

    /**
     * Returns a ConcatAdapter holding this adapter plus a PagingLoadStateAdapter footer. The
     * footer's retry calls this adapter's retry, and shimmerBindingInflater is handed to the
     * footer.
     */
    fun <T : Any, V : RecyclerView.ViewHolder, K : ViewBinding> PagingDataAdapter<T, V>.withReloadPage(shimmerBindingInflater: (LayoutInflater, ViewGroup, Boolean) -> K) =
        this.withLoadStateFooter(PagingLoadStateAdapter(shimmerBindingInflater, this::retry))

    /**
     * Same footer and retry wiring, but with null passed in place of an inflater.
     */
    fun <T : Any, V : RecyclerView.ViewHolder> PagingDataAdapter<T, V>.withReloadPage() =
        this.withLoadStateFooter(PagingLoadStateAdapter<ViewBinding>(null, this::retry))

    fun styleMap(map: Map, ctx: Context) {
        // no map styling is applied
    }
}
