package validation

class PasswordValidator : RegexValidator(REGEX) {

    companion object {

        /**
         * At least eight characters, with at least one letter and one digit.
         */
        private const val REGEX = "^(?=.*[A-Za-z])(?=.*\\d).{8,}$"
    }
}
