package app.tickets;

import app.nps.NpsDialog;

/**
 * Implemented by the fragment component; the fragment's Hilt base calls it once, on attach.
 */
public interface TicketsFragmentInjector {
    void injectBannerFragment(NpsDialog fragment);
}
