/*
 * Defines a gender enumeration with two values.
 */
package app.model2

enum class Gender {
    MALE,
    FEMALE
}
