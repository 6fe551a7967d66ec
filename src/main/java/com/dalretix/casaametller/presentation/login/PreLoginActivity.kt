/*
 * Shows an entry screen from which the user goes on, through the navigator, to register, retrieve
 * a first password or log in. onCreate only wires the navigation bar and three click listeners. No
 * page visit is supplied, and the navigation bar is pushed down by the top inset.
 */
package com.dalretix.casaametller.presentation.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.activity_pre_login.*
import analytics.PageVisit
import app.util.ui.setStatusBarStyle
import com.dalretix.casaametller.R

class PreLoginActivity : Hilt_PreLoginActivity() {

    private fun initViews() {
        setStatusBarStyle()
        // Safe calls skip any of these views that the inflated layout does not contain.
        navBar?.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_back_white)
        navBar?.setVisibility(View.VISIBLE)
        navBar?.setNavigationOnClickListener { onBackClicked() }
        registerLayout?.setOnClickListener {
            onRegisterClicked()
        }
        secondaryButton?.setOnClickListener {
            onSecondaryButtonClicked()
        }
        loginButton?.setOnClickListener {
            onLoginClicked()
        }
    }

    /**
     * Back simply closes this screen.
     */
    private fun onBackClicked() = finish()

    private fun onRegisterClicked() {
        navigator.openRegister(context = this)
    }

    private fun onSecondaryButtonClicked() {
        navigator.openRetrieveFirstPassword(context = this)
    }

    private fun onLoginClicked() {
        navigator.openLogin(context = this)
    }

    override fun getLayoutId(): Int = R.layout.activity_pre_login

    /**
     * No page-visit event is supplied for this screen.
     */
    override fun getTrackingEvent(): PageVisit? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    override fun onTopInsetChanged(topInset: Int) {
        super.onTopInsetChanged(topInset)
        (navBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(
                0,
                topInset,
                0,
                0
            )
        }.also {
            navBar.layoutParams = it
        }
    }

    companion object {
        /**
         * Builds the explicit intent that starts this screen.
         */
        fun createIntent(context: Context) = Intent(context, PreLoginActivity::class.java)
    }
}
