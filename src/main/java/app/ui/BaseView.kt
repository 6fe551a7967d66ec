package app.ui

/**
 * Base view driven by [BasePresenter]
 */
interface BaseView {
	/**
	 * When navigating back is required. For example, logout.
	 */
	fun navigateBack()

	/**
	 * Show the connection error dialog
	 */
	fun showProgress()

	/**
	 * Init required data when view is ready
	 */
	fun onViewReady()

	/**
	 * Show error with error as explanation
	 */
	fun showError(error: String)

	/**
	 * Show generic error
	 */
	fun showGenericError()

	/**
	 * Called first whenever a presenter handles an error
	 */
	fun onDialogDismissed()
}
