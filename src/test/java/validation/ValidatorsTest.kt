/*
 * Plain JUnit tests with no Android runtime. Each test maps a list of sample inputs through a
 * validator method and compares the whole list of results at once, so a failure shows every
 * input's outcome together.
 */
package validation

import org.junit.Assert.assertEquals
import org.junit.Test

class ValidatorsTest {

    @Test
    fun `a NIF or NIE passes only with its control letter, in either case`() {
        val nif = NifValidator()
        assertEquals(listOf(true, true, true, true),
            listOf("12345678Z", "12345678z", "X1234567L", "Y1234567X").map(nif::isValid))
        // The rejected inputs are a wrong letter on a NIF, a wrong letter on a NIE, a NIF one
        // digit short, an empty string and blanks only.
        assertEquals(listOf(false, false, false, false, false),
            listOf("12345678A", "X1234567A", "1234567Z", "", "  ").map(nif::isValid))
    }

    @Test
    fun `a phone is a Spanish or Andorran number after its prefix`() {
        val phone = PhoneValidator()
        assertEquals(listOf(true, true, true, true),
            listOf("+34612345678", "+34912345678", "+376312345", "+376812345").map(phone::matches))
        assertEquals(listOf(false, false, false, false),
            listOf("+34512345678", "+3461234567", "612345678", "+34612345678+376312345").map(phone::matches))
    }

    @Test
    fun `a postal code is exactly five digits`() {
        val postalCode = PostalCodeValidator()
        assertEquals(listOf(true, false, false, false),
            listOf("08001", "8001", "080011", "0800A").map(postalCode::matches))
    }
}
