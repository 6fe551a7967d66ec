package com.dalretix.casaametller.data.api.response.productinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.model2.ProductInfo

import app.util.ui.parseDate

@JsonClass(generateAdapter = true)
data class ProductInfoApiModel(
		@Json(name = "id") val id: Int,
		@Json(name = "name") val name: String,
		@Json(name = "url") val url: String,
		@Json(name = "date") val date: String
) {
	/**
	 * date must match yyyy-MM-dd'T'HH:mm:ss.SSSZ: milliseconds after the seconds, then a numeric
	 * zone offset.
	 */
	fun toDomain() = ProductInfo(
			id,
			name,
			url,
			date.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
	)
}
