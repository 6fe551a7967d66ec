/*
 * Filters shops by a search string, keeping those whose name, address or city contains it
 * case-insensitively after both sides go through removeAccents.
 */
package app.search

import app.model2.Shop

import app.util.ui.removeAccents

class ItemFilter {


    private fun containsIgnoreCase(src: String?, what: String): Boolean {
        // Null fields never match.
        if (src == null) return false
        val normalizedSrc = src.removeAccents()
        val normalizedWhat = what.removeAccents()
        return normalizedSrc.contains(normalizedWhat, true)
    }


    fun filter(src: List<Shop>, filter: String): List<Shop> {
        // A blank filter returns the input list itself, not a copy.
        if (filter.isBlank()) return src
        val result: MutableList<Shop> = mutableListOf()
        for (shop in src) {
            if (containsIgnoreCase(shop.name, filter) || containsIgnoreCase(shop.address, filter) || containsIgnoreCase(shop.city, filter)) {
                result.add(shop)
            }
        }
        return result
    }

}
