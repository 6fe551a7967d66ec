/*
 * Loads news; get forwards to getNews so generic Repository code can load it.
 */
package app.repository

import app.model2.News
import app.result.Either
import app.result.ErrorKind

interface NewsRepository : Repository<List<News>> {
    fun getNews(): Either<ErrorKind, List<News>>

    override fun get() = getNews()
}
