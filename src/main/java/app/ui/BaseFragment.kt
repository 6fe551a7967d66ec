/*
 * Gives fragments the shared view behaviour that BasePresenter drives: navigating back to login,
 * showing dialogs through the host activity, and recording a page visit each time the fragment
 * resumes. Dialog helpers are reached by casting the activity to BaseActivity, so under any other
 * host they do nothing. navigator and tracker are lateinit and must be set before navigateBack or
 * onResume run.
 */
package app.ui

import androidx.fragment.app.Fragment
import analytics.PageVisit
import analytics.Tracker
import app.dialog.ActionBottomSheetDialog
import app.navigation2.Navigator
import app.util.ui.createConnectionErrorDialog
import app.util.ui.showErrorDialog

abstract class BaseFragment : Fragment() {
	lateinit var navigator: Navigator

	lateinit var tracker: Tracker
	private var progressDialog: ActionBottomSheetDialog? = null
	/**
	 * Provides a [PageVisit] to be tracked in analytics repositories
	 */
	protected abstract val trackingEvent: PageVisit?

	open fun navigateBack() {
		context?.let { navigator.openLogin(it) }
	}

	open fun showProgress() {
		// The dialog is shown only while resumed, and a dialog still added is kept, so repeated
		// calls show just one.
		if (isResumed) {
			if (progressDialog?.isAdded != true) {
				progressDialog = (activity as? BaseActivity)?.createConnectionErrorDialog()
				progressDialog?.show(childFragmentManager, "")
			}
		}
	}

	open fun onViewReady() {

	}

	open fun showError(errorDescription: String) {
		(activity as? BaseActivity)?.showErrorDialog(errorDescription)
	}

	open fun onDialogDismissed() {
	}

	open fun showGenericError() {
		(activity as? BaseActivity)?.showErrorDialog()
	}

	open fun clearViewCache() {}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onResume() {
		super.onResume()
		val event = trackingEvent
		event?.let { tracker.trackPageVisit(it) }
	}
}
