/*
 * Gives the same tap-to-rate behaviour over its own layout: five stars keyed 1 to 5, a rating of
 * -1 until a tap, and an error label that taps hide and that is shown when an unset rating is
 * queried. Init inflates the layout, fills the star map, attaches listeners and then draws the
 * stars. Unlike a plain check, hasRating here also shows the error label when it returns false.
 * setup fills an optional info label.
 */
package app.rating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.dalretix.casaametller.R

import app.base2.ViewIds
import app.util.ui.setGone
import app.util.ui.setVisible

/**
 * StarRatingWidget
 *
 * An interactive 5-star rating UI component.
 *
 * Allows users to tap individual stars (1-5) to select a rating value.
 * The rating can later be retrieved programmatically.
 *
 * This widget also supports an optional error label that becomes visible
 * when attempting to read a rating before one has been selected.
 */
class StarRatingWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val imageViews: MutableMap<Int, ImageView> = mutableMapOf()
    private var rating = -1

    init {
        LayoutInflater.from(context).inflate(R.layout.view_rating, this)
        initImageViews()
        setupStarClicks()
        // With rating -1 no key is <= rating, so all five stars start with the off drawable.
        updateStars()
    }

    private fun initImageViews() {
        imageViews[1] = findViewById<AppCompatImageView>(ViewIds.imageRating1)
        imageViews[2] = findViewById<AppCompatImageView>(ViewIds.imageRating2)
        imageViews[3] = findViewById<AppCompatImageView>(ViewIds.imageRating3)
        imageViews[4] = findViewById<AppCompatImageView>(ViewIds.imageRating4)
        imageViews[5] = findViewById<AppCompatImageView>(ViewIds.imageRating5)
    }

    private fun setupStarClicks() {
        imageViews.forEach { (index, imageView) ->
            imageView.setOnClickListener {
                hideErrorLabel()
                // Tapping the same star again keeps the same rating, and tapping a lower star
                // lowers it.
                rating = index
                updateStars()
            }
        }
    }

    fun hideErrorLabel() {
        findViewById<AppCompatTextView>(ViewIds.textError)?.setGone()
    }

    private fun updateStars() {
        imageViews.forEach { (index, imageView) ->
            val drawableRes = if (index <= rating) {
                R.drawable.ic_star_on
            } else {
                R.drawable.ic_star_off
            }
            imageView.setImageResource(drawableRes)
        }
    }

    /**
     * Calling this doubles as validation, because a false result also makes the error label
     * visible.
     */
    fun hasRating(): Boolean {
        if (rating == -1) {
            findViewById<AppCompatTextView>(ViewIds.textError)?.setVisible()
            return false
        }
        return true
    }

    fun getRating(): Int {
        if (rating == -1) {
            findViewById<AppCompatTextView>(ViewIds.textError)?.setVisible()
        }
        return rating
    }

    fun setup(info: String? = null) {
        // If the layout has no textInfo view, nothing happens. A null info hides the label, and
        // any non-null text, even an empty one, shows it.
        findViewById<AppCompatTextView>(ViewIds.textInfo)?.let { label ->
            label.text = info
            if (info != null) {
                label.setVisible()
            } else {
                label.setGone()
            }
        }
    }

}
