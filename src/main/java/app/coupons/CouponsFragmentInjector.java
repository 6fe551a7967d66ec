package app.coupons;

import com.dalretix.casaametller.presentation.home.clubcardcoupons.ClubCardCouponsFragment;

/**
 * Implemented by the fragment component; the fragment's Hilt base calls it once, on attach.
 */
public interface CouponsFragmentInjector {
    void injectClubCardCouponsFragment(ClubCardCouponsFragment fragment);
}
