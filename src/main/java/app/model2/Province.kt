package app.model2

/**
 * Province
 */
data class Province(val name: String) : DataModel()
