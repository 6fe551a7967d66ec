package com.dalretix.casaametller.presentation.retrievepassword

import android.content.Context
import android.content.Intent
import com.dalretix.casaametller.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Screen to retrieve user password by sending an e-mail to the user's preferred address
 */
@AndroidEntryPoint
class ForgotPasswordActivity : InjectableForgotPasswordActivity() {

    /**
     * Also shown as the heading text in the analytics title view, when the layout has one.
     */
    override val titleRes: Int
        get() = R.string.forgotpassword_title

    override val toolbarTitleRes: Int
        get() = R.string.forgotpassword_toolbar_title

    override val successTitleRes: Int
        get() = R.string.forgotPassword_successDialog_title

    override val successDescriptionRes: Int
        get() = R.string.forgotPassword_successDialog_description

    // No secondary button on the error dialog
    override val secondaryButtonTextRes: Int
        get() = 0

    companion object {

        /**
         * No extras are needed; all screen text comes from the overrides above.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, ForgotPasswordActivity::class.java)
        }
    }
}
