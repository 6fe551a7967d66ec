package app.converter

import app.model2.Gender

/**
 * The profile's gender as the API sends it: the Gender name (MALE, FEMALE); anything else is null.
 */
class GenderConverter {

    fun convert(gender: String?): Gender? = Gender.values().firstOrNull { it.name == gender }

    fun toJson(gender: Gender?): String? = gender?.name
}
