/*
 * Cast target that lets inject() fill a ProfileActivity's fields.
 */
package com.dalretix.casaametller.presentation.profile;

public interface ProfileActivityInjector {
    void injectProfileActivity(ProfileActivity activity);
}
