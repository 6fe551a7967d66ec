/*
 * Swaps or stacks fragments in the parent fragment manager of the current fragment, with slide
 * animations.
 */
package app.util.ui

import androidx.fragment.app.Fragment
import com.dalretix.casaametller.R

/**
 * No back stack entry is added, so pressing back does not bring back the replaced fragment.
 */
fun replaceFragment(current: Fragment, fragment: Fragment, containerId: Int) {
    current.parentFragmentManager.beginTransaction().run {
        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
        replace(containerId, fragment)
        commit()
    }
}

fun addFragment(current: Fragment, fragment: Fragment, containerId: Int) {
    current.parentFragmentManager.beginTransaction().run {
        // The last two animations run when this entry is popped, which reverses the slide.
        setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )
        add(containerId, fragment)
        addToBackStack("")
        commit()
    }
}
