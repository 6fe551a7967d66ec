/*
 * Type the activity component is cast to so that Hilt_NotificationsActivity can inject a
 * NotificationsActivity.
 */
package com.dalretix.casaametller.presentation.notifications;

public interface NotificationsActivityInjector {
    void inject(NotificationsActivity notificationsActivity);
}
