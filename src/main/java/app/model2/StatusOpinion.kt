/*
 * Wraps a single status string as a data model.
 */
package app.model2

data class StatusOpinion(
    val status: String
) : DataModel()
