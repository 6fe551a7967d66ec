/*
 * Abstract component type for fragments. It joins the listed fragment injector interfaces with
 * Hilt's fragment component, the fragment view-model factory entry point and GeneratedComponent.
 * One concrete subclass must therefore implement every injection method of every listed interface,
 * and an instance can be cast to any of them.
 */
package app.base2;

import app.coupons.CouponsFragmentInjector;
import app.news.NewsFragmentInjector;
import app.profile.ProfileFragmentInjector;
import app.promotions.PromotionsFragmentInjector;
import app.purchases.PurchasesFragmentInjector;
import app.shop.presentation.ShopFragmentInjector;
import app.steps.StepsFragmentInjector;
import app.tickets.TicketsFragmentInjector;

import com.dalretix.casaametller.presentation.onboarding.OnBoardingFragmentInjector;
import com.dalretix.casaametller.presentation.onboarding.OnBoardingSlideFragmentInjector;

import presentation.home.HomeFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Listing an injector interface here is what lets an instance of this type be cast to it, so a new
 * fragment's injector goes into this list.
 */
public abstract class FragmentContracts implements
        ShopFragmentInjector, NewsFragmentInjector,
        CouponsFragmentInjector, HomeFragmentInjector,
        TicketsFragmentInjector,
        PurchasesFragmentInjector,
        OnBoardingFragmentInjector, OnBoardingSlideFragmentInjector,
        ProfileFragmentInjector,
        PromotionsFragmentInjector,
        StepsFragmentInjector,
        FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {
}
