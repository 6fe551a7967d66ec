/*
 * Defines the callbacks the splash presenter uses to drive the screen: three navigation targets, a
 * hook that stores the remote config before loading completes, and two update sheets.
 */
package com.dalretix.casaametller.presentation.splash

import app.ui.BaseView
import app.model2.AppConfig
import app.model2.ItemTutorial
import app.model2.UpdateApp

interface SplashView : BaseView {
    fun showTutorial(tutorialItems: List<ItemTutorial>)
    fun showHome(tutorialItems: List<ItemTutorial>)
    fun openHomeDirect()
    fun onAppConfigLoaded(config: AppConfig)
    fun showOptionalUpdate(updateApp: UpdateApp)
    fun showRequiredUpdate(updateApp: UpdateApp)
}
