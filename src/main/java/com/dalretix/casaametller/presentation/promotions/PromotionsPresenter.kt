/*
 * Drives the promotions screen. When the view attaches it loads the user session and the
 * promotions, then splits the promotions by their group flag into group and non-group lists and
 * builds date filters from the non-group start dates. applyFilter, searchPromotions and
 * showUnlockedPromotions later redraw the view from that stored state without loading again. The
 * session only supplies the user id that click tracking sends.
 */
package com.dalretix.casaametller.presentation.promotions

import analytics.Tracker
import app.ui.BasePresenter
import com.dalretix.casaametller.R
import app.util.ui.removeAccents
import app.model.FilterDateItem
import app.domain.promotion.GetPromotionsInteractor as PromotionsInteractor
import app.coupon.presentation.CouponDateHeaderMapper
import app.model2.Promotion
import app.model2.Promotions
import app.model2.UserSession
import app.usecase4.GetSessionUseCase
import util.StringProvider
import java.util.Date
import java.util.Locale

class PromotionsPresenter(
    private val getUserSessionInteractor: GetSessionUseCase,
    private val getPromotionsInteractor: PromotionsInteractor,
    private val firebaseTracking: Tracker,
) : BasePresenter<PromotionsView>() {

    /**
     * Holds every promotion from the last non-empty result, and searching looks through this whole
     * list rather than the filtered one.
     */
    private var promotions: List<Promotion> = listOf()
    private var lockedPromotions: List<Promotion> = listOf()
    private var unlockedPromotions: List<Promotion> = listOf()
    /**
     * Must be set before the promotions result arrives, because the see-all filter label is read
     * from it.
     */
    lateinit var stringProvider: StringProvider
    /**
     * Set only when the result has group promotions and a non-empty group name, so applyFilter
     * checks isInitialized before reading it.
     */
    private lateinit var group: String
    private var selectedFilter: FilterDateItem? = null
    /**
     * Stays empty until a non-null session arrives, so a click tracked before then is sent with an
     * empty id.
     */
    private var userId: String = ""

    private fun onGetPromotionsSuccess(result: Promotions) {
        if (!result.promotions.isNullOrEmpty()) {
            promotions = result.promotions
            // Every promotion must be a Promotion.PromotionDetailed, since this cast throws
            // otherwise. A false group flag puts a promotion here and a true one puts it in
            // unlockedPromotions.
            lockedPromotions = promotions.filter { !(it as Promotion.PromotionDetailed).group }
            unlockedPromotions = promotions.filter { (it as Promotion.PromotionDetailed).group }
            if (unlockedPromotions.isNotEmpty() && !result.group.isNullOrEmpty()) {
                group = result.group
                view.showUnlockedPromotions(unlockedPromotions)
            }
            if (lockedPromotions.isNotEmpty()) {
                // Builds one filter per distinct start date, in ascending order. Every non-group
                // promotion needs a start date, because a null one throws at the !! below.
                val filters =
                    lockedPromotions.sortedBy { it.startDate }
                        .map { it.startDate!! }.distinct()
                        .map {
                            CouponDateHeaderMapper().map(it)
                        }.toMutableList()
                val todayDate = Date()
                var indexToInitialSelect = -1
                // The last date already started is preselected; none when every date is still to come
                filters.forEachIndexed { i, header ->
                    if (header.date!!.before(todayDate)) indexToInitialSelect = i
                }
                if (indexToInitialSelect != -1) {
                    selectedFilter = filters[indexToInitialSelect]
                    filters[indexToInitialSelect].selected = true
                }
                // The see-all entry has no date and goes last, so the date filters keep their
                // indexes and indexToInitialSelect still points at the right one.
                filters.add(
                    FilterDateItem(
                        stringProvider.get(R.string.promotions_seeAll), null, false
                    )
                )
                // The index is -1 when no start date has passed yet, and then no filter is applied
                // below.
                view.showFilters(
                    filters,
                    indexToInitialSelect
                )
                selectedFilter?.let { applyFilter(it) }
            }
        } else {
            view.showEmptyState()
        }
        view.onDialogDismissed()
    }

    private fun loadPromotions() {
        view.onViewReady()
        execute(getPromotionsInteractor, ::onGetPromotionsSuccess)
    }

    private fun onGetUserSessionSuccess(session: UserSession?) {
        if (session != null) {
            userId = session.userId
        }
    }

    override fun onViewAttached() {
        loadUserSession()
        loadPromotions()
    }

    private fun loadUserSession() {
        execute(getUserSessionInteractor, ::onGetUserSessionSuccess)
    }

    override fun cancelRequests() {
        getPromotionsInteractor.cancelJob()
    }

    fun applyFilter(filter: FilterDateItem) {
        selectedFilter = filter
        // A filter with no date is the see-all entry and keeps every non-group promotion, while a
        // dated filter keeps only those whose start date equals it exactly.
        val filteredPromotions = if (filter.date != null) {
            lockedPromotions.filter { it.startDate == filter.date }
        } else {
            lockedPromotions
        }
        if (!unlockedPromotions.isNullOrEmpty() && ::group.isInitialized) {
            view.showGroupName(group)
            // At most two group promotions are previewed. With five, the first two show along with
            // the view-all button, and with two, both show and the button is hidden.
            if (unlockedPromotions.size > 2) {
                view.showPromotionPreview(unlockedPromotions.subList(0, 2))
                view.showViewAllButton()
            } else {
                view.showPromotionPreview(unlockedPromotions)
                view.hideViewAllButton()
            }
        } else {
            // Runs only when there are no group promotions with a group name.
            view.clearPromotions()
        }
        if (!filteredPromotions.isNullOrEmpty()) view.showLockedPromotions(filteredPromotions.filter { !(it as Promotion.PromotionDetailed).group })
    }

    /**
     * Matching ignores accents and letter case in the default locale, so an empty query matches
     * every promotion.
     */
    fun searchPromotions(filter: String) {
        val result = promotions.filter { promotion ->
            promotion.description.removeAccents().lowercase(Locale.getDefault())
                .contains(filter.removeAccents().lowercase(Locale.getDefault()))
        }
        view.clearPromotions()
        if (result.isNotEmpty()) {
            view.showSearchResults(result)
        } else {
            view.showNoSearchResults()
        }
    }

    /**
     * Shows the whole group list behind the view-all button and hides the button.
     */
    fun showUnlockedPromotions() {
        view.showPromotionPreview(unlockedPromotions)
        view.hideViewAllButton()
    }

    fun reapplySelectedFilter() {
        selectedFilter?.let { applyFilter(it) }
    }

    fun trackPromotionClick(promotionId: String) {
        firebaseTracking.trackEvent(
            name = "promotion",
            map = mutableMapOf<String, Any>(
                "userID" to userId,
                "promotion_ID" to promotionId,
                "screenName" to "promotions",
            )
        )
    }
}
