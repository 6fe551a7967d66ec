/*
 * Models the banners shown in a list. Every banner carries an id, a first text line, and string
 * and drawable resource ids. One variant adds a day count; the other adds a secondary line,
 * optional dates, colors, a quarterly flag and sticker text. Equality and hashing use only the id.
 */
package app.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class BannerItem(
    val id: Int,
    val firstLine: String,
    @StringRes val statusButtonTextResId: Int,
    @DrawableRes val backgroundResId: Int,
    @DrawableRes val backgroundBorderResId: Int
) {

    class DaysBanner(
        id: Int,
        firstLine: String,
        @StringRes statusButtonTextResId: Int,
        @DrawableRes backgroundResId: Int,
        @DrawableRes backgroundBorderResId: Int,
        val days: Int
    ) : BannerItem(id, firstLine, statusButtonTextResId, backgroundResId, backgroundBorderResId)

    class ValidityBanner(
        id: Int,
        firstLine: String,
        val secondaryLine: String,
        val fromDate: String?,
        val untilDate: String?,
        @ColorRes val contentColorResId: Int,
        @DrawableRes val statusButtonBackgroundResId: Int,
        @StringRes statusButtonTextResId: Int,
        @DrawableRes backgroundResId: Int,
        @DrawableRes backgroundBorderResId: Int,
        val isQuarterly: Boolean,
        val optionalStickerText: String
    ) : BannerItem(id, firstLine, statusButtonTextResId, backgroundResId, backgroundBorderResId)

    /**
     * Any two BannerItems with the same id are equal, even across subclasses: a DaysBanner with id
     * 3 equals a ValidityBanner with id 3.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is BannerItem) {
            false
        } else {
            other.id == this.id
        }
    }

    override fun hashCode(): Int {
        return id
    }
}
