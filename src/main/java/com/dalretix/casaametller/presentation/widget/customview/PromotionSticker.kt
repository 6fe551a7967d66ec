package com.dalretix.casaametller.presentation.widget.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Promotion sticker: the first line followed by its symbol (for example "20" and "%"), over the
 * second line.
 */
class PromotionSticker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val firstLine = TextView(context)
    private val secondLine = TextView(context)

    init {
        orientation = VERTICAL
        addView(firstLine)
        addView(secondLine)
    }

    fun setContent(firstText: String?, secondText: String?, symbol: String?) {
        firstLine.text = listOfNotNull(firstText, symbol).joinToString("")
        secondLine.text = secondText
    }
}
