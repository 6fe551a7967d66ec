/*
 * Type the activity component is cast to so that Hilt_PreLoginActivity can inject a
 * PreLoginActivity.
 */
package com.dalretix.casaametller.presentation.login;

public interface PreLoginActivityInjector {
    void inject(PreLoginActivity preLoginActivity);
}
