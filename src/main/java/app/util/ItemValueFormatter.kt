package app.util

/**
 * Formats an amount with its unit: whole amounts without decimals ("5€", "20%"), others with two
 * ("0,50€" in a Spanish locale), after the prefix (a coupon's "-").
 */
class ItemValueFormatter {

    fun format(value: Double, unit: String, prefix: String = ""): String {
        val amount = if (value % 1.0 == 0.0) "%.0f".format(value) else "%.2f".format(value)
        return "$prefix$amount$unit"
    }
}
