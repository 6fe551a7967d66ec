/*
 * Shows promotions with a horizontal strip of date filters, a group section with a "show more"
 * button, and a search mode that swaps the toolbar for a text input. The presenter is attached in
 * onCreate and calls back through the PromotionsView methods to fill the recyclers and switch
 * empty states. User actions (date tap, search text, show more, promotion tap) are sent back to
 * the presenter. Pending presenter requests are cancelled in onDestroy.
 */
package com.dalretix.casaametller.presentation.promotions

import ui.adapter.FilterAdapter
import ui.adapter.PromotionAdapter
import analytics.PageVisit
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.promotions.detail.PromotionDetailBundle
import app.model2.Promotion
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_promotions.*
import app.model.FilterDateItem
import app.ui.progress.LoadingIndicator
import app.util.ui.clearText
import app.util.ui.setGone as gone
import app.util.ui.setInvisible as invisible
import app.util.ui.setDrawableClickListeners
import app.util.ui.setVisible as visible

class PromotionsActivity : HiltPromotionsActivity(), PromotionsView {
  @Inject
  lateinit var presenter: PromotionsPresenter

  @Inject
  lateinit var spinnerLoading: LoadingIndicator

  /**
   * Created by showLockedPromotions and refreshed in place afterwards; showSearchResults checks
   * isInitialized and falls back to creating it.
   */
  private lateinit var adapterPromotions: PromotionAdapter<Promotion>
  /**
   * showPromotionPreview reads this without an isInitialized check, so showUnlockedPromotions must
   * have run first or an UninitializedPropertyAccessException is thrown.
   */
  private lateinit var adapterGroupPromotions: PromotionAdapter<Promotion>

