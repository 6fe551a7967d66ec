package com.dalretix.casaametller.data.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Moshi adapter for the API's java.util.Date fields, in the form of the product info dates:
 * yyyy-MM-dd'T'HH:mm:ss.SSSZ. A JSON null stays null.
 */
class DateAdapter {

    private fun format() = SimpleDateFormat(PATTERN, Locale.US)

    @FromJson
    fun fromJson(date: String?): Date? = date?.let { format().parse(it) }

    @ToJson
    fun toJson(date: Date?): String? = date?.let { format().format(it) }

    companion object {
        const val PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
    }
}
