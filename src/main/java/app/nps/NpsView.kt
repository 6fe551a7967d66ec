/*
 * View contract that lets the presenter close the rating dialog.
 */
package app.nps

import app.ui.BaseView

interface NpsView : BaseView {
    fun dismiss()
}
