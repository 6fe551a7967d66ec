package app.base2;

import com.dalretix.casaametller.presentation.expertTaster.ExpertTasterInjector;
import com.dalretix.casaametller.presentation.home.DeeplinkInjector;
import com.dalretix.casaametller.presentation.home.HomeInjector;
import com.dalretix.casaametller.presentation.home.clubcardcoupons.detail.CouponDetailInjector;
import com.dalretix.casaametller.presentation.home.shops.detail.ShopDetailInjector;
import com.dalretix.casaametller.presentation.listpurchases.ListPurchasesInjector;
import com.dalretix.casaametller.presentation.listticket.ListTicketsInjector;
import com.dalretix.casaametller.presentation.login.LoginActivityInjector;
import com.dalretix.casaametller.presentation.login.PreLoginActivityInjector;
import com.dalretix.casaametller.presentation.news.NewsActivityInjector;
import com.dalretix.casaametller.presentation.news.detail.NewsDetailActivityInjector;
import com.dalretix.casaametller.presentation.notifications.NotificationsActivityInjector;
import com.dalretix.casaametller.presentation.onboarding.OnBoardingActivityInjector;
import com.dalretix.casaametller.presentation.productinfo.ProductsInfoActivityInjector;
import com.dalretix.casaametller.presentation.productinfo.detail.ProductInfoDetailActivityInjector;
import com.dalretix.casaametller.presentation.productinfo.scan.ScanActivityInjector;
import com.dalretix.casaametller.presentation.profile.ProfileActivityInjector;
import com.dalretix.casaametller.presentation.profile.address.ProfileAddressActivityInjector;
import com.dalretix.casaametller.presentation.profile.changepassword.ChangePasswordActivityInjector;
import com.dalretix.casaametller.presentation.profile.community.ProfileCommunityActivityInjector;
import com.dalretix.casaametller.presentation.profile.personaldata.ProfilePersonalDataActivityInjector;
import com.dalretix.casaametller.presentation.promotions.PromotionsActivityInjector;
import com.dalretix.casaametller.presentation.promotions.detail.PromotionDetailActivityInjector;
import com.dalretix.casaametller.presentation.purchases.PurchasesActivityInjector;
import com.dalretix.casaametller.presentation.purchases.ticket.TicketDetailActivityInjector;
import com.dalretix.casaametller.presentation.register.RegisterActivityInjector;
import com.dalretix.casaametller.presentation.resetpassword.ResetPasswordActivityInjector;
import com.dalretix.casaametller.presentation.retrievepassword.RetrievePasswordContract;
import com.dalretix.casaametller.presentation.retrievepassword.RetrievePasswordStepContract;
import com.dalretix.casaametller.presentation.settings.SettingsContract;
import com.dalretix.casaametller.presentation.splash.SplashContract;
import com.dalretix.casaametller.presentation.steps.StepsContract;
import com.dalretix.casaametller.presentation.steps.rewards.RewardsContract;
import com.dalretix.casaametller.presentation.tutorial.TutorialContract;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Gathers every screen injector and contract interface into one abstract type with no body of its
 * own, so a concrete subclass must implement all of their methods. If two of these interfaces
 * declare the same method with conflicting return types, the class no longer compiles. A new
 * screen's injector has to be added to this list before that screen can be reached through this
 * type. GeneratedComponent is also implemented by the other contract classes.
 */
public abstract class ScreenContracts implements ExpertTasterInjector, DeeplinkInjector,
        HomeInjector, CouponDetailInjector, ShopDetailInjector,  ListPurchasesInjector,
        ListTicketsInjector, LoginActivityInjector, PreLoginActivityInjector, NewsActivityInjector,
        NewsDetailActivityInjector, NotificationsActivityInjector, OnBoardingActivityInjector,
        ProductsInfoActivityInjector, ProductInfoDetailActivityInjector,
        ScanActivityInjector, ProfileActivityInjector, ProfileAddressActivityInjector,
        ChangePasswordActivityInjector, ProfileCommunityActivityInjector,
        ProfilePersonalDataActivityInjector,
        PromotionsActivityInjector,
        PromotionDetailActivityInjector,
        PurchasesActivityInjector, TicketDetailActivityInjector,
        RegisterActivityInjector, ResetPasswordActivityInjector,
        RetrievePasswordContract, RetrievePasswordStepContract, SettingsContract,
        SplashContract, StepsContract, RewardsContract, TutorialContract,
        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent {
}
