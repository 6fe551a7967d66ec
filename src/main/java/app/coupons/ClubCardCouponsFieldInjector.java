/*
 * Static setters that write the coupons presenter, the EAN code generator and the span helper
 * straight into the club card coupons fragment's fields. Each call overwrites the field, so the
 * last value set is the one the fragment uses.
 */
package app.coupons;

import app.util.EanCodeGenerator;
import app.util.SpannableUtils;

import com.dalretix.casaametller.presentation.home.clubcardcoupons.ClubCardCouponsFragment;

public final class ClubCardCouponsFieldInjector {

    public static void injectPresenter(ClubCardCouponsFragment instance, CouponsPresenter presenter) {
        instance.clubCardCouponsPresenter = presenter;
    }

    public static void injectEanCodeGenerator(ClubCardCouponsFragment instance, EanCodeGenerator eanCodeGenerator) {
        instance.eanCodeGenerator = eanCodeGenerator;
    }

    public static void injectSpannableUtils(ClubCardCouponsFragment instance, SpannableUtils spannableUtils) {
        instance.spannableUtils = spannableUtils;
    }
}
