package validation

import nif.NifChecker

class NifValidator {

    fun isValid(nif: String): Boolean {
        // Blank input never reaches NifChecker.
        if (nif.isBlank()) return false

        val nifChecker = NifChecker()
        // Upper-casing first gives lowercase input the same result.
        val checkResult = nifChecker.check(nif.toUpperCase())

        // only check results 1 and 4 are accepted
        return when (checkResult) {
            1 -> true
            4 -> true
            else -> false
        }
    }
}
