/*
 * Accepts a string matching any one of the four anchored alternatives joined with |.
 */
package validation

class PhoneValidator : RegexValidator(REGEX.joinToString("|")) {

    companion object {

        private val REGEX = arrayOf(
                "(^\\+34[89]\\d{8}$)",
                "(^\\+3768\\d{5}$)",
                "(^\\+34[67]\\d{8}$)",
                "(^\\+376[36]\\d{5}$)"
        )
    }
}
