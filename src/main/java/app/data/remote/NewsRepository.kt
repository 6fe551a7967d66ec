package app.data.remote

import app.mapper.executeAndTransform
import app.mapper.toDomainList
import app.model2.News
import app.network.ApiService
import app.result.Either
import app.result.ErrorKind
import com.dalretix.casaametller.data.api.response.news.NewsApiModel

/**
 * Fetches the whole news list in one call, with no paging or language parameters.
 */
class NewsRepository(
    private val apiService: ApiService
) : app.repository.NewsRepository {

    /**
     * Retrieve News from the api.
     *
     * @return The news
     */
    override fun getNews(): Either<ErrorKind, List<News>> =
        apiService.getNews().executeAndTransform(NewsMapper)

    // Mappers
    private object NewsMapper : (List<NewsApiModel>) -> List<News> {
        override fun invoke(response: List<NewsApiModel>): List<News> =
            response.toDomainList() as List<News>
    }
}
