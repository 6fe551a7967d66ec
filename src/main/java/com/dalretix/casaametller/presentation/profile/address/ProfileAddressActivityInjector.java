/*
 * Cast target that lets inject() fill a ProfileAddressActivity's fields.
 */
package com.dalretix.casaametller.presentation.profile.address;

public interface ProfileAddressActivityInjector {
    void injectProfileAddressActivity(ProfileAddressActivity activity);
}
