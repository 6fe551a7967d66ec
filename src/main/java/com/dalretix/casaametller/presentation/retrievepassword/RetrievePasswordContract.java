/*
 * Type that InjectableForgotPasswordActivity casts its component to for injection.
 */
package com.dalretix.casaametller.presentation.retrievepassword;

public interface RetrievePasswordContract {
    void inject(ForgotPasswordActivity activity);
}
