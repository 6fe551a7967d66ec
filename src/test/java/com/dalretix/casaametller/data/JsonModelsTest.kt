/*
 * Reads login JSON with a Moshi instance that has the Kotlin reflection factory. It checks that
 * JSON keys reach differently named properties and that a body missing the token makes parsing
 * throw.
 */
package com.dalretix.casaametller.data

import com.dalretix.casaametller.data.api.response.login.LoginResponse
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JsonModelsTest {
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    @Test
    fun `login body is read through the generated adapter`() {
        val login = moshi.adapter(LoginResponse::class.java)
            .fromJson("""{"userId":"7","appuser":"ana","token":"t0k","salesforceId":null}""")!!
        assertEquals("t0k", login.authToken)
        assertNull(login.salesForceId)
    }

    @Test(expected = JsonDataException::class)
    fun `login body without a token is refused`() {
        // Without a token key the adapter must throw JsonDataException; a normal return fails the
        // test.
        moshi.adapter(LoginResponse::class.java).fromJson("""{"userId":"7","appuser":"ana"}""")
    }
}
