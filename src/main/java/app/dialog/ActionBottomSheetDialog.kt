/*
 * A bottom-sheet dialog fragment whose icon, title, description and two buttons are set up only
 * through an arguments bundle. The companion factories write the bundle and onViewCreated reads it
 * back. Each bind step fills and shows one view only when its key is present, so any part that was
 * left out keeps its inflated layout state. Button taps run the stored accept or cancel callback
 * and then dismiss the sheet. When the dialog is shown, a show listener forces it to the fully
 * expanded state.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentManager
import app.base2.ViewIds
import com.dalretix.casaametller.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import app.util.ui.setVisible
import app.util.ui.toSpanned

open class ActionBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Named no-op callbacks are the initial values, so a tap that comes before any setter is
     * called still just dismisses the sheet.
     */
    private object DefaultAcceptAction : () -> Unit {
        override fun invoke() {}
    }

    private object DefaultCancelAction : () -> Unit {
        override fun invoke() {}
    }

    /**
     * Callbacks are held only in these fields, not in the arguments bundle, so they must be set
     * again on any new instance. onAcceptClicked and onCancelClicked read them at tap time.
     */
    private var onAccept: () -> Unit = DefaultAcceptAction
    private var onCancel: () -> Unit = DefaultCancelAction

    private fun bindAcceptButton(bundle: Bundle) {
        // The key exists only when a factory got a non-blank label or a non-zero string id, so
        // without it the button gets no text, visibility change or listener.
        if (bundle.containsKey("extra.accept")) {
            requireView().findViewById<MaterialButton>(ViewIds.buttonAccept).text = bundle.getString("extra.accept")
            requireView().findViewById<MaterialButton>(ViewIds.buttonAccept).setVisible()
            requireView().findViewById<MaterialButton>(ViewIds.buttonAccept).setOnClickListener { onAcceptClicked() }
        }
    }

    private fun bindCancelButton(bundle: Bundle) {
        if (bundle.containsKey("extra.cancel")) {
            requireView().findViewById<MaterialButton>(ViewIds.buttonCancel).text = bundle.getString("extra.cancel")
            requireView().findViewById<MaterialButton>(ViewIds.buttonCancel).setVisible()
            requireView().findViewById<MaterialButton>(ViewIds.buttonCancel).setOnClickListener { onCancelClicked() }
        }
    }

    private fun bindDescription(bundle: Bundle) {
        if (bundle.containsKey("extra.des")) {
            // The description is converted with toSpanned before display, unlike the title and
            // button labels, which are set as plain strings.
            requireView().findViewById<TextView>(ViewIds.textDescription).text = bundle.getString("extra.des")?.toSpanned()
            requireView().findViewById<TextView>(ViewIds.textDescription).setVisible()
        }
    }

    private fun bindIcon(bundle: Bundle) {
        if (bundle.containsKey("extra.icon")) {
            // The icon resource goes to imageIcon, but the view made visible is
            // imageWhiteBackground; imageIcon's own visibility is left as inflated.
            requireView().findViewById<ImageView>(ViewIds.imageIcon).setImageResource(bundle.getInt("extra.icon"))
            requireView().findViewById<ImageView>(ViewIds.imageWhiteBackground).setVisible()
        }
    }

    private fun bindTitle(bundle: Bundle) {
        if (bundle.containsKey("extra.title")) {
            requireView().findViewById<TextView>(ViewIds.textTitle).text = bundle.getString("extra.title")
            requireView().findViewById<TextView>(ViewIds.textTitle).setVisible()
        }
    }

    /**
     * Casts assume the dialog is a BottomSheetDialog whose design_bottom_sheet view is a
     * FrameLayout, and throw otherwise. Setting peekHeight to the sheet's measured height makes
     * the collapsed state as tall as the whole sheet.
     */
    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        ((dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as FrameLayout).let { bottomSheet ->
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.peekHeight = bottomSheet.height
        }
    }

    private fun onAcceptClicked() {
        // The callback runs while the sheet is still showing, then the sheet is dismissed, so a
        // callback that throws leaves it open.
        onAccept()
        dismiss()
    }

    private fun onCancelClicked() {
        onCancel()
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            this as BottomSheetDialog
            this.setOnShowListener(::expandBottomSheet)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // setStyle must run before onCreateDialog builds the dialog for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.Theme_Ametller_BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_bottomsheet_amettler, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Null arguments, as on an instance built without a factory, skip all binding.
        arguments?.let {
            bindIcon(it)
            bindTitle(it)
            bindDescription(it)
            bindAcceptButton(it)
            bindCancelButton(it)
        }
    }

    fun getOnAccept(): () -> Unit = onAccept

    fun setOnAccept(action: () -> Unit) {
        this.onAccept = action
    }

    fun setOnCancel(action: () -> Unit) {
        this.onCancel = action
    }

    /**
     * Any exception from adding or committing is caught and dropped, so the caller gets no sign
     * that the sheet did not appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: Exception) {
        }
    }

    companion object {
        /**
         * Blank strings and a zero icon are not written, so create(title = "Hi") stores only the
         * title key and shows only the title. JvmOverloads lets Java callers omit trailing
         * arguments.
         */
        @JvmOverloads
        fun create(
            @DrawableRes icon : Int = 0,
            title : String = "",
            description : String = "",
            buttonAccept : String = "",
            buttonCancel: String = ""
        ) : ActionBottomSheetDialog {
            return ActionBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    if (icon != 0) putInt("extra.icon", icon)
                    if (!title.isBlank()) putString("extra.title", title)
                    if (!description.isBlank()) putString("extra.des", description)
                    if (!buttonAccept.isBlank()) putString("extra.accept", buttonAccept)
                    if (!buttonCancel.isBlank()) putString("extra.cancel", buttonCancel)
                }
            }
        }

        /**
         * Title and button labels are resolved with context.getString at creation time and stored
         * as strings, while the description is taken as a ready string.
         */
        @JvmOverloads
        fun createWithResources(
            context: Context,
            icon : Int = 0,
            title : Int = 0,
            description : String = "",
            buttonAccept : Int = 0,
            buttonCancel: Int = 0
        ) : ActionBottomSheetDialog {
            return ActionBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    if (icon != 0) putInt("extra.icon", icon)
                    if (title != 0) putString("extra.title", context.getString(title))
                    if (!description.isBlank()) putString("extra.des", description)
                    if (buttonAccept != 0) putString("extra.accept", context.getString(buttonAccept))
                    if (buttonCancel != 0) putString("extra.cancel", context.getString(buttonCancel))
                }
            }
        }
    }
}
