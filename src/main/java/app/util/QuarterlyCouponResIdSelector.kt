package app.util

import formatter.QuarterlyResIdSelector

/**
 * Quarterly coupons are styled by the size of their discount: up to 5, up to 10, or more. The
 * selector passed in says which resource (background, border, text colour) of that tier is wanted.
 */
class QuarterlyCouponResIdSelector {

    fun select(discount: Double, selector: QuarterlyResIdSelector): Int = when {
        discount <= 5.0 -> selector.low
        discount <= 10.0 -> selector.medium
        else -> selector.high
    }
}
