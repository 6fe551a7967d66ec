/*
 * Base runtime exception that ties a fragment misuse message to the offending fragment.
 */
package app.fragment.violation

import androidx.fragment.app.Fragment

abstract class FragmentException(val fragment: Fragment, violationMessage: String) :
    RuntimeException(violationMessage)
