package validation

import tf.j_2

abstract class RegexValidator(private val validationRegex: String) {

    /**
     * The pattern string is passed to j_2 unchanged on every call.
     */
    fun matches(src: String): Boolean = j_2(validationRegex).b(src)
}
