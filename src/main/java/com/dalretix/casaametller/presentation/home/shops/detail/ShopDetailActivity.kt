/*
 * Shows one shop's detail screen, driven by an injected presenter through the ShopDetailView
 * callbacks. In onCreate the presenter is attached, and then the "shop" extra is read. A full shop
 * goes to onShopChanged, and an id goes to loadShop. The presenter then calls the show and hide
 * methods, which make each section's title, content and separator visible and fill them. Back
 * presses from both the system and the on-screen button go through finishIfUnchanged. The
 * presenter answers with showDiscardChanges to close the screen. A loading indicator is shown on
 * onViewReady and dismissed on onDialogDismissed. The presenter is released in onDestroy.
 */
package com.dalretix.casaametller.presentation.home.shops.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dalretix.casaametller.R
import com.google.android.material.tabs.TabLayoutMediator
import analytics.PageVisit
import app.model2.Shop
import adapters.ImagesPagerAdapter
import adapters.PairListAdapter
import app.ui.progress.LoadingIndicator
import app.util.ui.addPhoneLinks
import app.util.ui.setGone as gone
import app.util.ui.setStatusBarStyle
import app.util.ui.showShopDialog
import app.util.ui.styleLinksWithoutUnderline
import app.util.ui.setVisible as visible
import ui.shops.BaseServiceAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_shop_detail.*

@AndroidEntryPoint
class ShopDetailActivity : HiltShopDetailActivity(), ShopDetailView {

    // Reports this screen as "shops_detail" within the "shops" section.
    override fun getTrackingEvent(): PageVisit = PageVisit("shops_detail", "shops")

    override fun getLayoutId(): Int = R.layout.activity_shop_detail

    // Injected by Hilt. It must be attached before the selection extra is handled, because loading
    // the shop calls back into this view.
    @Inject
    lateinit var presenter: ShopDetailPresenter

    // region Components
    @Inject
    lateinit var spinnerLoading: LoadingIndicator
    // endregion

    // region View presentation
    override fun showDiscardChanges() {
        // Hands the launching intent back as the result data, so the caller receives the same
        // extras it sent, with RESULT_OK.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // Each item pairs a nested pair with an optional label, and rows use the item_schedule layout.
    override fun showSchedules(list: List<Pair<Pair<Any?, String?>, String?>>) {
        textTitleSpecificHour.visible()
        recyclerSpecificHour.visible()
        viewSeparatorSpecificHour.visible()
        recyclerSpecificHour.adapter = createSpecificHourAdapter(list)
    }

    override fun showOpeningHours(list: List<Pair<Any, String?>>) {
        textTitleSchedule.visible()
        recyclerSchedule.visible()
        viewSeparatorSchedule.visible()
        recyclerSchedule.adapter = createScheduleAdapter(list)
    }

    override fun showLocation(shop: Shop) {
        textTitleAddress.visible()
        textAddress.visible()
        textDistance.visible()
        buttonHowArrive.visible()
        viewSeparatorAddress.visible()
        textAddress.text = shop.address
        // The shop's coordinates are captured in the listener and passed to the map when the
        // button is tapped.
        buttonHowArrive.setOnClickListener { navigator.openMap(this, shop.latitude, shop.longitude) }
    }

    override fun showShopEdit(shop: Shop) {
        // The shop is stored in the presenter first, so saveFavourite in the dialog callback acts
        // on this shop.
        presenter.setShop(shop)
        showShopDialog(shop) { presenter.saveFavourite() }
    }

    override fun openContact(advice: String) {
        close_advice_text_view.visible()
        viewSeparatorAdvice.visible()
        close_advice_text_view.text = advice
    }

    override fun showTags(servicesIcons: List<String>) {
        // Service icons scroll sideways in a single row.
        recyclerServices.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerServices.adapter = createServicesAdapter(servicesIcons)
        recyclerServices.isNestedScrollingEnabled = false
        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL)
        // The custom divider is applied only if the drawable resolves. Otherwise the decoration
        // keeps its default divider.
        ContextCompat.getDrawable(this, R.drawable.divider_shops_services)?.let { itemDecoration.setDrawable(it) }
        recyclerServices.addItemDecoration(itemDecoration)
        textTitleServices.visible()
        recyclerServices.visible()
        viewSeparatorServices.visible()
    }

    private fun createSpecificHourAdapter(list: List<Pair<Pair<Any?, String?>, String?>>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return SpecificHourAdapter(list)
    }

    private fun createScheduleAdapter(list: List<Pair<Any, String?>>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return ScheduleAdapter(list)
    }

    private fun createServicesAdapter(list: List<String>): RecyclerView.Adapter<RecyclerView.ViewHolder> =
        ServicesAdapter(list)

