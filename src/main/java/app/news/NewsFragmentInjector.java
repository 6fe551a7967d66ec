package app.news;

import com.dalretix.casaametller.presentation.home.ametller.AmetllerFragment;

/**
 * Implemented by the fragment component; the fragment's Hilt base calls it once, on attach.
 */
public interface NewsFragmentInjector {
    void injectAmetllerFragment(AmetllerFragment fragment);
}
