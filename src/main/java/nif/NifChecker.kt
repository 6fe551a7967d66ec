package nif

/**
 * Checks a Spanish personal fiscal id (upper case): 1 = valid NIF (DNI), 4 = valid NIE,
 * 2 = NIF with a wrong control letter, 3 = NIE with a wrong control letter, 0 = neither form.
 */
class NifChecker {

    fun check(nif: String): Int {
        val isNie = NIE.matches(nif)
        if (!isNie && !NIF.matches(nif)) return 0
        // A NIE's leading X, Y or Z counts as 0, 1 or 2 in front of its seven digits.
        val digits = if (isNie) "XYZ".indexOf(nif[0]).toString() + nif.substring(1, 8) else nif.substring(0, 8)
        val valid = LETTERS[digits.toInt() % 23] == nif.last()
        return when {
            isNie -> if (valid) 4 else 3
            else -> if (valid) 1 else 2
        }
    }

    companion object {
        private const val LETTERS = "TRWAGMYFPDXBNJZSQVHLCKE"
        private val NIF = Regex("^\\d{8}[A-Z]$")
        private val NIE = Regex("^[XYZ]\\d{7}[A-Z]$")
    }
}
