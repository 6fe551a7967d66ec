/*
 * Serializable news data passed as an intent extra to the detail screen.
 */
package com.dalretix.casaametller.presentation.news.detail

import java.io.Serializable
import java.util.Date

class NewDetail(
    val title: String,
    val content: String,
    val imageUrl: String?,
    val url: String,
    val date: Date
) : Serializable
