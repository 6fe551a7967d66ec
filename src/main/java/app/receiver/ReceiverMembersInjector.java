/*
 * Static setters for a GeofenceBroadcastReceiver's injected fields, its favourite-shop repository
 * and its device token, each assigned directly.
 */
package app.receiver;

import app.repository.FavouriteShopRepository;

import com.dalretix.casaametller.presentation.bgservices.GeofenceBroadcastReceiver;

public final class ReceiverMembersInjector {

    public static void injectShopsRepository(GeofenceBroadcastReceiver instance, FavouriteShopRepository shopsRepository) {
        instance.shopsRepository = shopsRepository;
    }

    public static void injectDeviceToken(GeofenceBroadcastReceiver instance, String deviceToken) {
        instance.deviceToken = deviceToken;
    }
}
