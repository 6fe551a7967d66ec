package playservices

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Stand-in (README, "Stand-ins") for the fused location of Google Play services: the newest last
 * known location of the host's LocationManager (under Robolectric, the one a run or test sets).
 */
class HostFusedLocationClient(private val context: Context) : FusedLocationProviderClient(context) {

    override fun getLastLocation(): Task<Location> = Tasks.forResult(lastKnownLocation(context))
}

@SuppressLint("MissingPermission")
private fun lastKnownLocation(context: Context): Location? {
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return manager.allProviders.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
}

/**
 * Stand-in (README, "Stand-ins") for the geofencing of Google Play services: the geofences are
 * kept for the app and watched against the host's locations. A geofence with the enter
 * transition fires its PendingIntent, with the extras GeofencingEvent.fromIntent reads, when a
 * location enters its circle, and at once when it is added with INITIAL_TRIGGER_ENTER while the
 * last known location is inside.
 */
class HostGeofencingClient(private val context: Context) : GeofencingClient(context) {

    private class Fence(val geofence: Geofence, val intent: PendingIntent) {
        var latitude = 0.0
        var longitude = 0.0
        var radius = 0f
        var transitions = 0
        var inside = false

        init {
            // The geofence is a SafeParcelable: fields 4 to 7 are latitude, longitude, radius
            // and transition types.
            val parcel = Parcel.obtain()
            (geofence as Parcelable).writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            val end = SafeParcelReader.validateObjectHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = SafeParcelReader.readHeader(parcel)
                when (SafeParcelReader.getFieldId(header)) {
                    4 -> latitude = SafeParcelReader.readDouble(parcel, header)
                    5 -> longitude = SafeParcelReader.readDouble(parcel, header)
                    6 -> radius = SafeParcelReader.readFloat(parcel, header)
                    7 -> transitions = SafeParcelReader.readInt(parcel, header)
                    else -> SafeParcelReader.skipUnknownField(parcel, header)
                }
            }
            parcel.recycle()
        }

        fun contains(location: Location): Boolean {
            val distance = FloatArray(1)
            Location.distanceBetween(latitude, longitude, location.latitude, location.longitude, distance)
            return distance[0] <= radius
        }
    }

    /** The app's geofences, as Google Play services keeps them outside any one client. */
    private companion object Registry : LocationListener {
        private var app: Context? = null
        private val fences = mutableListOf<Fence>()

        @SuppressLint("MissingPermission")
        fun watch(context: Context) {
            if (app === context) return
            app = context
            fences.clear()
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            manager.allProviders.forEach { manager.requestLocationUpdates(it, 0L, 0f, this, Looper.getMainLooper()) }
        }

        fun add(request: GeofencingRequest, intent: PendingIntent) {
            val location = lastKnownLocation(app!!)
            val added = request.geofences.map { Fence(it, intent) }
            added.forEach { it.inside = location != null && it.contains(location) }
            fences.addAll(added)
            if (request.initialTrigger and GeofencingRequest.INITIAL_TRIGGER_ENTER != 0) {
                fire(added.filter { it.inside }, location)
            }
        }

        fun remove(intent: PendingIntent) {
            fences.removeAll { it.intent == intent }
        }

        override fun onLocationChanged(location: Location) {
            val entered = fences.filter { !it.inside && it.contains(location) }
            fences.forEach { it.inside = it.contains(location) }
            fire(entered, location)
        }

        private fun fire(entered: List<Fence>, location: Location?) {
            entered.filter { it.transitions and Geofence.GEOFENCE_TRANSITION_ENTER != 0 }.groupBy { it.intent }.forEach { (intent, group) ->
                val geofences = ArrayList(group.map { fence ->
                    val parcel = Parcel.obtain()
                    (fence.geofence as Parcelable).writeToParcel(parcel, 0)
                    parcel.marshall().also { parcel.recycle() }
                })
                intent.send(app, 0, Intent()
                    .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                    .putExtra("com.google.android.location.intent.extra.geofence_list", geofences)
                    .putExtra("com.google.android.location.intent.extra.triggering_location", location))
            }
        }
    }

    override fun addGeofences(request: GeofencingRequest, intent: PendingIntent): Task<Void> {
        watch(context)
        add(request, intent)
        return Tasks.forResult(null)
    }

    override fun removeGeofences(intent: PendingIntent): Task<Void> {
        watch(context)
        remove(intent)
        return Tasks.forResult(null)
    }
}
