/*
 * Lists the screen operations the promotions presenter calls: the group preview with its view-all
 * button, date filters, the non-group list, search results and the empty states.
 */
package com.dalretix.casaametller.presentation.promotions

import app.ui.BaseView
import app.model.FilterDateItem
import app.model2.Promotion

interface PromotionsView : BaseView {

    fun showGroupName(group: String)

    fun showUnlockedPromotions(promotions: List<Promotion>)

    fun showLockedPromotions(promotions: List<Promotion>)

    fun showViewAllButton()

    fun showEmptyState()

    /**
     * selectedPosition is -1 when no filter is preselected.
     */
    fun showFilters(filters: List<FilterDateItem>, selectedPosition: Int)

    fun showSearchResults(results: List<Promotion>)

    fun showNoSearchResults()

    fun showPromotionPreview(promotions: List<Promotion>)

    fun hideViewAllButton()

    fun clearPromotions()
}
