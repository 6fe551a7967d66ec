/*
 * Exercises the account use cases end to end against the backend from BackendTest. It covers login
 * and what it stores locally, updates to the profile, settings and password, and a new member's
 * path from registration through password reset, logout and deletion. Each change is read back
 * through another path, such as the stored session, a profile fetch or a fresh login. A change
 * therefore only counts when storage or the server really holds it.
 */
package app.usecase4

import app.data.remote.BackendTest
import app.model2.ChangePassword
import app.model2.Credentials
import app.model2.Settings
import app.model2.UpdatedProfile
import app.model2.UserRegister
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountTest : BackendTest() {

    @Test
    fun `login keeps the session encrypted with the profile's zip code, shop and language`() {
        val session = login()
        // loadSession reads the stored copy back, so an equal token shows it survives the round
        // trip.
        val stored = sessions.loadSession().right!!
        assertEquals(session.authToken, stored.authToken)
        // The stored session also carries the profile's zip code, not only the token.
        assertEquals("08012", stored.zipCode)
        assertEquals("T101", shops.getFavouriteShop().right!!.code)
        // The language sits in a separate preferences file named after the package.
        assertEquals("ca", app.getSharedPreferences(app.packageName + ".preferences", 0).getString("preferencesLanguage", null))
        val file = app.getSharedPreferences("$APP_NAME.preferences", 0).all
        // No stored value in the preferences file may contain the raw token, so the session must
        // be kept in encrypted form.
        assertFalse(file.values.any { it.toString().contains(session.authToken) })
    }

    @Test
    fun `profile, settings and password changes reach the server`() = runBlocking {
        login()
        // Only the last name and zip code are given; the profile read below shows that other
        // fields, such as the street, are kept.
        UpdateProfileUseCase(users).apply { updatedProfile = UpdatedProfile(lastName = "Vidal", zipCode = "17001") }.fetch()
        val settings = UpdateSettingsUseCase(users).apply { settings = Settings(paperTickets = true) }.fetch().right
        assertTrue(settings.paperTickets)
        val profile = GetProfileUseCase(users, shops).fetch().right
        assertEquals("Vidal" to "17001", profile.lastName to profile.zipCode)
        assertEquals("Carrer de Verdi 10", profile.street)
        // The new password is checked by logging in with it, and that login's appUser must be the
        // seeded email.
        ChangePasswordUseCase(users).apply { changePassword = ChangePassword(PASSWORD, "Nova5678") }.fetch()
        assertEquals(EMAIL, login(password = "Nova5678").appUser)
    }

    @Test
    fun `a new member registers, resets the password, logs out and deletes the account`() = runBlocking {
        val register = RegisterUserUseCase(users).apply {
            userRegister = UserRegister("pau@example.com", "Prova0001", "Pau", "08001", "+34", "611222333",
                null, consentConfirmed = true, commercialCommsConfirmed = false, language = "ca")
        }.fetch()
        assertTrue(register.isRight)
        RequestPasswordResetUseCase(users).apply { email = "pau@example.com" }.fetch()
        // The token comes from the server's record, where a user would receive it by email.
        val token = BackendServer.resetToken("pau@example.com")!!
        ResetPasswordUseCase(users).apply { setResetCredentials(token, "Prova0002") }.fetch()
        login("pau@example.com", "Prova0002")
        // The seed data holds six provinces.
        assertEquals(6, GetProvincesUseCase(users).fetch().right.size)

        assertTrue(LogoutUseCase(sessions, users, shops, "device-1").fetch().isRight)
        // After logout no session remains stored, so the use case yields null.
        assertNull(GetSessionUseCase(sessions).fetch().right)
        // Deleting the account needs a session again, hence the second login.
        login("pau@example.com", "Prova0002")
        assertTrue(DeleteAccountUseCase(users).fetch().isRight)
        // A login with the deleted account's credentials must now fail.
        assertTrue(users.login(Credentials("pau@example.com", "Prova0002")).isLeft)
    }
}
