package co.renlevex.oneboarding.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The form rules of the applicant's phone number and user id. */
class ValidatorTest {

    private fun phoneError(phone: String): ErrorPhone? {
        var error: ErrorPhone? = null
        Validator().validatePhone(phone) { error = it }
        return error
    }

    private fun userNameError(name: String): ErrorUserName? {
        var error: ErrorUserName? = null
        Validator().validateUserName(name) { error = it }
        return error
    }

    @Test
    fun aMobileNumberHas10To13DigitsAndStartsWith08() {
        assertEquals(null, phoneError("081234567890"))
        assertEquals(ErrorPhone.StartIdNumber, phoneError("6281234567890"))
        assertEquals(ErrorPhone.MinCharacter, phoneError("081234567"))
        assertEquals(ErrorPhone.MaxCharacter, phoneError("08123456789012"))
        assertEquals(ErrorPhone.Empty, phoneError(" "))
    }

    @Test
    fun aUserIdHasEightLettersOrDigitsWithExactlyFourDigits() {
        assertEquals(null, userNameError("dewi2025"))
        assertEquals(ErrorUserName.MinLength, userNameError("dw2025"))
        assertEquals(ErrorUserName.InvalidFormat, userNameError("dewi20251"))
        assertEquals(ErrorUserName.InvalidFormat, userNameError("12345678"))
        assertEquals(ErrorUserName.InvalidCharacter, userNameError("dewi_2025"))
        assertTrue("dewi@example.com".validOneTextFieldChar())
    }

    @Test
    fun aTextFieldDropsEveryCharacterItDoesNotAllow() {
        val pasted = "Dewi! Lestari?"
        assertEquals("Dewi Lestari", InputFilterUtilities.filterOneTextField.filter(pasted, 0, pasted.length, null, 0, 0).toString())
        assertEquals(null, InputFilterUtilities.filterOneTextField.filter("Dewi Lestari", 0, 12, null, 0, 0))
    }
}
