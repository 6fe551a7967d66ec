/*
 * Relative widths that formatImageUrl puts into the transcoder URL.
 */
package app.util.ui

enum class ImageSize(val size: Int) {
    THUMB(20), MEDIUM(50), LARGE(100)
}
