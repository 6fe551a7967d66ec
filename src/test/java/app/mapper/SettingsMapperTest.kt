/*
 * Checks the mappers between the profile API models and the app's models. A response is built by
 * position and mapped with toProfile, and its address, phone, community, gender and notification
 * flags are compared. A Settings is then turned into a request whose subscriptions object is
 * expected only when one of its subscription flags is set.
 */
package app.mapper

import app.model2.Gender
import app.model2.Settings
import com.dalretix.casaametller.data.api.response.profile.Address
import com.dalretix.casaametller.data.api.response.profile.ContactInfo
import com.dalretix.casaametller.data.api.response.profile.GetProfileResponse
import com.dalretix.casaametller.data.api.response.profile.GroupInfoApiModel
import com.dalretix.casaametller.data.api.response.profile.PhoneApiModel
import com.dalretix.casaametller.data.api.response.profile.SubscriptionsApiModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SettingsMapperTest {

    @Test
    fun `the profile keeps each address field in its place and defaults missing flags`() {
        // The arguments are positional, so reordering the response constructor silently moves
        // values between fields; the nulls check that absent values map to defaults.
        val profile = GetProfileResponse(
            ContactInfo(Address("08012", "Barcelona", "ES", "Barcelona prov", "Carrer de Verdi 10", "2n 1a"),
                PhoneApiModel("34", "600123456"), "laia@example.com"),
            null, "ca", null, true, null, null, GroupInfoApiModel("Tastadors"),
            "Laia", "Puig", "FEMALE", "12345678Z", null, "2900", "SF-1", null
        ).toProfile()
        // The country is the one address value not compared; the other five must land in their own
        // fields, which catches swapped strings.
        assertEquals(listOf("08012", "Barcelona", "Barcelona prov", "Carrer de Verdi 10", "2n 1a"),
            listOf(profile.zipCode, profile.city, profile.province, profile.street, profile.floorNumber))
        assertEquals(listOf("34", "600123456", "Tastadors"), listOf(profile.phonePrefix, profile.phoneNumber, profile.communityName))
        assertEquals(Gender.FEMALE, profile.gender)
        // Only emailTickets and receivePush are expected true; every other flag, including those
        // left null in the response, must come out false.
        assertEquals(listOf(false, true, false, false, false, true),
            with(profile) { listOf(paperTickets, emailTickets, printCoupon, receiveSms, receiveEmail, receivePush) })
    }

    @Test
    fun `subscriptions are sent only when one of them is set`() {
        // A Settings with only a language and paper tickets carries no subscription flag, so the
        // request must have no subscriptions object at all rather than an object of nulls.
        assertNull(Settings("es", paperTickets = true).toSettingsRequest().subscriptions)
        // Setting just receiveSms, even to false, is enough to send the object; the two unset
        // flags stay null inside it, so false and not set remain distinct.
        assertEquals(SubscriptionsApiModel(null, false, null), Settings(receiveSms = false).toSettingsRequest().subscriptions)
    }
}
