/*
 * Asks the user to turn on location when the GPS provider is off and reports the outcome through
 * OnGpsListener. The constructor builds a high-accuracy location settings request once. turnGPSOn
 * then either answers true at once or runs the settings check, which can open the system
 * resolution dialog through the caller's launcher. The fragment must be attached when the object
 * is created, since requireContext throws otherwise.
 */
package eu.velromex.client.utils

import android.content.Context
import android.location.LocationManager

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.Fragment

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient

import timber.log.Timber

/**
 * Helper class to help turn on GPS
 */
class GpsUtils(private val fragment: Fragment) {

    private val mSettingsClient: SettingsClient =
        LocationServices.getSettingsClient(fragment.requireContext())
    private val locationManager: LocationManager =
        fragment.requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val locationRequest: LocationRequest = LocationRequest.create()
    /**
     * Assigned in the init block, which runs after locationRequest is initialized, because
     * property initializers and init blocks run in declaration order.
     */
    private val mLocationSettingsRequest: LocationSettingsRequest

    //Method to turn on GPS
    fun turnGPSOn(
        requestLauncher: ActivityResultLauncher<IntentSenderRequest>,
        onGpsListener: OnGpsListener?
    ) {
        // If the provider is already on, no settings check is made.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            onGpsListener?.gpsStatus(true)
        } else {
            val locationResponse = mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
            // These two listeners are tied to the activity, so they are dropped when it stops.
            locationResponse.addOnSuccessListener(fragment.requireActivity()) {
                onGpsListener?.gpsStatus(true)
            }.addOnCanceledListener(fragment.requireActivity()) {
                onGpsListener?.gpsStatus(false)
            }.addOnFailureListener { e: Exception ->
                when ((e as ApiException).statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                        try {
                            // The dialog is launched only while the fragment is attached; the
                            // listener is not called on this path, so the user's choice reaches
                            // the caller through the launcher's own result callback.
                            if (fragment.isAdded) {
                                val resolutionIntentSender =
                                    (e as ResolvableApiException).resolution.intentSender
                                requestLauncher.launch(
                                    IntentSenderRequest.Builder(
                                        resolutionIntentSender
                                    ).build()
                                )
                            }
                        } catch (sendIntentException: Exception) {
                            Timber.i("PendingIntent unable to execute request.")
                            if (fragment.isAdded) onGpsListener?.gpsStatus(false)
                        }
                    // The listener is told that GPS is off for this case and for any other status
                    // code, but only while the fragment is attached, since its handler needs it.
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                        Timber.e(
                            "Location settings are inadequate, and cannot be fixed here. Fix in Settings."
                        )
                        if (fragment.isAdded) onGpsListener?.gpsStatus(false)
                    }
                    else -> if (fragment.isAdded) onGpsListener?.gpsStatus(false)
                }
            }
        }
    }

    /**
     * Receives true when GPS is on or the check succeeds, and false when the check is canceled or
     * cannot be resolved.
     */
    interface OnGpsListener {
        fun gpsStatus(isGPSEnable: Boolean)
    }

    init {
        /// Builds a Location Request.
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // Intervals are in milliseconds: 10 s normal, 2 s fastest.
        locationRequest.interval = 10000L
        locationRequest.fastestInterval = 2000L
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        //**************************
        builder.setAlwaysShow(true); //this is the key ingredient
        //**************************
        mLocationSettingsRequest = builder.build()
    }
}
