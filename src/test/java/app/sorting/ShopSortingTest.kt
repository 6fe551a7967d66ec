package app.sorting

import app.model2.Shop
import org.junit.Assert.assertEquals
import org.junit.Test
import ui.shops.DistanceFormatter
import java.util.Locale

class ShopSortingTest {

    private fun shop(id: String, distance: Double?) =
        Shop(id, 0.0, 0.0, distance, "", emptyList(), "", emptyList(), emptyList(), null, emptyList(), emptyList(), false, id, "", "", "", "", id)

    @Test
    fun `shops are sorted in place nearest first, those without a distance last in their order`() {
        val shops = mutableListOf(shop("a", null), shop("b", 1200.0), shop("c", 80.5), shop("d", null), shop("e", 999.9))
        (shops as List<Shop>).sortByDistance()
        assertEquals(listOf("c", "e", "b", "a", "d"), shops.map { it.id })
        // A read-only list (the presenter's list before the first load) is left alone.
        emptyList<Shop>().sortByDistance()
    }

    @Test
    fun `distances show whole metres below a kilometre and kilometres with two decimals from there`() {
        val default = Locale.getDefault()
        // The app sets its language as the default locale, so kilometres get a decimal comma.
        Locale.setDefault(Locale("es", "ES"))
        try {
            val formatter = DistanceFormatter()
            assertEquals("999m", formatter.formatDistance(999.9))
            assertEquals("1,00km", formatter.formatDistance(1000.0))
            assertEquals("12,35km", formatter.formatDistance(12345.0))
        } finally {
            Locale.setDefault(default)
        }
    }
}
