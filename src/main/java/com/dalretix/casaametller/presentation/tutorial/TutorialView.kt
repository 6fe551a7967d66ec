/*
 * Navigation calls the tutorial presenter makes on its screen, one per link kind.
 */
package com.dalretix.casaametller.presentation.tutorial

import app.ui.BaseView

interface TutorialView : BaseView {
    fun openExternalLink(url: String)
    fun openExternalLinkAfterReset(url: String)
    fun openWebViewLink(url: String)
}
