package app.model2

import java.io.Serializable

/**
 * A shop as searched and shown; isFavourite is set by the use cases from the stored favourite.
 */
data class Shop(
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val distance: Double?,
    val city: String,
    val phones: List<String>,
    val zipCode: String,
    val openDays: List<OpenDayHour>,
    val images: List<String>,
    val address: String?,
    val specificDays: List<OpenDateHourShop>,
    val services: List<String>,
    var isFavourite: Boolean,
    val code: String,
    val aperturaES: String,
    val aperturaCAT: String,
    val reformaES: String,
    val reformaCAT: String,
    val name: String?
) : DataModel(), Serializable
