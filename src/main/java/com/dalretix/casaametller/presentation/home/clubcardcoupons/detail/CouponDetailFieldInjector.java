package com.dalretix.casaametller.presentation.home.clubcardcoupons.detail;

import app.ui.progress.LoadingIndicator;

import app.util.EanCodeGenerator;

import app.util.SpannableUtils;

/** Ranuras de inyección de Dagger para {@link CouponDetailActivity}. */
public final class CouponDetailFieldInjector {

    /** Rellena {@link CouponDetailActivity#eanCodeGenerator}. */
    public static void setVoucher(
            CouponDetailActivity instance, EanCodeGenerator eanCodeGenerator) {
        // Each setter here stores its argument directly with no null check. Go by the parameter
        // and the field, not the method name: setVoucher fills eanCodeGenerator.
        instance.eanCodeGenerator = eanCodeGenerator;
    }

    /**
     * Rellena {@link CouponDetailActivity#presenter} con el {@link CouponDetailPresenter}.
     */
    public static void setService(CouponDetailActivity instance, CouponDetailPresenter presenter) {
        instance.presenter = presenter;
    }

    /** Rellena {@link CouponDetailActivity#spannableUtils}. */
    public static void setRewards(CouponDetailActivity instance, SpannableUtils spannableUtils) {
        instance.spannableUtils = spannableUtils;
    }

    /** Rellena {@link CouponDetailActivity#resourceHelper}. */
    public static void setBasket(CouponDetailActivity instance, LoadingIndicator resourceHelper) {
        // setBasket stores the LoadingIndicator in resourceHelper. A null argument is kept
        // unchanged.
        instance.resourceHelper = resourceHelper;
    }
}
