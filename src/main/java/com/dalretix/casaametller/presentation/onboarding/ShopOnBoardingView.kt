/*
 * This single callback lets the shop presenter end onboarding through the hosting activity.
 */
package com.dalretix.casaametller.presentation.onboarding

import app.ui.BaseView

interface ShopOnBoardingView: BaseView {
    fun finishOnBoarding()
}
