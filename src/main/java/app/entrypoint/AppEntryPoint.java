package app.entrypoint;

import com.dalretix.casaametller.presentation.bgservices.GeofenceBroadcastReceiver;

/**
 * Entry point of the application component for the geofence receiver, which has no activity.
 */
public interface AppEntryPoint {
    void injectGeofenceBroadcastReceiver(GeofenceBroadcastReceiver receiver);
}
