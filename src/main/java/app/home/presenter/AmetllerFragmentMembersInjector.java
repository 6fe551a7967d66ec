/*
 * Static setter that writes the home presenter into the fragment's presenter field, overwriting
 * any earlier value.
 */
package app.home.presenter;

import com.dalretix.casaametller.presentation.home.ametller.AmetllerFragment;

public final class AmetllerFragmentMembersInjector {

    public static void injectPresenter(AmetllerFragment instance, HomePresenter presenter) {
        instance.presenter = presenter;
    }
}
