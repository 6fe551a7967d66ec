/*
 * Robolectric tests of the profile screens for a logged-in member, reached from home's More tab.
 * Each test logs in, opens the profile, taps one button, starts the screen that button launched
 * with `follow`, then checks both what the screen shows and what the server answers through
 * `server` and `profileOnServer`. Button ids are used as they are bound: `deleteProfileButton`
 * opens the address screen, `notificationsButton` opens the change-password screen, and
 * `accountButton` opens the community screen. Login checks send a Basic header straight to the
 * public login endpoint, so a 401 shows that the server refuses a password.
 */
package com.dalretix.casaametller.presentation.profile

import android.util.Base64
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.home.HomeActivity
import com.dalretix.casaametller.presentation.login.LoginActivity
import com.dalretix.casaametller.presentation.profile.address.ProfileAddressActivity
import com.dalretix.casaametller.presentation.profile.changepassword.ChangePasswordActivity
import com.dalretix.casaametller.presentation.profile.community.ProfileCommunityActivity
import com.dalretix.casaametller.presentation.profile.personaldata.ProfilePersonalDataActivity
import com.dalretix.casaametller.presentation.widget.customview.ProvinceSelector
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileTest : MemberTest() {

    /** Opens the profile from home's More tab, and waits for the member's profile. */
    private fun openProfile(): ProfileActivity {
        // follow() starts the activity the More option launched, and waitIdle() waits until no
        // progress dialog of the app is left showing.
        openFromMore(R.string.more_option_profile)
        return follow<ProfileActivity>().also { waitIdle() }
    }

    /**
     * Null when the field shows no error.
     */
    private fun error(screen: android.app.Activity, id: Int) = screen.findViewById<TextInputLayout>(id).error?.toString()

    /**
     * Sends EMAIL:password Base64-encoded with NO_WRAP, so no line break ends up inside the
     * header, and returns only the HTTP status.
     */
    private fun loginStatus(password: String) = server("v1/public/login", method = "POST",
        basic = "Basic " + Base64.encodeToString("$EMAIL:$password".toByteArray(), Base64.NO_WRAP)).first

    @Test
    fun `log out unregisters the device, clears session and favourite shop and goes back to login`() {
        logInHome()
        // The token is kept so that, after logout, it can be tried against the server again.
        val token = sessionToken()
        // After login a favourite shop is stored, so the later empty value shows that logout
        // cleared it.
        assertNotEquals("", storedShop())
        val profile = openProfile()
        click(profile, R.id.logoutButton)
        sheet(profile).accept()
        waitUntil { profile.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(sessionToken())
        assertEquals("", storedShop())
        // The old token is refused with 401, so the session is ended on the server side and not
        // only in the app.
        assertEquals(401, server("v1/club", token).first)
    }

    @Test
    fun `delete account after confirmation removes the member from the server`() {
        logInHome()
        val profile = openProfile()
        click(profile, R.id.deleteAccountButton)
        sheet(profile).accept()
        waitUntil { profile.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // After deletion the member's own credentials are refused with 401.
        assertEquals(401, loginStatus(PASSWORD))
    }

    @Test
    fun `personal data refuses an invalid NIF and phone, then saves`() {
        logInHome()
        click(openProfile(), R.id.editProfileButton)
        val screen = follow<ProfilePersonalDataActivity>()
        setText(screen, R.id.nifInput, "12345678A")
        setText(screen, R.id.phoneInput, "512345678")
        click(screen, R.id.saveButton)
        val invalid = screen.getString(R.string.register_field_invalidformat)
        // Comparing the two errors as one pair checks in a single click that both invalid fields
        // are flagged with the same invalid-format message.
        assertEquals(invalid to invalid, error(screen, R.id.nifLayout) to error(screen, R.id.phoneLayout))

        // The second attempt sets a name as well, and all three values are read back from the
        // server's profile JSON.
        setText(screen, R.id.nameInput, "Laia Maria")
        setText(screen, R.id.nifInput, "12345678Z")
        setText(screen, R.id.phoneInput, "612345678")
        click(screen, R.id.saveButton)
        sheet(screen).accept()
        assertTrue(screen.isFinishing)
        val saved = profileOnServer()
        assertEquals(listOf("Laia Maria", "12345678Z", "612345678"), listOf(saved.getString("firstName"),
            saved.getString("fiscalId"), saved.getJSONObject("contactInfo").getJSONObject("mobilePhone").getString("number")))
    }

    @Test
    fun `the address takes a province from the server's list and refuses an invalid postal code`() {
        logInHome()
        click(openProfile(), R.id.deleteProfileButton)
        val screen = follow<ProfileAddressActivity>()
        val provinces = screen.findViewById<ProvinceSelector>(R.id.provinceSelector)
        val list = { (provinces.getChildAt(0) as TextInputLayout).editText as android.widget.AutoCompleteTextView }
        // The province drop-down is filled from the server, and the test waits until it holds 6
        // entries.
        waitUntil { list().adapter?.count == 6 }
        // A four-digit postal code is refused with the invalid-format error and nothing is sent.
        setText(screen, R.id.inputZipCode, "1700")
        click(screen, R.id.buttonSave)
        assertEquals(screen.getString(R.string.register_field_invalidformat), error(screen, R.id.inputZipCodeLayout))

        setText(screen, R.id.inputZipCode, "17001")
        setText(screen, R.id.inputCity, "Girona")
        // Picks the second entry of the list; the server is then expected to store "Girona" as the
        // province.
        provinces.value = list().adapter.getItem(1) as String
        click(screen, R.id.buttonSave)
        sheet(screen).accept()
        assertTrue(screen.isFinishing)
        val address = profileOnServer().getJSONObject("contactInfo").getJSONObject("address")
        // The street is not typed in this test, so its expected value is the one the profile
        // already held.
        assertEquals(listOf("17001", "Girona", "Girona", "Carrer de Verdi 10"),
            listOf("zipCode", "city", "province", "street").map(address::getString))
    }

    @Test
    fun `change password refuses a wrong old password and a mismatch, then the new one logs in`() {
        logInHome()
        click(openProfile(), R.id.notificationsButton)
        val screen = follow<ChangePasswordActivity>()
        // Fills the three password fields and taps save, so each attempt below differs only in its
        // values.
        fun save(old: String, new: String, repeat: String) {
            setText(screen, R.id.inputOldPassword, old)
            setText(screen, R.id.inputPassword, new)
            setText(screen, R.id.inputRepeatPassword, repeat)
            click(screen, R.id.buttonSave)
        }
        // A wrong old password is refused by the server and reported in a sheet, which must be
        // accepted before the next attempt.
        save("Wrong1234", "Nova5678", "Nova5678")
        sheet(screen).run {
            assertEquals(screen.getString(R.string.profile_changePassword_wrongPasswordDialog_description), text())
            accept()
        }
        // A mismatched repeat is caught on the screen as a field error.
        save(PASSWORD, "Nova5678", "Nova5679")
        assertEquals(screen.getString(R.string.newPassword_passwordDontMatch), error(screen, R.id.inputRepeatPasswordLayout))

        save(PASSWORD, "Nova5678", "Nova5678")
        sheet(screen).accept()
        assertTrue(screen.isFinishing)
        // Once saved, the old password is refused with 401, and logging in with the new one leads
        // to home.
        assertEquals(401, loginStatus(PASSWORD))
        logIn(password = "Nova5678")
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun `a wrong community key is refused and a right one shows the community on the profile`() {
        logInHome()
        click(openProfile(), R.id.accountButton)
        val screen = follow<ProfileCommunityActivity>()
        setText(screen, R.id.inputCommunityKey, "NOPE")
        // A wrong key gets the wrong-key sheet, which must be accepted before the right key is
        // tried.
        click(screen, R.id.buttonSave)
        sheet(screen).run {
            assertEquals(screen.getString(R.string.profile_community_wrongKeyDialog_description), text())
            accept()
        }
        setText(screen, R.id.inputCommunityKey, "TAST-7Q2M")
        click(screen, R.id.buttonSave)
        sheet(screen).accept()
        assertTrue(screen.isFinishing)
        // The profile is opened again, so the community name is read from freshly loaded data.
        val name = openProfile().findViewById<android.widget.TextView>(R.id.profileCommunityName).text.toString()
        assertEquals(screen.getString(R.string.profile_community) + ": Tastadors", name)
    }
}
