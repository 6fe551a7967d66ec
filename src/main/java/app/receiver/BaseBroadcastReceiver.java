/*
 * Injects the receiver lazily. Every onReceive passes through inject, which asks the application
 * component for the receiver's members only the first time. A volatile flag and a lock make
 * concurrent broadcasts inject once.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.entrypoint.AppEntryPoint;

import com.dalretix.casaametller.presentation.bgservices.GeofenceBroadcastReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for GeofenceBroadcastReceiver that sets its injected members through the application
 * component the first time a broadcast arrives.
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

    private volatile boolean injected = false;

    private final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        // A subclass that overrides onReceive gets its members only if it calls this first.
        inject(context);
    }

    protected void inject(Context context) {
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((AppEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context))
                            .injectGeofenceBroadcastReceiver((GeofenceBroadcastReceiver) UnsafeCasts.unsafeCast(this));
                    // Set only after the injector call returns, so a failed injection is retried
                    // on the next broadcast.
                    injected = true;
                }
            }
        }
    }
}
