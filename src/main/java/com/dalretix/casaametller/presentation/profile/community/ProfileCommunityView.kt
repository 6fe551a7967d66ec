/*
 * Callbacks ProfileCommunityPresenter uses for the key field's error, clearing the field and the
 * save outcome.
 */
package com.dalretix.casaametller.presentation.profile.community

import app.ui.BaseView

interface ProfileCommunityView : BaseView {

    fun onUpdateSuccess()

    fun showWrongKeyDialog()

    fun clearField()

    fun showCommunityKeyEmptyError()

}
