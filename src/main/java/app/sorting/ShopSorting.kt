package app.sorting

import app.model2.Shop

/**
 * Sorts the shops in place, nearest first; shops without a distance go last, in their order.
 * A read-only list (such as emptyList()) is left as it is.
 */
fun List<Shop>.sortByDistance() {
    if (this is MutableList<Shop>) sortBy { it.distance ?: Double.MAX_VALUE }
}
