package com.dalretix.casaametller.presentation.widget.customview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.dalretix.casaametller.R

class CenteredTitleToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Toolbar(context, attrs, defStyleAttr) {

    private val titleView = TextView(context).apply {
        setTextAppearance(R.style.Body)
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.END
    }

    init {
        // The titleTextAppearance attribute, when set, overrides the Body style applied at
        // construction.
        val typedArray = context.theme.obtainStyledAttributes(attrs, intArrayOf(R.attr.titleTextAppearance), defStyleAttr, 0)
        try {
            val textAppearance = typedArray.getResourceId(0, 0)
            titleView.setTextAppearance(textAppearance)
        } finally {
            // Recycled in finally so the TypedArray is released even if reading it throws.
            typedArray.recycle()
        }
        addView(titleView, Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // A title set by the Toolbar constructor went to the built-in title; move it here.
        val initialTitle = title
        if (!initialTitle.isNullOrEmpty()) {
            super.setTitle(null as CharSequence?)
            titleView.text = initialTitle
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The title is centred on the full toolbar width, not the room left by other items. With a
        // width of 400 and a title of 120, x is 140.
        titleView.x = (width.toFloat() - titleView.width) / 2
    }

    /**
     * Both setTitle overrides write to the custom view, so the built-in title is only set during
     * construction, before the custom view exists.
     */
    override fun setTitle(resId: Int) = titleView.setText(resId)
    @Suppress("SENSELESS_COMPARISON")
    override fun setTitle(title: CharSequence?) {
        // The Toolbar constructor calls this before titleView is initialised.
        if (titleView == null) {
            super.setTitle(title)
            return
        }
        titleView.text = title
    }

}
