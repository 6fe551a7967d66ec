package login

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dalretix.casaametller.presentation.login.LoginActivity

/**
 * The "log in" step of the onboarding. The app's login screen is LoginActivity, so this step opens
 * it and takes itself off the back stack at once: a user who comes back without logging in finds
 * the onboarding step as it was, and a login goes home and closes the onboarding.
 */
class LoginFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) startActivity(LoginActivity.createIntent(requireContext()))
        parentFragmentManager.popBackStack()
    }
}
