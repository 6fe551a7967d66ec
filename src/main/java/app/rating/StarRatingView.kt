/*
 * Inflates a layout of five star images and an error label. A tap on star n sets the rating to n
 * and redraws stars 1 to n as on. The rating stays -1 until a star is tapped. Reading it in that
 * state shows the error label, and any later tap hides it again.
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
 * StarRatingView
 *
 * A fully interactive star rating component that renders 5 tappable stars.
 *
 * Supports:
 *  - Tap-to-rate interaction (1 to 5 stars)
 *  - Automatic visual updates for selected stars
 *  - Error label visibility when rating has not been set
 */
class StarRatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Keys 1 to 5 map each star to the rating it stands for, and updateStars compares these keys
     * with rating.
     */
    private val imageViews = mutableMapOf<Int, ImageView>()
    /**
     * -1 means no star has been chosen yet, and both hasRating and getRating test for exactly this
     * value.
     */
    private var rating: Int = -1

    init {
        LayoutInflater.from(context).inflate(R.layout.view_rating_product, this)
        // This must run before setupStarClicks, which attaches listeners only to stars already in
        // the map.
        initImageViews()
        setupStarClicks()
    }

    private fun initImageViews() {
        imageViews[1] = findViewById<AppCompatImageView>(ViewIds.imageRating1)
        imageViews[2] = findViewById<AppCompatImageView>(ViewIds.imageRating2)
        imageViews[3] = findViewById<AppCompatImageView>(ViewIds.imageRating3)
        imageViews[4] = findViewById<AppCompatImageView>(ViewIds.imageRating4)
        imageViews[5] = findViewById<AppCompatImageView>(ViewIds.imageRating5)
    }

    private fun hideErrorLabel() {
        findViewById<AppCompatTextView>(ViewIds.textError)?.setGone()
    }

    private fun setupStarClicks() {
        imageViews.forEach { (starIndex, imageView) ->
            imageView.setOnClickListener {
                hideErrorLabel()
                rating = starIndex
                updateStars()
            }
        }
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

    fun hasRating(): Boolean = rating != -1

    /**
     * Returns -1 when nothing is chosen, and in that case also shows the error label as a side
     * effect.
     */
    fun getRating(): Int {
        if (rating == -1) {
            findViewById<AppCompatTextView>(ViewIds.textError)?.setVisible()
        }
        return rating
    }
}
