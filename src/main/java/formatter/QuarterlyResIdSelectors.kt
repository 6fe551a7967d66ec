package formatter

import androidx.annotation.ColorRes
import com.dalretix.casaametller.R

/**
 * One resource per quarterly discount tier, chosen by app.util.QuarterlyCouponResIdSelector.
 * Colour resources serve as backgrounds, images and text colours alike.
 */
abstract class QuarterlyResIdSelector(@ColorRes val low: Int, @ColorRes val medium: Int, @ColorRes val high: Int)

/** Background of an available quarterly coupon row. */
class QuarterlyTextResIdSelector : QuarterlyResIdSelector(R.color.quarterly_low, R.color.quarterly_medium, R.color.quarterly_high)

/** Border image of an available quarterly coupon row. */
class FlashTextResIdSelector : QuarterlyResIdSelector(R.color.quarterly_low_border, R.color.quarterly_medium_border, R.color.quarterly_high_border)

/** Background of a quarterly coupon on the home tab. */
class PriceBackgroundResIdSelector : QuarterlyResIdSelector(R.color.quarterly_low, R.color.quarterly_medium, R.color.quarterly_high)

/** Border of a quarterly coupon on the home tab. */
class FlashBackgroundResIdSelector : QuarterlyResIdSelector(R.color.quarterly_low_border, R.color.quarterly_medium_border, R.color.quarterly_high_border)

/** Header colour of a quarterly coupon's detail. */
class PriceTextResIdSelector : QuarterlyResIdSelector(R.color.quarterly_low, R.color.quarterly_medium, R.color.quarterly_high)

/** Discount background of a quarterly coupon's detail. */
class PercentageTextResIdSelector : QuarterlyResIdSelector(R.color.quarterly_low_border, R.color.quarterly_medium_border, R.color.quarterly_high_border)
