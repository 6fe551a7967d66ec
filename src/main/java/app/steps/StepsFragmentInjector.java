package app.steps;

import app.dialog.RatingDialog;

/**
 * Implemented by the fragment component; the fragment's Hilt base calls it once, on attach.
 */
public interface StepsFragmentInjector {
    void injectRatingDialog(RatingDialog dialog);
}