    // Uses the same row layout and view holder as ScheduleAdapter and differs only in the item
    // type.
    class SpecificHourAdapter(list: List<Pair<Pair<Any?, String?>, String?>>) :
        PairListAdapter<Pair<Pair<Any?, String?>, String?>>(list) {
        override fun getLayoutForItem(position: Int, obj: Pair<Pair<Any?, String?>, String?>) =
            R.layout.item_schedule

        override fun createViewHolder(view: View, viewType: Int) =
            PairListAdapter.ViewHolderFactory.createViewHolder(view)
    }

    class ScheduleAdapter(list: List<Pair<Any, String?>>) : PairListAdapter<Pair<Any, String?>>(list) {
        override fun getLayoutForItem(position: Int, obj: Pair<Any, String?>) =
            R.layout.item_schedule

        override fun createViewHolder(view: View, viewType: Int) =
            PairListAdapter.ViewHolderFactory.createViewHolder(view)
    }

    // Every item uses item_shop_service, and that layout id also serves as the view type.
    class ServicesAdapter(list: List<String>): BaseServiceAdapter<String>(list){
        override fun getViewType(position: Int, item: String): Int {
            return R.layout.item_shop_service
        }

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return BaseServiceAdapter.ViewHolderFactory.createViewHolder(view)
        }
    }
    // endregion

    // region Navigation
    override fun onBackPressed() {
        // The base back handling is not called, so the screen closes only when the presenter
        // decides to.
        presenter.finishIfUnchanged()
    }
    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(isLightStatusBar = false)
        presenter.attachView(this)
        setupClickListeners()
        // The extra must be present and must be a ShopSelection. A missing extra throws at the
        // not-null assertion, and any other type fails the cast.
        val shopSelectionArg: ShopSelection = intent.getSerializableExtra("shop")!! as ShopSelection
        // ShopSelection is sealed, so these two branches cover every case.
        when (shopSelectionArg) {
            is ShopSelection.Shop -> {
                presenter.onShopChanged(shopSelectionArg.shop)
            }
            is ShopSelection.Id -> {
                presenter.loadShop(shopSelectionArg.id)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.release()
    }
    // endregion

    override fun onTopInsetChanged(insetTop: Int) {
        super.onTopInsetChanged(insetTop)
        backButton.apply {
            // The back button is pushed down by the top inset so it sits below the status bar.
            // Reassigning layoutParams makes the view apply the new margin.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, insetTop, 0, 0)
            layoutParams = params
        }
    }

    // region Click listeners
    private fun setupClickListeners() {
        // Both back paths share the same presenter check.
        backButton.setOnClickListener { presenter.finishIfUnchanged() }
        favoriteButton.setOnClickListener { presenter.toggleFavourite() }
    }
    // endregion

    override fun hideTags() {
        textTitleServices.gone()
        recyclerServices.gone()
        viewSeparatorServices.gone()
    }

    override fun hideFavouriteIcon() {
        // The icon only reflects favourite state. Toggling it is left to the presenter.
        favoriteButton.setImageResource(R.drawable.ic_favorito_round_off)
    }

    override fun showFavouriteIcon() {
        favoriteButton.setImageResource(R.drawable.ic_favorito_round_on)
    }

    override fun showPhotos(images: List<String>) {
        imagesPager.run {
            adapter = ImagesPagerAdapter(images)
            orientation = ViewPager2.ORIENTATION_HORIZONTAL

        }
    }

    override fun showDescription(phones: String) {
        textTitlePhone.visible()
        textPhone.visible()
        textPhone.text = phones
        // Phone numbers are turned into links first, and then their underline is removed. Styling
        // before linking would find no links to restyle.
        textPhone.addPhoneLinks()
        textPhone.styleLinksWithoutUnderline()
    }

    override fun showPhotosPager() {
        pageIndicatorImages.visible()
        // The mediator links the indicator tabs to the pager pages, one tab per image.
        TabLayoutMediator(
            pageIndicatorImages, imagesPager
        ) { tab, _ ->
            imagesPager.setCurrentItem(tab.position, true)

        }.attach()
    }

    companion object {
        /**
         * Creates the [Intent] required to initialize the screen [ShopDetailActivity].
         *
         * @param context Context to obtain the package from where to create the desired [Intent].
         * @param bundle Data to pass to the created [Intent] as extras, in this case, the selected
         * shop or its id.
         */
        fun createIntent(context: Context, bundle: ShopSelection): Intent {
            // The key "shop" must match the key read in onCreate.
            return Intent(context, ShopDetailActivity::class.java).apply { putExtra("shop", bundle) }
        }
    }

    override fun onViewReady() {
        // Shown once the view is ready and kept until onDialogDismissed dismisses it.
        spinnerLoading.show(this)
    }

    override fun onDialogDismissed() {
        spinnerLoading.dismiss()
    }

}
