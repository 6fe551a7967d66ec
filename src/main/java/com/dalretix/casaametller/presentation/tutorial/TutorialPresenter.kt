/*
 * Routes a tapped tutorial to one of three view methods by its link kind.
 */
package com.dalretix.casaametller.presentation.tutorial

import app.model2.ItemTutorial
import app.ui.BasePresenter

class TutorialPresenter : BasePresenter<TutorialView>() {

    override fun onViewAttached() {

    }

    fun release() {
    }

    fun onTutorialSelected(tutorial: ItemTutorial) {
        // Checks run in order and the first match wins; a tutorial matching none is ignored.
        when {
            tutorial.isNativeLink() -> {
                view.openExternalLink(tutorial.deeplink)
            }
            tutorial.isExternalBrowserLink() -> {
                view.openExternalLinkAfterReset(tutorial.deeplink)
            }
            tutorial.isInAppLink() -> {
                view.openWebViewLink(tutorial.deeplink)
            }
        }
    }
}
