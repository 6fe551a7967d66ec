/*
 * Configures the shared recovery screen for first-time login. It supplies its own title, toolbar
 * and success-dialog strings, and a register label for the error dialog's second button.
 */
package com.dalretix.casaametller.presentation.retrievepassword

import android.content.Context
import android.content.Intent
import com.dalretix.casaametller.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Screen to retrieve user password by sending an e-mail to the user's preferred address (first time log in)
 */
@AndroidEntryPoint
class RetrieveFirstPasswordActivity : InjectableRetrieveFirstPasswordActivity() {

    override val titleRes: Int
        get() = R.string.retrieve_first_password_title

    override val toolbarTitleRes: Int
        get() = R.string.retrieve_first_password_toolbar_title

    override val successTitleRes: Int
        get() = R.string.retrieve_first_password_success_dialog_title

    override val successDescriptionRes: Int
        get() = R.string.retrieve_first_password_success_dialog_desc

    /**
     * In the base screen, this button's click opens registration.
     */
    override val secondaryButtonTextRes: Int
        get() = R.string.common_register_upper

    companion object {

        /**
         * Explicit intent with no extras; the screen takes all its configuration from the
         * overrides above.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, RetrieveFirstPasswordActivity::class.java)
        }
    }
}
