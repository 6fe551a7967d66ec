package validation

abstract class RegexValidator(private val validationRegex: String) {

    /**
     * The pattern string is passed to Regex unchanged on every call.
     */
    infix fun matches(src: String): Boolean = Regex(validationRegex).matches(src)

    /** The form the presenters call. */
    fun isValid(src: String): Boolean = matches(src)
}
