/*
 * Maps an API news model onto the domain News type.
 */
package app.model2

import com.dalretix.casaametller.data.api.response.news.NewsApiModel

/**
 * Arguments are positional and must keep News's constructor order.
 */
fun NewsApiModel.toNews() = News(
    image,
    title,
    description,
    url,
    date
)
