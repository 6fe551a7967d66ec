/*
 * Turns a distance in meters into a short label: whole meters below 1000, else kilometers.
 */
package ui.shops

class DistanceFormatter {

    fun formatDistance(distanceMeters: Double): String {
        // 999.7 floors to "999m"; 1500.0 gives "1.50km" (default-locale separator).
        return if (distanceMeters < 1_000) {
            "${Math.floor(distanceMeters).toInt()}m"
        } else {
            "${String.format("%.2f", distanceMeters / 1_000f)}km"
        }
    }
}
