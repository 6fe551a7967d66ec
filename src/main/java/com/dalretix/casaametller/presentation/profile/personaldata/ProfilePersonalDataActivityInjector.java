/*
 * HiltProfilePersonalDataActivity casts its component to this type to inject a
 * ProfilePersonalDataActivity.
 */
package com.dalretix.casaametller.presentation.profile.personaldata;

public interface ProfilePersonalDataActivityInjector {
  void injectActivity(ProfilePersonalDataActivity activity);
}
