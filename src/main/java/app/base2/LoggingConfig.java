/*
 * Holds the OkHttp logging level; NONE makes HttpLoggingInterceptor log nothing.
 */
package app.base2;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingConfig {

    public static final HttpLoggingInterceptor.Level LOG_LEVEL = HttpLoggingInterceptor.Level.NONE;
}
