package app.model2

/**
 * Remote configuration of the app, kept by ConfigStore.
 */
data class AppConfig(
    val transcoderUrl: String,
    val geofencingRadius: Int,
    val ratingEnabled: Boolean
)
