package app.mapper

import app.model2.FavouriteShop
import app.model2.OpenDateHourShop
import app.model2.OpenDayHour
import app.model2.Shop
import com.dalretix.casaametller.data.api.response.common.ShopApiModel
import com.dalretix.casaametller.data.api.response.shops.OpenDateHourShopApiModel
import com.dalretix.casaametller.data.api.response.shops.OpenDayHourShopApiModel

fun OpenDateHourShopApiModel.toOpenDateHour(): OpenDateHourShop {
    return OpenDateHourShop(
        date ?: "",
        openHours,
        end_date
    )
}

/**
 * A missing day becomes 0.
 */
fun OpenDayHourShopApiModel.toOpenDayHour(): OpenDayHour {
    return OpenDayHour(
        day ?: 0,
        range
    )
}

/**
 * Contact groups are flattened into one list, null list entries are dropped, and the thirteenth
 * argument is always false. Missing
 * text becomes empty and missing coordinates become 0.0.
 */
fun ShopApiModel.toShop(): Shop {
    return Shop(
        shopId ?: "",
        latitude ?: 0.0,
        longitude ?: 0.0,
        distance,
        city ?: "",
        contacts.flatMap { it?.phoneNumbers.orEmpty() },
        zipCode ?: "",
        openHourList.mapNotNull { it?.toOpenDayHour() },
        images.filterNotNull(),
        address,
        specificHourList.mapNotNull { it?.toOpenDateHour() },
        icons.filterNotNull(),
        false,
        code ?: "",
        aperturaES ?: "",
        aperturaCAT ?: "",
        reformaES ?: "",
        reformaCAT ?: "",
        name
    )
}

/**
 * The part of a shop kept on the device as the favourite: its first phone and first image.
 */
fun Shop.toFavouriteShop(): FavouriteShop =
    FavouriteShop(id, code, address, phones.firstOrNull(), images.firstOrNull())
