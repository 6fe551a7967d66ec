/*
 * Type InjectableRetrieveFirstPasswordActivity casts its component to before injecting itself.
 */
package com.dalretix.casaametller.presentation.retrievepassword;

public interface RetrievePasswordStepContract {
    void inject(RetrieveFirstPasswordActivity activity);
}
