/*
 * Describes an app update prompt and decides from the store and device versions whether the update
 * is mandatory or optional.
 */
package app.model2

data class UpdateApp(
        val title: String = "",
        val description: String = "",
        val accept: String = "",
        val cancel: String = "",
        val link: String = "",
        val mustUpdate: Boolean = false,
        val storeVersion: VersionNumber = VersionNumber(),
        val deviceVersion: VersionNumber = VersionNumber()
) {
    /**
     * True only when compareTo returns exactly 1. With an equal or older store version, both
     * update flags are false.
     */
    private val isStoreNewer: Boolean
        get() = this.storeVersion.compareTo(this.deviceVersion) == 1

    val isMandatoryUpdate: Boolean
        get() = isStoreNewer && mustUpdate

    val isOptionalUpdate: Boolean
        get() = isStoreNewer && !mustUpdate
}
