/*
 * Accepts exactly five digits, e.g. 08001 passes, 8001 fails.
 */
package validation

class PostalCodeValidator : RegexValidator(REGEX) {

    companion object {

        private const val REGEX = "^\\d{5}$"
    }
}
