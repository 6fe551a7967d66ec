/*
 * Loads the AppConfig; get forwards to getConfig so generic Repository code can load it.
 */
package app.repository

import app.model2.AppConfig
import app.result.Either
import app.result.ErrorKind

/**
 * The app's remote configuration.
 */
interface TutorialRepository : Repository<AppConfig> {
    fun getConfig(): Either<ErrorKind, AppConfig>

    override fun get() = getConfig()
}
