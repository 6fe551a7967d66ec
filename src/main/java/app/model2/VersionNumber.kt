/*
 * Orders dotted version strings numerically, part by part, so 2.10 ranks above 2.9.
 */
package app.model2

/**
 * Version number in dotted form
 */
class VersionNumber(inputVersion: String = "0.0.0") : Comparable<VersionNumber> {

    val version: String = inputVersion

    /**
     * Compares this version with another one, part by part
     */
    override fun compareTo(other: VersionNumber): Int {
        val (v1, v2) = parse(this) to parse(other)
        val maxLen = Math.max(v1.size, v2.size)
        for (i in 0 until maxLen) {
            // Absent parts count as 0, so 1.2 equals 1.2.0; a non-numeric part such as 1.a makes
            // parseInt throw.
            val tv1 = if (i < v1.size) Integer.parseInt(v1[i]) else 0
            val tv2 = if (i < v2.size) Integer.parseInt(v2[i]) else 0

            if (tv1 < tv2) {
                return -1
            }
            if (tv1 > tv2) {
                return 1
            }
        }
        // Reached only when every part matches.
        return 0
    }

    private fun parse(versionNumber: VersionNumber): List<String> = versionNumber.version.split(".")
}
