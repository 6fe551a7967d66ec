/*
 * Extension functions on FragmentActivity that build and show bottom-sheet dialogs, hide the soft
 * keyboard and set status bar and navigation bar flags. The dialog helpers create a dialog, show
 * it through supportFragmentManager with an empty tag, and attach accept or cancel callbacks after
 * the show call. showNotLoggedDialog and showProfileUpdateDialog only supply fixed drawables and
 * strings and pass them to showInfoDialog. setStatusBarTransparent is setStatusBarStyle with the
 * light flag turned off.
 */
package app.util.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import app.dialog.ActionBottomSheetDialog
import app.dialog.FavouriteShopDialog
import app.dialog.InputDialog
import app.model2.Shop
import app.nps.NpsDialog
import com.dalretix.casaametller.R
import ui.shops.DistanceFormatter

/**
 * Every argument goes unchanged to createWithResources, so any argument the caller leaves out
 * reaches it as its default value.
 */
fun FragmentActivity.showInfoDialog(
    @DrawableRes resImage: Int = 0,
    @StringRes titleId: Int = 0,
    description: String = "",
    @StringRes acceptId: Int = 0,
    @StringRes cancelId: Int = 0,
    funClickAccept: () -> Unit = {},
    funClickCancel: () -> Unit = {}
) {
    val dialog = ActionBottomSheetDialog.createWithResources(
        this,
        resImage,
        titleId,
        description,
        acceptId,
        cancelId
    )
    dialog.show(supportFragmentManager, "")
    dialog.setOnAccept(funClickAccept)
    dialog.setOnCancel(funClickCancel)
}

fun FragmentActivity.showNotLoggedDialog(funClickAccept: () -> Unit, funClickCancel: () -> Unit) {
    val description = getString(R.string.dialog_notLogged_description)
    showInfoDialog(
        R.drawable.ic_modal_club,
        R.string.dialog_notLogged_clubAmetller,
        description,
        R.string.common_register_upper,
        R.string.home_clubWelcome_dialog_login_upper,
        funClickAccept,
        funClickCancel
    )
}

/**
 * The default message is read with getString each time the function is called, and the dialog gets
 * only an accept button.
 */
fun FragmentActivity.showErrorDialog(
    message: String = getString(R.string.dialog_error_unexpected),
    clickAccept: () -> Unit = {}
) {
    // While the activity is finishing, no dialog is shown and clickAccept is never attached.
    if (this.isFinishing) {
        return
    }
    val dialog = ActionBottomSheetDialog.createWithResources(
        this,
        R.drawable.ic_alert,
        R.string.dialog_error_title,
        message,
        R.string.common_accept_upper
    )
    dialog.show(supportFragmentManager, "")
    dialog.setOnAccept(clickAccept)
}

/**
 * Unlike the show helpers, this returns the dialog without showing it, so the caller decides when
 * to call show.
 */
fun FragmentActivity.createConnectionErrorDialog(
    funClickAccept: () -> Unit = {},
    funClickCancel: () -> Unit = {}
): ActionBottomSheetDialog {
    // The accept label is passed as buttonCancel, so the only button id given is the cancel one.
    val dialog = ActionBottomSheetDialog.createWithResources(
        this,
        R.drawable.ic_alert,
        R.string.dialog_error_title,
        getString(R.string.dialog_error_connection),
        buttonCancel = R.string.common_accept_upper
    )
    dialog.setOnAccept(funClickAccept)
    dialog.setOnCancel(funClickCancel)
    return dialog
}

fun FragmentActivity.showProfileUpdateDialog(funClickAccept: () -> Unit) {
    val description = getString(R.string.profileUpdate_successDialog_description)
    showInfoDialog(
        R.drawable.ic_modal_enhorabuena,
        R.string.profileUpdate_successDialog_title,
        description,
        R.string.common_accept_upper,
        funClickAccept = funClickAccept
    )
}

/**
 * Shows an NpsDialog with the same guard as showErrorDialog, so nothing happens once the activity
 * is finishing.
 */
fun FragmentActivity.showDialogFragment() {
    if (this.isFinishing) {
        return
    }
    val dialog = NpsDialog.newInstance()
    dialog.show(supportFragmentManager, "")
}

fun FragmentActivity.showShopDialog(shop: Shop, clickAccept: () -> Unit) {
    // The distance text is built only when the shop has a distance; firstOrNull passes null when
    // there are no images or no phones.
    val distance = shop.distance?.let { DistanceFormatter().formatDistance(it) }
    val dialog = FavouriteShopDialog.newInstance(shop.images.firstOrNull(), shop.address, distance, shop.phones.firstOrNull())
    dialog.show(supportFragmentManager, "")
    dialog.setOnAccept(clickAccept)
}

fun FragmentActivity.showInputDialog(hint: String, submit: (String) -> Unit) {
    val dialog = InputDialog.newInstance(hint)
    dialog.show(supportFragmentManager, "")
    dialog.setOnAccept(submit)
}

/**
 * The window token comes from the focused view, so when nothing has focus the keyboard is left as
 * it is.
 */
fun FragmentActivity.hideKeyboard() {
    val inputManager: InputMethodManager =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val currentFocusedView = currentFocus

    if (currentFocusedView != null) {
        inputManager.hideSoftInputFromWindow(
            currentFocusedView.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}

fun FragmentActivity.setLightStatusBar() {
    this.window.run {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // This assigns the visibility flags outright, so flags set earlier, such as
        // LAYOUT_FULLSCREEN from setStatusBarStyle, are dropped.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

fun FragmentActivity.setStatusBarStyle(isLightStatusBar: Boolean = true) {
    this.window.apply {
        // Translucent status is cleared and system bar backgrounds are drawn so that the
        // statusBarColor set below takes effect.
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // For example, isLightStatusBar = false gives SYSTEM_UI_FLAG_VISIBLE, which is zero, so
        // after the OR the value is just LAYOUT_FULLSCREEN and status bar icons stay light.
        var systemUiVisibility = if (isLightStatusBar) {
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            View.SYSTEM_UI_FLAG_VISIBLE
        }
        // LAYOUT_FULLSCREEN lets content draw under the transparent status bar in both modes.
        systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = systemUiVisibility
        statusBarColor = Color.TRANSPARENT
    }
}

fun FragmentActivity.setStatusBarTransparent() = setStatusBarStyle(isLightStatusBar = false)

fun FragmentActivity.setNavigationVisible() {
    // Clears only the HIDE_NAVIGATION bit and keeps every other visibility bit.
    window.decorView.systemUiVisibility =
        window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv()
}
