/*
 * User session whose auth token, zip code and Salesforce id can change later.
 */
package app.model2

data class UserSession(
    val userId: String,
    val appUser: String,
    var authToken: String,
    var zipCode: String? = null,
    var salesForceId: String? = null
) : DataModel()
