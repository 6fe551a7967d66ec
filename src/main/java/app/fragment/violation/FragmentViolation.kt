/*
 * Abstract `FragmentException` subtype that adds no members of its own.
 */
package app.fragment.violation

import androidx.fragment.app.Fragment

abstract class FragmentViolation(fragment: Fragment, message: String) : FragmentException(fragment, message)
