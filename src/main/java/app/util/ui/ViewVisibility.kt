package app.util.ui

import android.view.View

/**
 * GONE frees the layout space, while INVISIBLE keeps it.
 */
fun View.setGone() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

/**
 * A disabled view consumes every touch, so a scroll view stops scrolling while loading.
 */
fun View.setScrollEnabled(enabled: Boolean) {
    setOnTouchListener { _, _ -> !enabled }
}
