/*
 * Shows a swipeable list of tutorial pages passed in the launching intent and turns a tap on a
 * page into navigation. onCreate attaches the presenter, reads the TutorialBundle and gives its
 * items to a TutorialAdapter. The adapter's tap callback goes to
 * TutorialPresenter.onTutorialSelected, which calls back one of the three open methods here. Each
 * of those navigates and then finishes the activity, as does the close button.
 */
package com.dalretix.casaametller.presentation.tutorial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import app.model2.ItemTutorial
import app.ui.progress.LoadingIndicator
import analytics.PageVisit
import tutorial.TutorialAdapter
import com.dalretix.casaametller.R
import webview.WebPageArgs
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.util.ui.setVisible
import javax.inject.Inject

class TutorialActivity : InjectableTutorialActivity(), TutorialView {

    companion object {
        /**
         * Puts the bundle under the "tutorial" key, the same key onCreate reads back.
         */
        fun createIntent(context: Context, bundle: TutorialBundle): Intent =
            Intent(context, TutorialActivity::class.java).apply {
                putExtra("tutorial", bundle)
            }
    }

    override fun getLayoutId(): Int = com.dalretix.casaametller.R.layout.activity_tutorial

    override fun getTrackingEvent(): PageVisit {
            return PageVisit(
                "tutorial",
                "home"
            )
        }

    override fun openExternalLink(url: String) {
        navigator.openUrl(this, url)
        finish()
    }

    /**
     * Opens home before the URL, then finishes; openExternalLink skips the home step.
     */
    override fun openExternalLinkAfterReset(url: String) {
        navigator.openHome(this)
        navigator.openUrl(this, url)
        finish()
    }

    override fun openWebViewLink(url: String) {
        navigator.openHome(this)
        // The web page gets an empty title and type "url", with the tutorial's deeplink as its
        // data.
        navigator.openWebPage(this, WebPageArgs(title = "", data = url, type = "url"))
        finish()
    }

    @Inject
    lateinit var presenter: TutorialPresenter

    @Inject
    lateinit var router: LoadingIndicator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attached before the adapter is set, so page taps routed through the presenter reach this
        // view.
        presenter.attachView(this)
        initCloseButton()
        // Requires a TutorialBundle with non-null items under "tutorial", as createIntent builds
        // it; a missing extra or null items throws here.
        val tutorials = (intent.extras?.getSerializable("tutorial") as TutorialBundle).items!!
        showTutorials(tutorials)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.release()
    }

    private fun initCloseButton() {
        findViewById<ImageView>(R.id.tutorial_close_button)
            .setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        navigator.openHome(this)
        finish()
    }

    private fun initTabLayout() {
        val tabLayout = findViewById<TabLayout>(R.id.pageIndicatorTutorial)
        val viewPager = findViewById<ViewPager2>(R.id.tutorial_view_pager)
        TabLayoutMediator(tabLayout, viewPager) { tab, position -> configureTab(tab, position) }.attach()
        tabLayout.setVisible()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val viewPager = findViewById<ViewPager2>(R.id.tutorial_view_pager)
        viewPager.setCurrentItem(tab.position, true)
    }

    private fun showTutorials(tutorials: List<ItemTutorial>) {
        val viewPager = findViewById<ViewPager2>(R.id.tutorial_view_pager)
        viewPager.setAdapter(TutorialAdapter(tutorials) { presenter.onTutorialSelected(it) })
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)

        // A single page gets no tab indicator; with two or more pages, the tabs are linked to the
        // pager.
        if (tutorials.size > 1) initTabLayout()
    }
}
