/*
 * Cast target that lets inject() fill a ProfileCommunityActivity's fields.
 */
package com.dalretix.casaametller.presentation.profile.community;

public interface ProfileCommunityActivityInjector {
    void injectProfileCommunityActivity(ProfileCommunityActivity activity);
}
