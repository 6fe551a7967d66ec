/*
 * Connects a BaseView to interactors: attachView stores the view and then calls onViewAttached,
 * and execute forwards callbacks to the interactor, filling any left out with the handlers below.
 * view is lateinit, so attachView must come before any default error handler runs.
 */
package app.ui

import app.base.Interactor
import app.result.ApiError

abstract class BasePresenter<V : BaseView> {
	protected lateinit var view: V

	fun attachView(view: V) {
		this.view = view
		onViewAttached()
	}

	abstract fun onViewAttached()

	/**
	 * Screens that start long-running requests cancel them here when they go away.
	 */
	open fun cancelRequests() {}

	fun <T> execute(
			interactor: Interactor<T>,
			onSuccess: (T) -> Unit = { _ -> },
			onSuccessIgnoreResponse: () -> Unit = {},
			noConnection: () -> Unit = { connectionError() },
			onApiError: (ApiError) -> Unit = { this.onApiError(it) },
			genericError: () -> Unit = { this.genericError() },
			authenticationError: () -> Unit = { this.authenticationError() }
	) {
		interactor.execute(onSuccess, onSuccessIgnoreResponse, noConnection, onApiError,
				genericError, authenticationError)
	}

	/**
	 * Each default handler calls onDialogDismissed first, then one view method; an authentication
	 * failure ends in navigateBack.
	 */
	private fun authenticationError() {
		view.onDialogDismissed()
		view.navigateBack()
	}

	private fun connectionError() {
		view.onDialogDismissed()
		view.showProgress()
	}

	private fun genericError() {
		view.onDialogDismissed()
		view.showGenericError()
	}

	private fun onApiError(error: ApiError) {
		view.onDialogDismissed()
		view.showError(error.message)
	}
}
