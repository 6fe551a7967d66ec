package app.ui

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import app.dialog.ActionBottomSheetDialog
import app.navigation2.Navigator
import app.prefs.LocaleManager
import analytics.PageVisit
import analytics.Tracker
import app.util.ui.createConnectionErrorDialog
import app.util.ui.showErrorDialog

/**
 * navigator and tracker are lateinit, so they must be assigned before onResume or any navigation.
 * Otherwise an UninitializedPropertyAccessException is thrown.
 */
abstract class BaseActivity : AppCompatActivity() {
	lateinit var navigator: Navigator
	lateinit var tracker: Tracker
	private var progressDialog: ActionBottomSheetDialog? = null

	/**
	 * The context is wrapped here, before any resources are read, so the whole activity resolves
	 * resources through LocaleManager.
	 */
	override fun attachBaseContext(base: Context) {
		super.attachBaseContext(LocaleManager.wrapContext(base))
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		val windowInsets = androidx.core.view.ViewCompat.getRootWindowInsets(window.decorView)
		onTopInsetChanged(windowInsets?.displayCutout?.safeInsetTop ?: windowInsets?.systemWindowInsetTop ?: 0)
	}

	/**
	 * Receives the window's top inset [topInset] once attached to the window
	 */
	protected open fun onTopInsetChanged(topInset: Int) {
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// This must run before initLayout so the inflated layout sees the changed configuration.
		applyFontScale()
		initLayout()
	}

	/**
	 * Forces the font scale to 1 so that system font settings do not enlarge texts
	 */
	private fun applyFontScale() {
		val configuration = resources.configuration
		// Forcing font scaling to 1.
		configuration.fontScale = 1f

		val metrics = DisplayMetrics()
		windowManager.defaultDisplay.getMetrics(metrics)
		// With fontScale fixed at 1, scaledDensity equals density. For example, a density of 2.0
		// gives sp and dp the same 2.0 pixels per unit.
		metrics.scaledDensity = configuration.fontScale * metrics.density
		configuration.densityDpi = metrics.densityDpi
		baseContext.resources.updateConfiguration(configuration, metrics)
	}

	/**
	 * Initialize layout according to layout resource id provided by [getLayoutId]
	 */
	private fun initLayout() {
		setContentView(getLayoutId())
	}

	@LayoutRes
	protected abstract fun getLayoutId(): Int

	override fun onResume() {
		super.onResume()
		// A null event skips tracking, and a non-null one is tracked on every resume.
		getTrackingEvent()?.let { tracker.trackPageVisit(it) }
	}

	/**
	 * Provides a [PageVisit] to be tracked in analytics repositories
	 */
	protected abstract fun getTrackingEvent(): PageVisit?

	open fun navigateBack() {
		// Going back opens the login screen instead of finishing the activity.
		navigator.openLogin(this)
	}

	open fun showProgress() {
		if (!supportFragmentManager.isStateSaved) {
			// A new dialog is created only once the previous one has been dismissed.
			if (progressDialog?.isAdded != true) {
				progressDialog = createConnectionErrorDialog()
				progressDialog?.show(supportFragmentManager, "")
			}
		}
	}

	open fun onViewReady() {

	}

	open fun showError(errorDescription: String) {
		showErrorDialog(errorDescription)
	}

	open fun onDialogDismissed() {
	}

	open fun showGenericError() {
		showErrorDialog()
	}
}
