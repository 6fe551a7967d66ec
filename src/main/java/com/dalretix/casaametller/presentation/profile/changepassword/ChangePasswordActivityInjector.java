/*
 * Cast target that lets inject() fill a ChangePasswordActivity's fields.
 */
package com.dalretix.casaametller.presentation.profile.changepassword;

public interface ChangePasswordActivityInjector {
    void injectChangePasswordActivity(ChangePasswordActivity activity);
}
