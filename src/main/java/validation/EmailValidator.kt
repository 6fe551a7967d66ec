package validation

class EmailValidator : RegexValidator(REGEX) {

    companion object {

        /**
         * Name, "@", then a domain with at least one dot, anchored at both ends.
         */
        private const val REGEX = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$"
    }
}
