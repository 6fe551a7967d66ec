/*
 * Shows the screen that follows a sent rating, revealing either the high-rating or the low-rating
 * content according to the boolean RATING_RESULT extra. setupViews runs after the base onCreate,
 * sets up the toolbar, whose back button closes the screen, and makes the chosen container
 * visible.
 */
package com.dalretix.casaametller.presentation.expertTaster

import android.os.Bundle
import android.view.View
import analytics.PageVisit
import app.base2.ViewIds
import app.ui.BaseActivity
import app.util.ui.setVisible
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.widget.customview.CenteredTitleToolbar

class ExpertTasterRatingAnswerActivity : BaseActivity() {

    private val viewCache = mutableMapOf<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViews()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_expert_taster_rating_answer
    }

    override fun getTrackingEvent(): PageVisit? {
        return null
    }

    private fun setupViews() {
        // A missing extra defaults to false, which shows the low-rating content.
        val ratingResult = intent.getBooleanExtra("RATING_RESULT", false)

        // The non-null assertions make setup throw if the layout lacks the toolbar or the chosen
        // container.
        findCachedView<CenteredTitleToolbar>(ViewIds.toolbar)!!.setTitle(R.string.more_option_expertTaster)
        findCachedView<CenteredTitleToolbar>(ViewIds.toolbar)!!.setBackgroundColor(getColor(R.color.white))
        findCachedView<CenteredTitleToolbar>(ViewIds.toolbar)!!.setNavigationIcon(R.drawable.ic_back)
        findCachedView<CenteredTitleToolbar>(ViewIds.toolbar)!!.setNavigationOnClickListener { onNavigationClick(this, it) }

        val containerView =
            if (ratingResult) {
                findCachedView<View>(ViewIds.high_rating_product_content)
            } else {
                findCachedView<View>(ViewIds.low_rating_product_content)
            }

        containerView!!.setVisible()
    }

    private fun onNavigationClick(backg: ExpertTasterRatingAnswerActivity, view: View) {
        backg.finish()
    }

    // Looks up a view by id once and keeps it for later lookups
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            // Only views that are found get cached, so a missing id is looked up again on the next
            // call.
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T?
    }

    companion object {
    }
}
