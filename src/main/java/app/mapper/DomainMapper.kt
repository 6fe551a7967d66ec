package app.mapper

import app.model2.DataModel
import app.model2.toNews
import com.dalretix.casaametller.data.api.response.common.ShopApiModel
import com.dalretix.casaametller.data.api.response.news.NewsApiModel
import com.dalretix.casaametller.data.api.response.promotions.PromotionApiModel
import com.dalretix.casaametller.data.api.response.steps.RewardApiModel
import com.dalretix.casaametller.data.api.response.tickets.TicketApiModel
import com.dalretix.casaametller.data.api.response.tutorial.ItemTutorialApiModel

fun <E> List<E>.toDomainList(): List<DataModel> {
    return this.map { it.toDomain() }
}

fun <E> E.toDomain(): DataModel {
    return when (this) {
        is ShopApiModel -> toShop()
        is NewsApiModel -> toNews()
        is ItemTutorialApiModel -> toTutorialItem()
        // Resolves to PromotionApiModel's own member mapper
        is PromotionApiModel -> toDomain()
        is TicketApiModel -> toTicket()
        is RewardApiModel -> toReward()
        else -> {
            // Types without a branch, and null elements, become a plain DataModel instead of
            // failing.
            DataModel()
        }
    }
}
