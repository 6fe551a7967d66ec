/*
 * Receives geofence broadcasts and, for each geofence that triggered, asks the repository to link
 * this device's token to the shop whose id is the geofence request id. onReceive turns the intent
 * into a GeofencingEvent, logs and stops on an error, and otherwise hands the triggering geofences
 * to a coroutine on the IO dispatcher. Both lateinit fields must be assigned before that coroutine
 * runs, or reading them throws.
 */
package com.dalretix.casaametller.presentation.bgservices

import android.content.Context
import android.content.Intent
import android.util.Log
import app.receiver.BaseBroadcastReceiver
import app.repository.FavouriteShopRepository
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GeofenceBroadcastReceiver : BaseBroadcastReceiver() {

    lateinit var shopsRepository: FavouriteShopRepository
    lateinit var deviceToken: String

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (intent != null) {
            val event = GeofencingEvent.fromIntent(intent)
            event?.let {
                // On an error the readable status string is logged and no repository call is made.
                if (event.hasError()) {
                    val errorMessage = GeofenceStatusCodes.getStatusCodeString(event.errorCode)
                    Log.e(GeofenceBroadcastReceiver::class.java.name, errorMessage)
                    return
                }
                val triggeredGeofences = event.triggeringGeofences
                triggeredGeofences?.let { notifyUserEnteredInGeofence(it) }
            }
        }
    }

    // Reports every triggered geofence to the repository using its request id
    private fun notifyUserEnteredInGeofence(triggeredGeofences: List<Geofence>) {
        // onReceive returns before these calls finish, since the work runs on a global coroutine
        // that is not tied to the receiver.
        GlobalScope.launch(Dispatchers.IO) {
            triggeredGeofences.forEach { geofence ->
                shopsRepository.linkDeviceToShop(deviceToken, geofence.requestId)
            }
        }
    }

}
