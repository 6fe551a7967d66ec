/*
 * Draws a segmented progress bar inside the inflated bar_content layout, with a label showing the
 * selected step out of the total. buildDividers should run first. It stores the total, replaces
 * the thin grey divider views, chains them across the bar and then assigns stepSelected. The
 * stepSelected setter clamps the step and creates one filled view the first time it runs. It then
 * constrains the fill's end to a divider or a bar edge, puts the dividers back on top and rewrites
 * the label. Both paths rebuild constraints from ConstraintSet clones of bar_content.
 */
package com.dalretix.casaametller.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.dalretix.casaametller.R

class AvailableCouponsComponent(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    /**
     * Divider views currently inside barContent, in left-to-right chain order; after buildDividers
     * its size is total minus one, or zero when total is one or less.
     */
    val dividerList: ArrayList<View> = arrayListOf()

    /**
     * Used only as the second number in the step label; buildDividers sets it.
     */
    var totalSteps: Int = 0

    var barContent: ConstraintLayout? = null
    var stepTextView: TextView? = null
    /**
     * Created on the first stepSelected assignment that finds barContent, then reused, so the bar
     * holds one fill view at most.
     */
    var filledBar: View? = null

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.component_available_coupons, this, true)

        barContent = view.findViewById(R.id.bar_content)
        stepTextView = view.findViewById(R.id.step_text_view)
    }

    var stepSelected: Int = 0
        set(value) {
            // Without barContent the whole setter is skipped, so the stored step keeps its
            // previous value.
            barContent?.let { safeContext ->
                val fillView = if (filledBar == null) {
                    filledBar = View(context).apply {
                        id = generateViewId()
                    }

                    filledBar?.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_available_coupons_filled)

                    // A MATCH_CONSTRAINT width lets the START and END connections set below decide
                    // how far the fill reaches.
                    val layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT
                    )

                    layoutParams.setMargins(
                        resources.getDimensionPixelOffset(R.dimen.bar_divider_filled_bar_padding),
                        resources.getDimensionPixelOffset(R.dimen.bar_divider_filled_bar_padding),
                        resources.getDimensionPixelOffset(R.dimen.bar_divider_filled_bar_padding),
                        resources.getDimensionPixelOffset(R.dimen.bar_divider_filled_bar_padding)
                    )

                    filledBar?.layoutParams = layoutParams

                    // Added as the last child, so it sits above the dividers until they are
                    // brought to the front further down.
                    safeContext.addView(filledBar)

                    filledBar
                } else {
                    filledBar
                }

                fillView?.let { safeFillView ->
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(safeContext)

                    // Keep the selected step between 0 and the number of segments
                    field = if (value <= 0) {
                        0
                    } else if (value >= dividerList.size + 1) {
                        // The upper bound equals the total given to buildDividers, because there
                        // is one divider fewer than segments; with 3 dividers a value of 9 becomes
                        // 4, and with no dividers only 0 or 1 is possible.
                        dividerList.size + 1
                    } else {
                        value
                    }

                    when (field) {
                        // Step 0 ties the fill's end to the bar's start, leaving it no width, so
                        // the bar looks empty.
                        0 -> {
                            constraintSet.connect(
                                safeFillView.id,
                                ConstraintSet.START,
                                safeContext.id,
                                ConstraintSet.START
                            )
                            constraintSet.connect(
                                safeFillView.id,
                                ConstraintSet.TOP,
                                safeContext.id,
                                ConstraintSet.TOP
                            )
                            constraintSet.connect(
                                safeFillView.id,
                                ConstraintSet.END,
                                safeContext.id,
                                ConstraintSet.START
                            )
                        }
                        // The last step stretches the fill between both edges of the bar.
                        dividerList.size + 1 -> {
                            constraintSet.connect(
                                safeFillView.id,
                                ConstraintSet.START,
                                safeContext.id,
                                ConstraintSet.START
                            )
                            constraintSet.connect(
                                safeFillView.id,
                                ConstraintSet.TOP,
                                safeContext.id,
                                ConstraintSet.TOP
                            )
                            constraintSet.connect(
                                safeFillView.id,
                                ConstraintSet.END,
                                safeContext.id,
                                ConstraintSet.END
                            )
                        }
                        else -> {
                            constraintSet.connect(
                                safeFillView.id,
                                ConstraintSet.START,
                                safeContext.id,
                                ConstraintSet.START
                            )
                            constraintSet.connect(
                                safeFillView.id,
                                ConstraintSet.TOP,
                                safeContext.id,
                                ConstraintSet.TOP
                            )
                            // Any other step ends the fill at the start of divider field - 1; with
                            // total 4 (dividers 0 to 2) and step 2 it stops at divider 1, covering
                            // two of four segments.
                            constraintSet.connect(
                                safeFillView.id,
                                ConstraintSet.END,
                                dividerList[field - 1].id,
                                ConstraintSet.START
                            )
                        }
                    }

                    // Top and bottom are pinned in every case, so the MATCH_PARENT height spans
                    // the bar whatever the step.
                    constraintSet.connect(
                        safeFillView.id,
                        ConstraintSet.BOTTOM,
                        safeContext.id,
                        ConstraintSet.BOTTOM
                    )
                    constraintSet.applyTo(safeContext)

                    // Raising the dividers above the fill keeps the segment lines visible across
                    // the filled part.
                    dividerList.forEach { divider ->
                        divider.bringToFront()
                    }

                    // The label uses the clamped step, not the raw value that was passed in.
                    stepTextView?.text = context.getString(
                        R.string.coupons_available_total_coupons,
                        field,
                        totalSteps
                    )
                }
            }
        }

    /**
     * Rebuilds the dividers for total segments and then selects a step; total and selected are
     * applied even when no dividers are needed. With total 5 it creates 4 dividers that split the
     * bar into 5 equal parts. A repeated call first removes every divider from the previous call
     * and keeps the existing fill view.
     */
    fun buildDividers(total: Int, selected: Int) {
        barContent?.let { safeContext ->
            totalSteps = total

            dividerList.forEach { oldDivider ->
                safeContext.removeView(oldDivider)
            }
            dividerList.clear()

            val steps = total - 1

            // A total of one or less needs no dividers, but the step still goes through the
            // setter, which then allows only 0 or 1.
            if (steps < 1) {
                stepSelected = selected
                return
            }

            for (index in 0 until steps) {
                val divider = View(context).apply {
                    id = generateViewId()
                    layoutParams = ConstraintLayout.LayoutParams(
                        resources.getDimensionPixelOffset(R.dimen.weight_stroke),
                        ConstraintLayout.LayoutParams.MATCH_PARENT
                    )
                    setBackgroundColor(ContextCompat.getColor(context, R.color.medium_grey))
                }
                dividerList.add(divider)
                // Inserting at index keeps the dividers at the bottom of the child order, under
                // views added later such as the fill.
                safeContext.addView(dividerList[index], index)
            }

            // Each pass clones the current layout, so connections applied for earlier dividers
            // carry into later passes.
            for (counter in dividerList.indices) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(safeContext)
                when (dividerList.size) {
                    0 -> {
                    }
                    // A single divider is tied to both edges, which centres it and splits the bar
                    // in half.
                    1 -> {
                        constraintSet.connect(
                            dividerList[counter].id,
                            ConstraintSet.START,
                            safeContext.id,
                            ConstraintSet.START
                        )
                        constraintSet.connect(
                            dividerList[counter].id,
                            ConstraintSet.TOP,
                            safeContext.id,
                            ConstraintSet.TOP
                        )
                        constraintSet.connect(
                            dividerList[counter].id,
                            ConstraintSet.END,
                            safeContext.id,
                            ConstraintSet.END
                        )
                    }
                    else -> {
                        // With two or more dividers, each links to its neighbours and the outer
                        // ones to the bar edges. This forms a horizontal chain that
                        // ConstraintLayout spreads evenly by default.
                        when (counter) {
                            0 -> {
                                constraintSet.connect(
                                    dividerList[counter].id,
                                    ConstraintSet.START,
                                    safeContext.id,
                                    ConstraintSet.START
                                )
                                constraintSet.connect(
                                    dividerList[counter].id,
                                    ConstraintSet.TOP,
                                    safeContext.id,
                                    ConstraintSet.TOP
                                )
                                // The first divider points at the next one before that one is
                                // placed; the link back is added when the next divider is handled.
                                constraintSet.connect(
                                    dividerList[counter].id,
                                    ConstraintSet.END,
                                    dividerList[counter + 1].id,
                                    ConstraintSet.START)
                            }
                            dividerList.size - 1 -> {
                                constraintSet.connect(dividerList[counter].id, ConstraintSet.START, dividerList[counter - 1].id, ConstraintSet.END)
                                constraintSet.connect(dividerList[counter].id, ConstraintSet.TOP, safeContext.id, ConstraintSet.TOP)
                                constraintSet.connect(dividerList[counter].id, ConstraintSet.END, safeContext.id, ConstraintSet.END)
                            }
                            else -> {
                                constraintSet.connect(
                                    dividerList[counter].id,
                                    ConstraintSet.START,
                                    dividerList[counter - 1].id,
                                    ConstraintSet.END
                                )
                                constraintSet.connect(
                                    dividerList[counter].id,
                                    ConstraintSet.TOP,
                                    safeContext.id,
                                    ConstraintSet.TOP
                                )
                                constraintSet.connect(
                                    dividerList[counter].id,
                                    ConstraintSet.END,
                                    dividerList[counter + 1].id,
                                    ConstraintSet.START
                                )
                            }
                        }
                    }
                }
                constraintSet.connect(
                    dividerList[counter].id,
                    ConstraintSet.BOTTOM,
                    safeContext.id,
                    ConstraintSet.BOTTOM
                )
                constraintSet.applyTo(safeContext)
            }
            // Selecting last lets the fill be constrained against the freshly built dividers.
            stepSelected = selected
        }
    }
}
