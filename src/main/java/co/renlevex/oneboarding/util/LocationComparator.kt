/*
 * Looks up one device location and passes it, or null, to the callback given at construction. The
 * lookup starts as soon as the object is created. Without both location permissions it reports
 * null at once. Otherwise it tries the last known location first. If that task fails or yields
 * null, it checks location settings and requests high-accuracy updates, with this object as the
 * LocationCallback. The first update, or a report that location is unavailable, removes the
 * updates before the callback is invoked. A failed settings check reports null.
 */
package co.renlevex.oneboarding.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task

/**
 * The callback can receive null from the permission check, the settings failure or the
 * unavailability report, so callers must handle null.
 */
class LocationComparator(
    private val context: Context,
    private val locationResult: (Location?) -> Unit
) : LocationCallback() {

    /**
     * Created only on first use, which comes after the permission check has passed.
     */
    private val fusedLocationClient : FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    /**
     * Because the lookup runs in init, a missing permission invokes the callback with null before
     * the constructor even returns.
     */
    init {
        getLocation()
    }

    private fun hasPermissionLocation(): Boolean {
        val fineLocationPermissionCheck = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarseLocationPermissionCheck = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Both permissions are required, so a grant of coarse location alone is treated as no
        // permission.
        return fineLocationPermissionCheck == PackageManager.PERMISSION_GRANTED && coarseLocationPermissionCheck == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Lint is suppressed because hasPermissionLocation guards the only path into the client calls.
     */
    @SuppressLint("MissingPermission")
    private fun getLocation() {
        if ( ! hasPermissionLocation()) {
            locationResult(null)
            return
        }
        fusedLocationClient.lastLocation
            .addOnCompleteListener { taskLocation ->
                if (taskLocation.isSuccessful && taskLocation.result != null) {
                    locationResult(taskLocation.result)
                    return@addOnCompleteListener
                }
                // This fallback is reached when the last-location task failed or succeeded with a
                // null location, which is common when no fix has been cached.
                getLocationGms()
            }
    }

    private fun getLocationGms() {
        // This asks for updates every 1000 ms, accepts them as often as every 500 ms, and prefers
        // high accuracy.
        val locationRequest = LocationRequest().apply {
            interval = UPDATE_INTERVAL_IN_MILLISECONDS
            fastestInterval = FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        val builder = LocationSettingsRequest.Builder()
        val client: SettingsClient = LocationServices.getSettingsClient(context)
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())
        task.addOnSuccessListener {
            // Updates are delivered on the looper of the thread that runs this success listener.
            fusedLocationClient.requestLocationUpdates(locationRequest, this, Looper.myLooper())
        }
        task.addOnFailureListener { exception ->
            locationResult(null)
        }
    }

    override fun onLocationResult(locationResult: LocationResult) {
        super.onLocationResult(locationResult)
        // Updates are removed before the result is reported, so only the first batch's
        // lastLocation reaches the callback, once removal completes.
        fusedLocationClient.removeLocationUpdates(this)
            .addOnCompleteListener {
                this.locationResult(locationResult?.lastLocation)
            }
    }

    override fun onLocationAvailability(locationAvailability: LocationAvailability) {
        super.onLocationAvailability(locationAvailability)
        if (locationAvailability != null) {
            // Only an explicit unavailable report stops the updates, and it reports null. An
            // available report leaves the request running.
            if ( ! locationAvailability.isLocationAvailable) {
                fusedLocationClient.removeLocationUpdates(this)
                    .addOnCompleteListener {
                        locationResult(null)
                    }
                return
            }
        }
    }

    companion object {
        /**
         * The fastest interval below derives from this value: 1000 / 2 = 500 ms.
         */
        private const val UPDATE_INTERVAL_IN_MILLISECONDS: Long = 1000
        private const val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2
    }

}
