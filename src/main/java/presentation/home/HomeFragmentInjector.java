package presentation.home;

import com.dalretix.casaametller.presentation.home.more.MoreFragment;

/**
 * Implemented by the fragment component; the fragment's Hilt base calls it once, on attach.
 */
public interface HomeFragmentInjector {
    void injectMoreFragment(MoreFragment fragment);
}
