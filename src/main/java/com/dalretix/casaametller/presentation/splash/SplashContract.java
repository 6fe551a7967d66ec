/*
 * Type InjectableSplashActivity casts its component to for injecting SplashActivity.
 */
package com.dalretix.casaametller.presentation.splash;

public interface SplashContract {
    void inject(SplashActivity activity);
}
