package validation

import nif.NifChecker
import tf.l_2

class NifValidator {

    fun isValid(nif: String): Boolean {
        // Input rejected by l_2.q never reaches NifChecker.
        if (l_2.q(nif)) return false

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
