package playservices

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment

/**
 * Stand-in (README, "Stand-ins"): where Google Play services are missing on the device, as under
 * Robolectric, the shops screen gets a map, the fused location and geofencing from this folder
 * instead: [StandInMap], [HostFusedLocationClient], [HostGeofencingClient]. With Google Play
 * services present, the real ones.
 */
object PlayServices {

    private fun available(context: Context) =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    fun getMapAsync(fragment: SupportMapFragment, callback: OnMapReadyCallback) {
        if (available(fragment.requireContext())) fragment.getMapAsync(callback)
        else Handler(Looper.getMainLooper()).post { callback.onMapReady(StandInMap().map) }
    }

    fun fusedLocationClient(activity: Activity): FusedLocationProviderClient =
        if (available(activity)) LocationServices.getFusedLocationProviderClient(activity)
        else HostFusedLocationClient(activity.applicationContext)

    fun geofencingClient(context: Context): GeofencingClient =
        if (available(context)) LocationServices.getGeofencingClient(context)
        else HostGeofencingClient(context.applicationContext)
}