  override fun getTrackingEvent(): PageVisit = PageVisit("promotions_list", "promotions")
  override fun getLayoutId(): Int = R.layout.activity_promotions

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Attached before setupViews wires the listeners, so any presenter call those listeners
    // trigger already has a view to report to.
    presenter.attachView(this)
    setupViews()
  }

  override fun onViewReady() {
    spinnerLoading.show(this)
  }

  override fun showFilters(dates: List<FilterDateItem>, selectedIndex: Int) {
    // Each call builds a fresh adapter; the layout manager is set before scrolling so the selected
    // index can be brought into view.
    recyclerFilterDates.adapter = dates.createDateAdapter()
    setupDateRecycler()
    recyclerFilterDates.scrollToPosition(selectedIndex)
  }

  override fun showEmptyState() {
    recyclerFilterDates.invisible()
    recyclerPromotions.gone()
    viewEmptyPromotionList.visible()
  }

  /**
   * The also chain runs the three view changes in order; the returned value is not used by the
   * caller.
   */
  private fun showSearchBar() = toolbar.invisible()
    .also { inputSearch.visible() }
    .also { recyclerFilterDates.gone() }

  override fun showNoSearchResults() {
    recyclerPromotions.gone()
    viewEmptySearchPromotionList.visible()
  }

  override fun showUnlockedPromotions(promotions: List<Promotion>) {
    adapterGroupPromotions = promotions.createPromotionAdapter() as PromotionAdapter<Promotion>
    setupGroupRecycler()
  }

  override fun clearPromotions() {
    textGroup.gone()
    recyclerGroupPromotions.gone()
    buttonShowMore.gone()
  }

  override fun showSearchResults(promotions: List<Promotion>) {
    // Before any date list was shown (no date preselected, or only group promotions) the list is
    // created here.
    if (!::adapterPromotions.isInitialized) return showLockedPromotions(promotions)
    // The existing adapter is reused, so the list and its layout manager are not rebuilt on every
    // search.
    adapterPromotions.submitList(promotions)
    recyclerPromotions.visible()
    viewEmptySearchPromotionList.gone()
  }

  override fun showGroupName(group: String) {
    textGroup.text = getString(R.string.promotions_list_being_part, group)
    textGroup.visible()
  }

  override fun showLockedPromotions(promotions: List<Promotion>) {
    // Any previous adapter is replaced and attached to the recycler by setupPromotionRecycler.
    adapterPromotions = promotions.createPromotionAdapter() as PromotionAdapter<Promotion>
    setupPromotionRecycler()
    recyclerPromotions.visible()
    viewEmptySearchPromotionList.gone()
  }

  override fun showViewAllButton() {
    buttonShowMore.visible()
  }

  override fun hideViewAllButton() {
    buttonShowMore.gone()
  }

  override fun showPromotionPreview(promotions: List<Promotion>) {
    adapterGroupPromotions.submitList(promotions)
    recyclerGroupPromotions.visible()
  }

  override fun onDialogDismissed() {
    spinnerLoading.dismiss()
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.cancelRequests()
  }

  // Only one date filter is selected at a time
  private fun List<FilterDateItem>.createDateAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> =
    FilterDateAdapter(this) { filterDate ->
      find { it.selected }?.selected = false
      // The earlier deselect changes the toggle's outcome: tapping unselected B while A is
      // selected sets A false and B true, but tapping the selected A sets A false and then back to
      // true, so it stays selected.
      filterDate.selected = !filterDate.selected
      // A full refresh is used because up to two items can change state on one tap.
      recyclerFilterDates.adapter?.notifyDataSetChanged()
      presenter.applyFilter(filterDate)
    }

  private fun List<Promotion>.createPromotionAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> =
    PromotionItemAdapter(this) {
      // The id is sent as a String, and the click is tracked before navigating to the detail
      // screen.
      presenter.trackPromotionClick(promotionId = it.id.toString())
      navigator.openPromotionDetail(this@PromotionsActivity, PromotionDetailBundle.Promotion(it))
    }

  private fun showDateFilters() {
    inputSearch.clearText()
    toolbar.visible()
    inputSearch.gone()
    recyclerFilterDates.visible()
    // After leaving search mode, the presenter restores the list for the date filter that is still
    // marked selected.
    presenter.reapplySelectedFilter()
  }

  private fun setupDateRecycler() {
    recyclerFilterDates.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
  }


  private fun setupGroupRecycler() {
    recyclerGroupPromotions.layoutManager = LinearLayoutManager(
      this,
      RecyclerView.VERTICAL,
      false,
    )
    recyclerGroupPromotions.adapter = adapterGroupPromotions
  }

  private fun setupPromotionRecycler() {
    recyclerPromotions.layoutManager = LinearLayoutManager(
      this,
      RecyclerView.VERTICAL,
      false,
    )
    recyclerPromotions.adapter = adapterPromotions
  }

  private fun setupViews() {
    toolbar.apply {
      setNavigationIcon(R.drawable.ic_back)
      setNavigationOnClickListener(::onNavigationClicked)
      setTitle(R.string.more_option_promotions)
      inflateMenu(R.menu.promotions_menu)
      setOnMenuItemClickListener(::onMenuItemClicked)
    }

    // The first handler leaves search mode through showDateFilters, and the second only empties
    // the field while search stays open.
    inputSearch.setDrawableClickListeners(::showDateFilters) {
      inputSearch.clearText()
    }

    inputSearch.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(editable: Editable?) {
        // Every edit sends the whole current text to the presenter, so each keystroke starts a new
        // search.
        presenter.searchPromotions(inputSearch.text.toString())
      }

      override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
    })

    buttonShowMore.setOnClickListener(::onShowMoreClicked)

    // One decoration is shared by both lists; the custom drawable is applied only when getDrawable
    // returns non-null, otherwise the default divider stays.
    val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
    ContextCompat.getDrawable(this, R.drawable.divider_promotion)?.also(divider::setDrawable)
    recyclerPromotions.addItemDecoration(divider)
    recyclerGroupPromotions.addItemDecoration(divider)
  }

  private fun onNavigationClicked(view: View) = finish()

  private fun onMenuItemClicked(item: MenuItem): Boolean {
    if (item.itemId == R.id.search) {
      showSearchBar()
      // An empty query is sent as soon as search opens, so the presenter can fill the list before
      // anything is typed.
      presenter.searchPromotions("")
      return true
    }

    // Returning false leaves any other menu item unhandled here.
    return false
  }

  private fun onShowMoreClicked(view: View) = presenter.showUnlockedPromotions()

  /**
   * Every date chip uses the single layout item_filter_date, whose id also serves as the view
   * type.
   */
  class FilterDateAdapter(
    list: List<FilterDateItem>,
    clickHandler: (FilterDateItem) -> Unit
  ) : FilterAdapter<FilterDateItem>(list, clickHandler) {
    override fun getViewType(position: Int, obj: FilterDateItem): Int =
      R.layout.item_filter_date

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder =
      FilterAdapter.FilterViewHolderFactory.create(view)
  }

  /**
   * Every promotion row uses item_promotion as both its layout and its view type.
   */
  class PromotionItemAdapter(
    list: List<Promotion>,
    clickHandler: (Promotion) -> Unit
  ) : PromotionAdapter<Promotion>(list, clickHandler) {
    override fun getViewType(position: Int, obj: Promotion): Int =
      R.layout.item_promotion

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder =
      PromotionAdapter.PromotionViewHolderFactory.create(view)
  }

  companion object {
    /**
     * Builds a plain Intent for this screen with no extras, since the screen loads everything
     * through the presenter.
     */
    fun createIntent(context: Context): Intent =
      Intent(context, PromotionsActivity::class.java)
  }
}
