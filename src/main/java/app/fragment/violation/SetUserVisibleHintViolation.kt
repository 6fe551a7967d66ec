/*
 * Thrown when a fragment's user-visible hint is set; the message embeds the requested flag and the
 * fragment's string form.
 */
package app.fragment.violation

import androidx.fragment.app.Fragment

class SetUserVisibleHintViolation(fragment: Fragment, private val visibleToUser: Boolean) : FragmentException(
    fragment,
    "Attempting to set user visible hint to $visibleToUser for fragment $fragment"
)
