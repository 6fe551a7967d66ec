/*
 * Builds and wires the object graph behind Hilt injection: one singleton component owns the cached
 * network stack and repositories, and shorter-lived components for retained activities,
 * activities, fragments and view models hang off it. Builder collects the modules and creates
 * SingletonComponentImpl. Its retainedComponentBuilder() leads to ActivityRetainedComponentImpl,
 * then activityComponentBuilder() to ActivityComponentImpl, then fragmentComponentBuilder() to
 * FragmentComponentImpl, and each child keeps references to its parents. Repositories and the HTTP
 * stack are created lazily by SwitchingProvider ids and cached by DoubleCheck, so each is built at
 * most once per singleton component. Presenters, use cases, mappers, validators and Navigator
 * objects are made new for every injection, and the inject methods fill an already constructed
 * activity, fragment, dialog or receiver through static field-injector helpers.
 */
package app.base2;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.dalretix.casaametller.AmetllerApplication;
import com.dalretix.casaametller.data.api.adapter.DateAdapter;
import com.dalretix.casaametller.presentation.bgservices.GeofenceBroadcastReceiver;
import com.dalretix.casaametller.presentation.common.shops.FavouriteShopSelectorFragment;
import com.dalretix.casaametller.presentation.expertTaster.ExpertTasterActivity;
import com.dalretix.casaametller.presentation.home.DeeplinkActivity;
import com.dalretix.casaametller.presentation.home.DeeplinkFieldInjector;
import com.dalretix.casaametller.presentation.home.HomeActivity;
import com.dalretix.casaametller.presentation.home.HomeFieldInjector;
import com.dalretix.casaametller.presentation.home.HomePresenter;
import com.dalretix.casaametller.presentation.home.ametller.AmetllerFragment;
import com.dalretix.casaametller.presentation.home.clubcardcoupons.ClubCardCouponsFragment;
import com.dalretix.casaametller.presentation.home.clubcardcoupons.detail.CouponDetailActivity;
import com.dalretix.casaametller.presentation.home.clubcardcoupons.detail.CouponDetailPresenter;
import com.dalretix.casaametller.presentation.home.more.MoreFragment;
import com.dalretix.casaametller.presentation.home.onlineshop.OnlineShopFragment;
import com.dalretix.casaametller.presentation.home.shops.ShopsFragment;
import com.dalretix.casaametller.presentation.home.shops.detail.ShopDetailActivity;
import com.dalretix.casaametller.presentation.home.shops.detail.ShopDetailPresenter;
import com.dalretix.casaametller.presentation.listpurchases.ListPurchasesActivity;
import com.dalretix.casaametller.presentation.listpurchases.ListPurchasesFieldInjector;
import com.dalretix.casaametller.presentation.listpurchases.ListPurchasesPresenter;
import com.dalretix.casaametller.presentation.listticket.ListTicketsActivity;
import com.dalretix.casaametller.presentation.login.LoginActivity;
import com.dalretix.casaametller.presentation.login.LoginActivityMembersInjector;
import com.dalretix.casaametller.presentation.login.PreLoginActivity;
import com.dalretix.casaametller.presentation.news.NewsActivity;
import com.dalretix.casaametller.presentation.news.NewsPresenter;
import com.dalretix.casaametller.presentation.news.detail.NewsDetailActivity;
import com.dalretix.casaametller.presentation.news.detail.NewsDetailPresenter;
import com.dalretix.casaametller.presentation.notifications.NotificationsActivity;
import com.dalretix.casaametller.presentation.notifications.NotificationsActivityMembersInjector;
import com.dalretix.casaametller.presentation.notifications.NotificationsPresenter;
import com.dalretix.casaametller.presentation.onboarding.OnBoardingActivity;
import com.dalretix.casaametller.presentation.onboarding.OnBoardingActivityMembersInjector;
import com.dalretix.casaametller.presentation.onboarding.OnBoardingPresenter;
import com.dalretix.casaametller.presentation.onboarding.OnBoardingSlideFragmentMembersInjector;
import com.dalretix.casaametller.presentation.productinfo.ProductsInfoActivity;
import com.dalretix.casaametller.presentation.productinfo.ProductsInfoPresenter;
import com.dalretix.casaametller.presentation.productinfo.detail.ProductInfoDetailActivity;
import com.dalretix.casaametller.presentation.productinfo.scan.ScanActivity;
import com.dalretix.casaametller.presentation.profile.ProfileActivity;
import com.dalretix.casaametller.presentation.profile.ProfilePresenter;
import com.dalretix.casaametller.presentation.profile.address.ProfileAddressActivity;
import com.dalretix.casaametller.presentation.profile.address.ProfileAddressPresenter;
import com.dalretix.casaametller.presentation.profile.changepassword.ChangePasswordActivity;
import com.dalretix.casaametller.presentation.profile.changepassword.ChangePasswordActivityMembersInjector;
import com.dalretix.casaametller.presentation.profile.changepassword.ChangePasswordPresenter;
import com.dalretix.casaametller.presentation.profile.community.ProfileCommunityActivity;
import com.dalretix.casaametller.presentation.profile.personaldata.ProfilePersonalDataActivity;
import com.dalretix.casaametller.presentation.promotions.PromotionsActivity;
import com.dalretix.casaametller.presentation.promotions.PromotionsFieldInjector;
import com.dalretix.casaametller.presentation.promotions.PromotionsViewModelFactory;
import com.dalretix.casaametller.presentation.promotions.PromotionsViewModelFieldInjector;
import com.dalretix.casaametller.presentation.promotions.detail.PromotionDetailActivity;
import com.dalretix.casaametller.presentation.purchases.PurchasesActivity;
import com.dalretix.casaametller.presentation.purchases.PurchasesPresenter;
import com.dalretix.casaametller.presentation.purchases.ticket.TicketDetailActivity;
import com.dalretix.casaametller.presentation.purchases.ticket.TicketDetailPresenter;
import com.dalretix.casaametller.presentation.register.RegisterActivity;
import com.dalretix.casaametller.presentation.register.RegisterFieldInjector;
import com.dalretix.casaametller.presentation.register.RegisterPresenter;
import com.dalretix.casaametller.presentation.resetpassword.ResetPasswordActivity;
import com.dalretix.casaametller.presentation.resetpassword.ResetPasswordFieldInjector;
import com.dalretix.casaametller.presentation.resetpassword.ResetPasswordPresenter;
import com.dalretix.casaametller.presentation.retrievepassword.ForgotPasswordActivity;
import com.dalretix.casaametller.presentation.retrievepassword.RetrieveFirstPasswordActivity;
import com.dalretix.casaametller.presentation.retrievepassword.RetrievePasswordInjections;
import com.dalretix.casaametller.presentation.settings.SettingsActivity;
import com.dalretix.casaametller.presentation.settings.SettingsPresenter;
import com.dalretix.casaametller.presentation.splash.SplashActivity;
import com.dalretix.casaametller.presentation.splash.SplashInjections;
import com.dalretix.casaametller.presentation.splash.SplashPresenter;
import com.dalretix.casaametller.presentation.steps.StepsActivity;
import com.dalretix.casaametller.presentation.steps.StepsPresenter;
import com.dalretix.casaametller.presentation.steps.rewards.RewardDetailActivity;
import com.dalretix.casaametller.presentation.steps.rewards.RewardDetailInjections;
import com.dalretix.casaametller.presentation.tutorial.TutorialActivity;
import com.dalretix.casaametller.presentation.tutorial.TutorialInjections;
import com.dalretix.casaametller.presentation.tutorial.TutorialPresenter;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.network.ApiService;
import app.coupon.presentation.CouponDetailMapper;
import app.coupon.presentation.CouponDetailStyleMapper;
import app.coupon.presentation.CouponHomeMapper;
import app.coupon.presentation.CouponListMapper;
import app.coupons.ClubCardCouponsFieldInjector;
import app.di.AppModule;
import app.di.NetworkModule;
import app.di.ProvideActiveCouponRepositoryFactory;
import app.di.ProvideAuthFactory;
import app.di.ProvideCacheFactory;
import app.di.ProvideCServiceFactory;
import app.di.ProvideCacheStoreFactory;
import app.di.ProvideClientCertP12Factory;
import app.di.ProvideClientCertP12PasswordFactory;
import app.di.ProvideClientCertPemFactory;
import app.di.ProvideContextFactory;
import app.di.ProvideDateAdapterFactory;
import app.di.ProvideDeviceIdFactory;
import app.di.ProvideDispatchersFactory;
import app.di.ProvideHeaderFactory;
import app.di.ProvideImageLoaderFactory;
import app.di.ProvideLoggingInterceptorFactory;
import app.di.ProvideNetworkFactory;
import app.di.ProvideNewsRepositoryFactory;
import app.di.ProvideNpsRepositoryFactory;
import app.di.ProvideOkHttpClientFactory;
import app.di.ProvideProductInfoRepositoryFactory;
import app.di.ProvideProductOpinionRepositoryFactory;
import app.di.ProvideRequestFactory;
import app.di.ProvideRetrofitFactory;
import app.di.ProvideRetrofitServiceFactory;
import app.di.ProvideSessionFactory;
import app.di.ProvideSettingsFactory;
import app.di.ProvideSslHandlerFactory;
import app.di.ProvideStorageFactory;
import app.di.ProvideTokenFactory;
import app.di.ProvideTutorialRepositoryFactory;
import app.di.ProvideUserFactory;
import app.di.RepositoryModule;
import app.di.SessionServiceModule;
import app.domain.coupon.GetAvailableCouponsInteractor;
import app.domain.coupon.GetCouponInteractor;
import app.domain.coupon.GetRedeemedCouponsPageInteractor;
import app.domain.coupon.UpdateCouponActiveStatusInteractor;
import app.domain.nps.GetNeedNpsInteractor;
import app.domain.nps.SendNpsInteractor;
import app.usecase2.CurrentLanguageUseCase;
import app.usecase2.SubmitOpinionUseCase;
import app.domain.productinfo.AddProductInfoInteractor;
import app.domain.productinfo.DeleteProductInfoInteractor;
import app.domain.productinfo.GetProductsInfoInteractor;
import app.domain.productinfo.UpdateProductInfoInteractor;
import app.domain.promotion.GetPromotionInteractor;
import app.domain.promotion.GetPromotionsInteractor;
import app.domain.promotion.GetShopsByPromotionInteractor;
import app.coupon.loader.ExchangeRewardUseCase;
import app.coupon.loader.GetRewardsUseCase;
import app.usecase3.DeleteFavouriteShopUseCase;
import app.usecase3.GetFavouriteShopUseCase;
import app.usecase3.GetNearbyShopsUseCase;
import app.usecase3.GetShopUseCase;
import app.usecase3.SelectShopUseCase;
import app.domain.ticket.GetLastTicketsInteractor;
import app.domain.ticket.GetPurchasesInfoInteractor;
import app.domain.ticket.GetShoppingListInteractor;
import app.domain.ticket.GetTicketInJsonInteractor;
import app.domain.ticket.GetTicketInteractor;
import app.domain.ticket.GetTicketsInteractor;
import app.domain.ticket.PutShoppingListInteractor;
import app.device.token.RegisterDeviceTokenUseCase;
import app.usecase4.ChangePasswordUseCase;
import app.usecase4.DeleteAccountUseCase;
import app.usecase4.GetProfileUseCase;
import app.usecase4.GetProvincesUseCase;
import app.usecase4.GetSessionUseCase;
import app.usecase4.LogoutUseCase;
import app.usecase4.LoginUseCase;
import app.usecase4.RegisterUserUseCase;
import app.usecase4.ResetPasswordUseCase;
import app.usecase4.RequestPasswordResetUseCase;
import app.usecase4.UpdateProfileUseCase;
import app.usecase4.UpdateSettingsUseCase;
import app.search.ItemFilter;
import app.home.presenter.AmetllerFragmentMembersInjector;
import app.http.HttpAuthHeaderFactory;
import app.network.interceptors.AuthHeaderInterceptor;
import app.network.interceptors.ExpiredTokenInterceptor;
import serialization.FavouriteShopJson;
import serialization.UserSessionJson;
import app.prefs.LocaleHelper;
import app.more.MoreFragmentMembersInjector;
import app.navigation2.Navigator;
import app.nps.NpsDialogMembersInjector;
import app.preferences.EncryptedPreferences;
import app.receiver.ReceiverMembersInjector;
import app.repository.ActiveCouponRepository;
import app.repository.AppUpdateRepository;
import app.repository.CouponRepository;
import app.repository.FavouriteShopRepository;
import app.repository.NewsRepository;
import app.repository.NpsRepository;
import app.repository.ProductInfoRepository;
import app.repository.ProductOpinionRepository;
import app.repository.PromotionRepository;
import app.repository.SessionRepository;
import app.repository.TicketRepository;
import app.repository.TokenRepository;
import app.repository.TutorialRepository;
import app.repository.UserRepository;
import app.tls.PinnedSslContext;
import app.shop.presentation.FavouriteShopPresenter;
import app.shops.FavouriteShopSelectorMembersInjector;
import app.shops.ShopPresenterInjector;
import app.shopsearch.ShopPresenter;
import app.shopsearch.ShopSearchFragment;
import app.ui.base.BaseActivityMembersInjector;
import app.ui.base.BaseFragmentMembersInjector;
import app.ui.DateFormatter;
import app.usecase.RepositoryLoader;
import util.StringProvider;
import app.util.EanCodeGenerator;
import app.util.ItemValueFormatter;
import app.util.QuarterlyCouponResIdSelector;
import app.util.SpannableUtils;
import validation.EmailValidator;
import validation.NifValidator;
import validation.PasswordValidator;
import validation.PhoneValidator;
import validation.PostalCodeValidator;

import retrofit2.Retrofit;

/**
 * Entry point that exposes only builder(). Every component and builder type is a private nested
 * class, so outside code reaches them only through the ServiceContracts, ActivityContracts,
 * ScreenContracts, FragmentContracts and ViewModelContracts types they extend, or through the Hilt
 * builder interfaces they implement.
 */
public final class DaggerAppComponent {

    /**
     * Returns a new Builder on each call and shares nothing between builders, so two builds give
     * two separate singleton graphs, each with its own cached repositories and HTTP client.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects module instances for the singleton component. Only applicationContextModule can be
     * supplied from outside. The other four are created with their no-argument constructors in
     * build() if still null.
     */
    public static final class Builder {
        /**
         * Stays null until the setter below is called. build() checks it with
         * Preconditions.checkBuilderRequirement instead of creating a default.
         */
        private ApplicationContextModule applicationContextModule;
        /**
         * Builder has no setter for this field or the next three, so they are still null when
         * build() runs and are always replaced there by new instances.
         */
        private NetworkModule networkModule;
        private AppModule appModule;
        private RepositoryModule repositoryModule;
        private SessionServiceModule sessionServiceModule;

        private Builder() {
        }

        /**
         * Preconditions.checkNotNull throws a NullPointerException for a null module at this call,
         * so the failure shows up here and not later in build(). The method returns this so the
         * call can chain into build().
         */
        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public ServiceContracts build() {
            // Each default only touches its own field, so the order of these null checks and the
            // required-module check has no effect on the result.
            if (this.appModule == null) {
                this.appModule = new AppModule();
            }
            // applicationContextModule is the only module given no default here, so
            // applicationContextModule(...) has to be called before build(). The stored value is
            // handed to Preconditions.checkBuilderRequirement together with its class.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            if (this.networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (this.repositoryModule == null) {
                this.repositoryModule = new RepositoryModule();
            }
            if (this.sessionServiceModule == null) {
                this.sessionServiceModule = new SessionServiceModule();
            }
            // The arguments go in the order the SingletonComponentImpl constructor declares:
            // appModule, applicationContextModule, networkModule, repositoryModule,
            // sessionServiceModule. The constructor stores them under field names that do not
            // match the module types, so the parameter types matter here, not the names.
            return new SingletonComponentImpl(appModule, applicationContextModule, networkModule, repositoryModule, sessionServiceModule);
        }
    }

    /**
     * Created by SingletonComponentImpl.retainedComponentBuilder(). It needs no seed value, so
     * build() just wraps the singleton component in a new ActivityRetainedComponentImpl each time
     * it is called.
     */
    private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        private final SingletonComponentImpl singletonComponentImpl;

        private ActivityRetainedComponentBuilder(SingletonComponentImpl singletonComponentImpl) {
            this.singletonComponentImpl = singletonComponentImpl;
        }

        @Override
        public ActivityContracts build() {
            return new ActivityRetainedComponentImpl(singletonComponentImpl);
        }
    }

    /**
     * Two-step builder: activity(Activity) stores the activity and build() creates the component. If
     * activity(...) was never called, the activity field is still null when it reaches
     * Preconditions.checkBuilderRequirement.
     */
    private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        private final SingletonComponentImpl singletonComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private Activity activity;

        private ActivityComponentBuilder(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.singletonComponentImpl = singletonComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ScreenContracts build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            // The new component keeps the singleton and retained component instances it was built
            // from, so the repositories it reaches are the same objects the rest of the graph
            // uses.
            return new ActivityComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, activity);
        }
    }

    /**
     * Created by ActivityComponentImpl.fragmentComponentBuilder(). It carries all three ancestor
     * components, so a fragment's presenters can use the activity component's use-case factories
     * and the singleton providers. fragment(Fragment) must come before build(), which rejects a
     * still-null fragment through checkBuilderRequirement.
     */
    private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        private final SingletonComponentImpl singletonComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityComponentImpl activityComponentImpl;

        private Fragment fragment;

        private FragmentComponentBuilder(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
            this.singletonComponentImpl = singletonComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentContracts build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
        }
    }

    /**
     * Handed out by getHiltInternalFactoryFactory(). savedStateHandle(SavedStateHandle) has to come
     * before build(), since the handle field is set only there.
     */
    private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        private final SingletonComponentImpl singletonComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private SavedStateHandle savedStateHandle;

        private ViewModelComponentBuilder(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.singletonComponentImpl = singletonComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelContracts build() {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            return new ViewModelComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, savedStateHandle);
        }
    }

    /**
     * Component behind each Hilt view model factory request. It keeps its two parent components,
     * and getHiltViewModelMap() returns an empty immutable map, so no view model class is resolved
     * through it.
     */
    private static final class ViewModelComponentImpl extends ViewModelContracts {
        private final SingletonComponentImpl singletonComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ViewModelComponentImpl viewModelComponentImpl = this;

        private ViewModelComponentImpl(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandleParam) {

            this.singletonComponentImpl = singletonComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;

        }

        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // The empty map matches the empty key set that
            // ActivityComponentImpl.getHiltInternalFactoryFactory() passes to the Hilt factory.
            return Collections.<String, Provider<ViewModel>>emptyMap();
        }
    }

    /**
     * Serves fragment and dialog injection for one fragment. Its presenters combine use cases
     * built in this class, use cases borrowed from the owning ActivityComponentImpl, and singleton
     * providers. Each call builds new presenters, so two fragments never share one, but the
     * repositories under them are the singleton instances.
     */
    private static final class FragmentComponentImpl extends FragmentContracts {
        private final SingletonComponentImpl singletonComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityComponentImpl activityComponentImpl;

        private final FragmentComponentImpl fragmentComponentImpl = this;

        private FragmentComponentImpl(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {

            this.singletonComponentImpl = singletonComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;

        }

        /**
         * The presenter gets its PreferenceStore from provideAuthComponent(). That method runs
         * ProvideCacheFactory again on every call, and nothing in this class caches the result.
         */
        private com.dalretix.casaametller.presentation.onboarding.ShopOnBoardingPresenter shopOnBoardingPresenter() {
            return new com.dalretix.casaametller.presentation.onboarding.ShopOnBoardingPresenter(singletonComponentImpl.provideAuthComponent());
        }

        /**
         * Each fragment injector that sets base members starts with the same pair: a new Navigator
         * and the Tracker from provideInjector(). Here a third call sets the onboarding presenter
         * through OnBoardingSlideFragmentMembersInjector.
         */
        private com.dalretix.casaametller.presentation.onboarding.ShopOnBoardingFragment injectOnboarding(
                com.dalretix.casaametller.presentation.onboarding.ShopOnBoardingFragment instance) {
            BaseFragmentMembersInjector.injectNavigator(instance, new Navigator());
            BaseFragmentMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            OnBoardingSlideFragmentMembersInjector.injectPresenter(instance, shopOnBoardingPresenter());
            return instance;
        }

        /**
         * Wraps a new GetFavouriteShopUseCase, which FavouriteShopSelectorFragment then receives
         * through FavouriteShopSelectorMembersInjector.
         */
        private FavouriteShopPresenter favouriteShopPresenter() {
            return new FavouriteShopPresenter(getFavouriteShopUseCase());
        }

        private FavouriteShopSelectorFragment injectFavouriteShopSelector(FavouriteShopSelectorFragment instance) {
            BaseFragmentMembersInjector.injectNavigator(instance, new Navigator());
            BaseFragmentMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            FavouriteShopSelectorMembersInjector.injectPresenter(instance, favouriteShopPresenter());
            return instance;
        }

        /**
         * Sets only the two base members. This fragment receives no presenter.
         */
        private com.dalretix.casaametller.presentation.onboarding.LocationPermissionFragment injectOnboardingPage(
                com.dalretix.casaametller.presentation.onboarding.LocationPermissionFragment instance) {
            BaseFragmentMembersInjector.injectNavigator(instance, new Navigator());
            BaseFragmentMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            return instance;
        }

        /**
         * Wraps a new SendNpsInteractor. The NpsRepository under it is the cached orderProvider
         * value, binding id 24.
         */
        private app.nps.NpsPresenter npsPresenter() {
            return new app.nps.NpsPresenter(sendNpsInteractor());
        }

        /**
         * Takes ten arguments by position. The presenter and each mapper get separate
         * DateFormatter and ItemValueFormatter instances, so none of them shares a
         * formatter.
         */
        private app.coupons.CouponsPresenter couponsPresenter() {
            return new app.coupons.CouponsPresenter(
                    new DateFormatter(),
                    couponDetailMapper(),
                    getAvailableCouponsInteractor(),
                    couponListMapper(),
                    getRedeemedCouponsPageInteractor(),
                    activityComponentImpl.getSessionUseCase(),
                    activityComponentImpl.getProfileUseCase(),
                    activityComponentImpl.updateSettingsUseCase(),
                    activityComponentImpl.updateCouponActiveStatusInteractor(),
                    singletonComponentImpl.provideInjector());
        }

        /**
         * Seven arguments by position: the session and profile use cases from the activity
         * component, a device-token use case and the NPS check, a coupon home mapper, a new
         * ItemValueFormatter and the tracker. The NPS check comes from activityComponentImpl,
         * while the sending interactor for the dialog is built in this class.
         */
        private app.home.presenter.HomePresenter homePresenter() {
            return new app.home.presenter.HomePresenter(
                    activityComponentImpl.getSessionUseCase(),
                    activityComponentImpl.getProfileUseCase(),
                    registerDeviceTokenUseCase(),
                    activityComponentImpl.needNpsInteractor(),
                    couponHomeMapper(),
                    new ItemValueFormatter(),
                    singletonComponentImpl.provideInjector());
        }

        /**
         * Both shop presenters take a new GetNearbyShopsUseCase, the session use case and a new
         * ItemFilter. This one also takes the activity component's SelectShopUseCase and the
         * tracker.
         */
        private ShopPresenter shopSearchPresenter() {
            return new ShopPresenter(getNearbyShopsUseCase(),
                    activityComponentImpl.getSessionUseCase(),
                    new ItemFilter(),
                    activityComponentImpl.selectShopUseCase(),
                    singletonComponentImpl.provideInjector());
        }

        private app.shop.presentation.ShopsListPresenter shopsListPresenter() {
            return new app.shop.presentation.ShopsListPresenter(getNearbyShopsUseCase(),
                    activityComponentImpl.getSessionUseCase(),
                    new ItemFilter());
        }

        /**
         * Passes shopsListPresenter() through ShopPresenterInjector, the same helper injectOrders
         * uses with shopSearchPresenter(). The two fragments share the injector helper but get
         * different presenter classes.
         */
        private ShopsFragment injectShops(ShopsFragment instance) {
            BaseFragmentMembersInjector.injectNavigator(instance, new Navigator());
            BaseFragmentMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            ShopPresenterInjector.injectPresenter(instance, shopsListPresenter());
            return instance;
        }

        /**
         * Both coupon interactors in this class read couponRepositoryProvider, binding id 19. The
         * cast repeats the provider's own type, ActiveCouponRepository.
         */
        private GetAvailableCouponsInteractor getAvailableCouponsInteractor() {
            return new GetAvailableCouponsInteractor((ActiveCouponRepository) singletonComponentImpl.couponRepositoryProvider.get());
        }

        private GetRedeemedCouponsPageInteractor getRedeemedCouponsPageInteractor() {
            return new GetRedeemedCouponsPageInteractor((ActiveCouponRepository) singletonComponentImpl.couponRepositoryProvider.get());
        }

        /**
         * Takes the value formatter and the quarterly selector. Unlike the list and detail
         * mappers, it gets no DateFormatter.
         */
        private CouponHomeMapper couponHomeMapper() {
            return new CouponHomeMapper(new ItemValueFormatter(), new QuarterlyCouponResIdSelector());
        }

        /**
         * Gets its own DateFormatter and ItemValueFormatter. couponsPresenter() calls this once
         * per presenter, so each presenter has its own list mapper.
         */
        private CouponListMapper couponListMapper() {
            return new CouponListMapper(
                    new DateFormatter(),
                    new ItemValueFormatter());
        }

        /**
         * Takes the same three kinds of argument as couponDetailScreenMapper() in
         * ActivityComponentImpl, but builds a CouponDetailMapper rather than a
         * CouponDetailStyleMapper.
         */
        private CouponDetailMapper couponDetailMapper() {
            return new CouponDetailMapper(
                    new DateFormatter(),
                    new ItemValueFormatter(),
                    new QuarterlyCouponResIdSelector());
        }

        /**
         * Both shop use cases here take the FavouriteShopRepository from binding id 0. That
         * repository is built once from the ApiService, a PreferenceStore and a new
         * FavouriteShopJson.
         */
        private GetFavouriteShopUseCase getFavouriteShopUseCase() {
            return new GetFavouriteShopUseCase(
                    (FavouriteShopRepository) singletonComponentImpl.userRepositoryProvider.get());
        }

        private GetNearbyShopsUseCase getNearbyShopsUseCase() {
            return new GetNearbyShopsUseCase((FavouriteShopRepository) singletonComponentImpl.userRepositoryProvider.get());
        }

        /**
         * This is the RegisterDeviceTokenUseCase from app.device.token, built over the
         * TokenRepository cached at id 28 and a value from ProvideTokenFactory.
         * ActivityComponentImpl.updateDeviceTokenUseCase() builds the app.usecase4 type of the
         * same simple name, over the UserRepository instead.
         */
        private RegisterDeviceTokenUseCase registerDeviceTokenUseCase() {
            return new RegisterDeviceTokenUseCase((TokenRepository) singletonComponentImpl.cacheProvider.get(), ProvideTokenFactory.provideToken(singletonComponentImpl.databaseModule));
        }

        private SendNpsInteractor sendNpsInteractor() {
            return new SendNpsInteractor((NpsRepository) singletonComponentImpl.orderProvider.get());
        }

        /**
         * Injects this class's homePresenter(), the app.home.presenter type, not the HomePresenter
         * that ActivityComponentImpl builds for HomeActivity.
         */
        private AmetllerFragment injectAmetller(AmetllerFragment instance) {
            BaseFragmentMembersInjector.injectNavigator(instance, new Navigator());
            BaseFragmentMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            AmetllerFragmentMembersInjector.injectPresenter(instance, homePresenter());
            return instance;
        }

        /**
         * Besides the base members it sets three objects, each new per call: the coupons
         * presenter, an EanCodeGenerator and a SpannableUtils. CouponDetailActivity receives the
         * same two helper types through its own injector.
         */
        private ClubCardCouponsFragment injectClubCardCoupons(ClubCardCouponsFragment instance) {
            BaseFragmentMembersInjector.injectNavigator(instance, new Navigator());
            BaseFragmentMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            ClubCardCouponsFieldInjector.injectPresenter(instance, couponsPresenter());
            ClubCardCouponsFieldInjector.injectEanCodeGenerator(instance, new EanCodeGenerator());
            ClubCardCouponsFieldInjector.injectSpannableUtils(instance, new SpannableUtils());
            return instance;
        }

        /**
         * Sets only the two base members. No presenter is set.
         */
        private OnlineShopFragment injectOnlineShop(OnlineShopFragment instance) {
            BaseFragmentMembersInjector.injectNavigator(instance, new Navigator());
            BaseFragmentMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            return instance;
        }

        /**
         * Sets a presenter from moreHomePresenter() and, as the session member, the value of
         * ProvideDispatchersFactory.provideDispatchers(databaseModule). Many activity injectors
         * pass that same call under other member names, such as analytics, basket or loading
         * spinner.
         */
        private MoreFragment injectMore(MoreFragment instance) {
            BaseFragmentMembersInjector.injectNavigator(instance, new Navigator());
            BaseFragmentMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            MoreFragmentMembersInjector.injectPresenter(instance, moreHomePresenter());
            MoreFragmentMembersInjector.injectSession(instance, ProvideDispatchersFactory.provideDispatchers(singletonComponentImpl.databaseModule));
            return instance;
        }

        /**
         * Sets shopSearchPresenter() through ShopPresenterInjector after the base members. It is
         * reached from inject(ShopSearchFragment).
         */
        private ShopSearchFragment injectOrders(ShopSearchFragment instance) {
            BaseFragmentMembersInjector.injectNavigator(instance, new Navigator());
            BaseFragmentMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            ShopPresenterInjector.injectPresenter(instance, shopSearchPresenter());
            return instance;
        }

        /**
         * Builds presentation.home.HomePresenter, a third class with that simple name in this
         * file, from the activity component's session and profile use cases and the tracker.
         */
        private presentation.home.HomePresenter moreHomePresenter() {
            return new presentation.home.HomePresenter(
                    this.activityComponentImpl.getSessionUseCase(),
                    this.activityComponentImpl.getProfileUseCase(),
                    singletonComponentImpl.provideInjector());
        }

        /**
         * The NPS dialog gets only its presenter. Unlike the fragments, it receives no Navigator
         * or Tracker.
         */
        private app.nps.NpsDialog injectBanner(app.nps.NpsDialog instance) {
            NpsDialogMembersInjector.injectPresenter(instance, npsPresenter());
            return instance;
        }

        /**
         * Delegates to the activity component, so a fragment's view model factory is built from
         * the activity's Application, the empty key set and a new ViewModelComponentBuilder.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityComponentImpl.getHiltInternalFactoryFactory();
        }

        /**
         * Each public inject method below forwards to one private injector and discards its return
         * value, since the injector fills the given instance in place.
         */
        @Override
        public void injectBannerFragment(app.nps.NpsDialog fragment) {
            injectBanner(fragment);
        }

        @Override
        public void injectOnlineShopFragment(OnlineShopFragment fragment) {
            injectOnlineShop(fragment);
        }

        @Override
        public void injectMoreFragment(MoreFragment fragment) {
            injectMore(fragment);
        }

        @Override
        public void inject(ShopSearchFragment fragment) {
            injectOrders(fragment);
        }

        @Override
        public void injectRatingDialog(app.dialog.RatingDialog instance) {
        }

        @Override
        public void injectClubCardCouponsFragment(ClubCardCouponsFragment fragment) {
            injectClubCardCoupons(fragment);
        }

        @Override
        public void injectAmetllerFragment(AmetllerFragment fragment) {
            injectAmetller(fragment);
        }

        @Override
        public void injectShopsFragment(ShopsFragment fragment) {
            injectShops(fragment);
        }

        @Override
        public void inject(com.dalretix.casaametller.presentation.onboarding.ShopOnBoardingFragment fragment) {
            injectOnboarding(fragment);
        }

        @Override
        public void inject(com.dalretix.casaametller.presentation.onboarding.LocationPermissionFragment fragment) {
            injectOnboardingPage(fragment);
        }

        @Override
        public void injectFavourite(FavouriteShopSelectorFragment fragment) {
            injectFavouriteShopSelector(fragment);
        }
    }

    /**
     * Serves activity injection for one Activity instance, which is read only by
     * activityLauncher(). Its private factory methods build each presenter from new use cases over
     * the singleton repository providers, and FragmentComponentImpl calls several of them through
     * its activityComponentImpl reference. Nothing is cached here: two calls to
     * getSessionUseCase() give two objects over one SessionRepository.
     */
    private static final class ActivityComponentImpl extends ScreenContracts {
        private final SingletonComponentImpl singletonComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityComponentImpl activityComponentImpl = this;

        private final Activity activity;

        private ActivityComponentImpl(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {

            this.singletonComponentImpl = singletonComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;


            this.activity = activityParam;
        }

        /**
         * Pairs a new PasswordValidator with changePasswordUseCase(). ResetPasswordPresenter below
         * is built the same way, with resetPasswordUseCase().
         */
        private com.dalretix.casaametller.presentation.profile.changepassword.ChangePasswordPresenter changePasswordPresenter() {
            return new ChangePasswordPresenter(
                    new PasswordValidator(),
                    changePasswordUseCase());
        }

        /**
         * The presenter goes in through injectViewModelFactory, then the provideDispatchers value
         * as the session member. Most activity injectors below repeat this pair of calls under
         * their own helper classes.
         */
        private ChangePasswordActivity injectChangePassword(ChangePasswordActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            ChangePasswordActivityMembersInjector.injectViewModelFactory(instance, changePasswordPresenter());
            ChangePasswordActivityMembersInjector.injectSession(instance, ProvideDispatchersFactory.provideDispatchers(singletonComponentImpl.databaseModule));
            return instance;
        }

        private com.dalretix.casaametller.presentation.resetpassword.ResetPasswordPresenter resetPasswordPresenter() {
            return new ResetPasswordPresenter(
                    new PasswordValidator(),
                    resetPasswordUseCase());
        }

        private ResetPasswordActivity injectResetPassword(ResetPasswordActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            ResetPasswordFieldInjector.injectViewModel(instance, resetPasswordPresenter());
            ResetPasswordFieldInjector.injectSession(instance, ProvideDispatchersFactory.provideDispatchers(singletonComponentImpl.databaseModule));
            return instance;
        }

        /**
         * Uses the UserRepository from shopRepositoryProvider, binding id 18.
         * FragmentComponentImpl also calls this method for couponsPresenter().
         */
        private UpdateSettingsUseCase updateSettingsUseCase() {
            return new UpdateSettingsUseCase((UserRepository) singletonComponentImpl.shopRepositoryProvider.get());
        }

        private ProductsInfoActivity injectProductsInfo(ProductsInfoActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            com.dalretix.casaametller.presentation.productinfo.ProductsInfoActivityMembersInjector.injectViewModelFactory(instance, productsInfoPresenter());
            com.dalretix.casaametller.presentation.productinfo.ProductsInfoActivityMembersInjector.injectSession(instance, ProvideDispatchersFactory.provideDispatchers(singletonComponentImpl.databaseModule));
            return instance;
        }

        /**
         * Combines the get and add interactors with the tracker. Update and delete go to
         * productInfoDetailPresenter(), and all four share the ProductInfoRepository cached at id
         * 22.
         */
        private ProductsInfoPresenter productsInfoPresenter() {
            return new ProductsInfoPresenter(
                    productsInfoInteractor(),
                    addProductInfoInteractor(),
                    singletonComponentImpl.provideInjector());
        }

        /**
         * Sets only the settings presenter after the base members. No provideDispatchers value is
         * passed here.
         */
        private SettingsActivity injectSettings(SettingsActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            com.dalretix.casaametller.presentation.settings.SettingsInjections.injectPresenter(instance, settingsPresenter());
            return instance;
        }

        private ProfileAddressActivity injectProfileAddress(ProfileAddressActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            com.dalretix.casaametller.presentation.profile.address.ProfileAddressActivityMembersInjector.injectViewModelFactory(instance, profileAddressPresenter());
            com.dalretix.casaametller.presentation.profile.address.ProfileAddressActivityMembersInjector.injectSession(instance, ProvideDispatchersFactory.provideDispatchers(singletonComponentImpl.databaseModule));
            return instance;
        }

        /**
         * Both use cases given here sit over the same cached UserRepository from id 18. The postal
         * code validator is new per call.
         */
        private ProfileAddressPresenter profileAddressPresenter() {
            return new ProfileAddressPresenter(
                    new PostalCodeValidator(),
                    updateProfileUseCase(),
                    getProvincesUseCase());
        }

        /**
         * The first argument comes from homeDataUseCase(), which builds a LogoutUseCase. It is
         * followed by the profile and delete-account use cases, all of them new per call.
         */
        private ProfilePresenter profilePresenter() {
            return new ProfilePresenter(
                    homeDataUseCase(),
                    getProfileUseCase(),
                    deleteAccountUseCase());
        }

        private ProfileActivity injectProfile(ProfileActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            com.dalretix.casaametller.presentation.profile.ProfileActivityMembersInjector.injectViewModelFactory(instance, profilePresenter());
            com.dalretix.casaametller.presentation.profile.ProfileActivityMembersInjector.injectSession(instance, ProvideDispatchersFactory.provideDispatchers(singletonComponentImpl.databaseModule));
            return instance;
        }

        /**
         * Three new use cases: session over preferencesProvider, profile over the user and
         * favourite-shop repositories, and settings update over the user repository.
         */
        private SettingsPresenter settingsPresenter() {
            return new SettingsPresenter(
                    getSessionUseCase(),
                    getProfileUseCase(),
                    updateSettingsUseCase());
        }

        /**
         * ForgotPasswordActivity and RetrieveFirstPasswordActivity go through the same
         * RetrievePasswordInjections calls, each with a new forgotPasswordPresenter(), so in this
         * file the two screens differ only in the activity type.
         */
        private ForgotPasswordActivity injectForgotPassword(ForgotPasswordActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            RetrievePasswordInjections.injectPresenter(instance, forgotPasswordPresenter());
            RetrievePasswordInjections.injectLoadingSpinner(instance, ProvideDispatchersFactory.provideDispatchers(singletonComponentImpl.databaseModule));
            return instance;
        }

        /**
         * HomeActivity receives its presenter through HomeFieldInjector.setService and gets no
         * provideDispatchers value.
         */
        private HomeActivity injectHome(HomeActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            HomeFieldInjector.setService(instance, homePresenter());
            return instance;
        }

        /**
         * This is the imported HomePresenter. FragmentComponentImpl builds two other classes with
         * the same simple name from the same session and profile use cases.
         */
        private HomePresenter homePresenter() {
            return new HomePresenter(
                    getSessionUseCase(),
                    getProfileUseCase(),
                    singletonComponentImpl.provideInjector());
        }

        private ProfileCommunityActivity injectProfileCommunity(ProfileCommunityActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            com.dalretix.casaametller.presentation.profile.community.ProfileCommunityActivityMembersInjector.injectViewModelFactory(instance, profileCommunityPresenter());
            com.dalretix.casaametller.presentation.profile.community.ProfileCommunityActivityMembersInjector.injectSession(instance, ProvideDispatchersFactory.provideDispatchers(singletonComponentImpl.databaseModule));
            return instance;
        }

        private com.dalretix.casaametller.presentation.profile.community.ProfileCommunityPresenter profileCommunityPresenter() {
            return new com.dalretix.casaametller.presentation.profile.community.ProfileCommunityPresenter(updateProfileUseCase());
        }

        private ProductInfoDetailActivity injectProductInfoDetail(ProductInfoDetailActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            com.dalretix.casaametller.presentation.productinfo.detail.ProductInfoDetailActivityMembersInjector.injectViewModelFactory(instance, productInfoDetailPresenter());
            com.dalretix.casaametller.presentation.productinfo.detail.ProductInfoDetailActivityMembersInjector.injectSession(instance, ProvideDispatchersFactory.provideDispatchers(singletonComponentImpl.databaseModule));
            return instance;
        }

        private com.dalretix.casaametller.presentation.productinfo.detail.ProductInfoDetailPresenter productInfoDetailPresenter() {
            return new com.dalretix.casaametller.presentation.productinfo.detail.ProductInfoDetailPresenter(
                    updateProductInfoInteractor(),
                    deleteProductInfoInteractor(),
                    singletonComponentImpl.provideInjector());
        }

        /**
         * The onboarding presenter takes no arguments and is created directly.
         */
        private OnBoardingActivity injectOnBoarding(OnBoardingActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            OnBoardingActivityMembersInjector.injectPresenter(instance, new OnBoardingPresenter());
            return instance;
        }

        /**
         * Sets three members after the base pair: the detail presenter, the provideDispatchers
         * value, and a new SpannableUtils through injectRepository.
         */
        private PromotionDetailActivity injectPromotionDetail(PromotionDetailActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            com.dalretix.casaametller.presentation.promotions.detail.PromotionDetailFieldInjector.injectViewModel(instance, promotionDetailPresenter());
            com.dalretix.casaametller.presentation.promotions.detail.PromotionDetailFieldInjector.injectSession(instance, ProvideDispatchersFactory.provideDispatchers(singletonComponentImpl.databaseModule));
            com.dalretix.casaametller.presentation.promotions.detail.PromotionDetailFieldInjector.injectRepository(instance, new SpannableUtils());
            return instance;
        }

        private GetPromotionsInteractor promotionsInteractor() {
            return new GetPromotionsInteractor((PromotionRepository) singletonComponentImpl.favouriteProvider.get());
        }

        /**
         * Builds the presenter through PromotionsViewModelFactory.newInstance and passes it
         * straight to injectPromotionsView. It is therefore field-injected with a StringProvider
         * before injectPromotions hands it to the activity.
         */
        private com.dalretix.casaametller.presentation.promotions.PromotionsPresenter promotionsViewModel() {
            return injectPromotionsView(
                    PromotionsViewModelFactory.newInstance(
                            getSessionUseCase(),
                            promotionsInteractor(),
                            singletonComponentImpl.provideInjector()));
        }

        /**
         * Sets one member through PromotionsViewModelFieldInjector.injectUseCase: a StringProvider
         * over this component's activity, from activityLauncher().
         */
        private com.dalretix.casaametller.presentation.promotions.PromotionsPresenter injectPromotionsView(
                com.dalretix.casaametller.presentation.promotions.PromotionsPresenter instance) {
            PromotionsViewModelFieldInjector.injectUseCase(instance, activityLauncher());
            return instance;
        }

        /**
         * A new launcher per call, always over the activity that was passed to
         * ActivityComponentBuilder.activity().
         */
        private StringProvider activityLauncher() {
            return new StringProvider(activity);
        }

        /**
         * ShopDetailFieldInjector.setSession receives the presenter and setBasket the
         * provideDispatchers value.
         */
        private ShopDetailActivity injectShopDetail(ShopDetailActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            com.dalretix.casaametller.presentation.home.shops.detail.ShopDetailFieldInjector.setSession(instance, shopDetailPresenter());
            com.dalretix.casaametller.presentation.home.shops.detail.ShopDetailFieldInjector.setBasket(instance, ProvideDispatchersFactory.provideDispatchers(singletonComponentImpl.databaseModule));
            return instance;
        }

        private TicketDetailActivity injectTicketDetail(TicketDetailActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            com.dalretix.casaametller.presentation.purchases.ticket.TicketDetailFieldInjector.injectViewModel(instance, ticketDetailPresenter());
            com.dalretix.casaametller.presentation.purchases.ticket.TicketDetailFieldInjector.injectSession(instance, ProvideDispatchersFactory.provideDispatchers(singletonComponentImpl.databaseModule));
            return instance;
        }

        /**
         * Wraps the TutorialRepository cached at id 25. newsRepositoryLoader() makes the same
         * RepositoryLoader class over the NewsRepository at id 21, so one loader type serves two
         * repositories.
         */
        private RepositoryLoader tutorialRepositoryLoader() {
            return new RepositoryLoader((TutorialRepository) singletonComponentImpl.userPrefsProvider.get());
        }

        private RetrieveFirstPasswordActivity injectRetrieveFirstPassword(RetrieveFirstPasswordActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            RetrievePasswordInjections.injectPresenter(instance, forgotPasswordPresenter());
            RetrievePasswordInjections.injectLoadingSpinner(instance, ProvideDispatchersFactory.provideDispatchers(singletonComponentImpl.databaseModule));
            return instance;
        }

        /**
         * Five arguments by position: the PreferenceStore from provideAuthComponent(), the profile
         * use case, the app.usecase4 device-token use case, the tutorial loader, and the
         * AppUpdateRepository cached at id 26, which ProvideStorageFactory builds from the module
         * alone.
         */
        private SplashPresenter splashPresenter() {
            return new SplashPresenter(
                    singletonComponentImpl.provideAuthComponent(),
                    getProfileUseCase(),
                    updateDeviceTokenUseCase(),
                    tutorialRepositoryLoader(),
                    (AppUpdateRepository) singletonComponentImpl.sessionProvider.get());
        }

        /**
         * Only the splash presenter is set after the base members.
         */
        private SplashActivity injectSplash(SplashActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            SplashInjections.injectPresenter(instance, splashPresenter());
            return instance;
        }

        /**
         * The reward presenter and the provideDispatchers value go in through
         * RewardDetailInjections, the latter as injectSpinnerLoading.
         */
        private RewardDetailActivity injectRewardDetail(RewardDetailActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            RewardDetailInjections.injectPresenter(instance, rewardDetailPresenter());
            RewardDetailInjections.injectSpinnerLoading(instance, ProvideDispatchersFactory.provideDispatchers(singletonComponentImpl.databaseModule));
            return instance;
        }

        private PurchasesActivity injectPurchases(PurchasesActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            com.dalretix.casaametller.presentation.purchases.PurchasesFieldInjector.injectViewModel(instance, purchasesPresenter());
            com.dalretix.casaametller.presentation.purchases.PurchasesFieldInjector.injectSession(instance, ProvideDispatchersFactory.provideDispatchers(singletonComponentImpl.databaseModule));
            return instance;
        }

        /**
         * ScanActivity, ListTicketsActivity and PreLoginActivity get only the base Navigator and
         * Tracker from their injectors.
         */
        private ScanActivity injectScan(ScanActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            return instance;
        }

        private DeleteProductInfoInteractor deleteProductInfoInteractor() {
            return new DeleteProductInfoInteractor((ProductInfoRepository) singletonComponentImpl.shopProvider.get());
        }

        /**
         * CurrentLanguageUseCase and SubmitOpinionUseCase both read the ProductOpinionRepository
         * cached at id 17, and expertTasterPresenter() takes one of each.
         */
        private CurrentLanguageUseCase currentLanguageUseCase() {
            return new CurrentLanguageUseCase((ProductOpinionRepository) singletonComponentImpl.productRepositoryProvider.get());
        }

        private GetShopUseCase getShopUseCase() {
            return new GetShopUseCase((FavouriteShopRepository) singletonComponentImpl.userRepositoryProvider.get());
        }

        /**
         * Both arguments are new: purchasesInfoInteractor() over the TicketRepository at id 20 and
         * rewardsInteractor() over the CouponRepository at id 27.
         */
        private StepsPresenter stepsPresenter() {
            return new StepsPresenter(purchasesInfoInteractor(), rewardsInteractor());
        }

        /**
         * The phone and NIF validators are new per call. The only repository-backed argument is
         * updateProfileUseCase().
         */
        private com.dalretix.casaametller.presentation.profile.personaldata.ProfilePersonalDataPresenter profilePersonalDataPresenter() {
            return new com.dalretix.casaametller.presentation.profile.personaldata.ProfilePersonalDataPresenter(
                    updateProfileUseCase(),
                    new PhoneValidator(),
                    new NifValidator());
        }

        private StepsActivity injectSteps(StepsActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            com.dalretix.casaametller.presentation.steps.StepsInjections.injectPresenter(instance, stepsPresenter());
            return instance;
        }

        /**
         * The email validator is new. sendPasswordRecoveryUseCase() gives a
         * RequestPasswordResetUseCase over the UserRepository at id 18.
         */
        private com.dalretix.casaametller.presentation.retrievepassword.ForgotPasswordPresenter forgotPasswordPresenter() {
            return new com.dalretix.casaametller.presentation.retrievepassword.ForgotPasswordPresenter(
                    sendPasswordRecoveryUseCase(),
                    new EmailValidator());
        }

        private PromotionsActivity injectPromotions(PromotionsActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            PromotionsFieldInjector.injectViewModel(instance, promotionsViewModel());
            PromotionsFieldInjector.injectSession(instance, ProvideDispatchersFactory.provideDispatchers(singletonComponentImpl.databaseModule));
            return instance;
        }

        /**
         * The login presenter is set with injectPresenter and the provideDispatchers value with
         * injectAnalytics.
         */
        private LoginActivity injectLogin(LoginActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            LoginActivityMembersInjector.injectPresenter(instance, loginPresenter());
            LoginActivityMembersInjector.injectAnalytics(instance, ProvideDispatchersFactory.provideDispatchers(singletonComponentImpl.databaseModule));
            return instance;
        }

        /**
         * Combines two ticket interactors over the TicketRepository at id 20 with the NPS check
         * over the NpsRepository at id 24.
         */
        private TicketDetailPresenter ticketDetailPresenter() {
            return new TicketDetailPresenter(
                    ticketInteractor(),
                    ticketInJsonInteractor(),
                    needNpsInteractor());
        }

        /**
         * DeeplinkActivity receives only a new Navigator, through
         * DeeplinkFieldInjector.setService. Unlike the activities that go through
         * BaseActivityMembersInjector, it gets no Tracker.
         */
        private DeeplinkActivity injectDeeplink(DeeplinkActivity instance) {
            DeeplinkFieldInjector.setService(instance, new Navigator());
            return instance;
        }

        /**
         * Four arguments: the session use case, the purchases-info and tickets interactors over id
         * 20, and the coupon status interactor over id 19.
         */
        private PurchasesPresenter purchasesPresenter() {
            return new PurchasesPresenter(
                    getSessionUseCase(),
                    purchasesInfoInteractor(),
                    updateCouponActiveStatusInteractor(),
                    getTicketsInteractor());
        }

        private PreLoginActivity injectPreLogin(PreLoginActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            return instance;
        }

        private UpdateProfileUseCase updateProfileUseCase() {
            return new UpdateProfileUseCase((UserRepository) singletonComponentImpl.shopRepositoryProvider.get());
        }

        private ExpertTasterActivity injectExpertTaster(ExpertTasterActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            com.dalretix.casaametller.presentation.expertTaster.ExpertTasterFieldInjector.setService(instance, expertTasterPresenter());
            return instance;
        }

        /**
         * The tutorial presenter has no dependencies. The provideDispatchers value is passed as
         * injectLoadingIndicator.
         */
        private TutorialActivity injectTutorial(TutorialActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            TutorialInjections.injectPresenter(instance, new TutorialPresenter());
            TutorialInjections.injectLoadingIndicator(instance, ProvideDispatchersFactory.provideDispatchers(singletonComponentImpl.databaseModule));
            return instance;
        }

        /**
         * Sets four members after the base pair: the presenter through setService, the
         * provideDispatchers value through setBasket, a new SpannableUtils through setRewards and
         * a new EanCodeGenerator through setVoucher.
         */
        private CouponDetailActivity injectCouponDetail(CouponDetailActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            com.dalretix.casaametller.presentation.home.clubcardcoupons.detail.CouponDetailFieldInjector.setService(instance, couponDetailPresenter());
            com.dalretix.casaametller.presentation.home.clubcardcoupons.detail.CouponDetailFieldInjector.setBasket(instance, ProvideDispatchersFactory.provideDispatchers(singletonComponentImpl.databaseModule));
            com.dalretix.casaametller.presentation.home.clubcardcoupons.detail.CouponDetailFieldInjector.setRewards(instance, new SpannableUtils());
            com.dalretix.casaametller.presentation.home.clubcardcoupons.detail.CouponDetailFieldInjector.setVoucher(instance, new EanCodeGenerator());
            return instance;
        }

        /**
         * Five arguments by position: the style mapper, the coupon status and coupon lookup
         * interactors over the ActiveCouponRepository at id 19, the session use case and the
         * tracker.
         */
        private CouponDetailPresenter couponDetailPresenter() {
            return new CouponDetailPresenter(
                    couponDetailScreenMapper(),
                    updateCouponActiveStatusInteractor(),
                    getCouponInteractor(),
                    getSessionUseCase(),
                    singletonComponentImpl.provideInjector());
        }

        /**
         * Each call makes new DateFormatter, ItemValueFormatter and QuarterlyCouponResIdSelector
         * objects, so this mapper shares none with the fragment-side coupon mappers.
         */
        private CouponDetailStyleMapper couponDetailScreenMapper() {
            return new CouponDetailStyleMapper(
                    new DateFormatter(),
                    new ItemValueFormatter(),
                    new QuarterlyCouponResIdSelector());
        }

        private ListTicketsActivity injectListTickets(ListTicketsActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            return instance;
        }

        /**
         * Every TicketRepository use in this class goes through infoProvider, id 20, which
         * ProvideSettingsFactory builds from the ApiService. Each interactor is new, and the
         * repository is shared.
         */
        private GetTicketInteractor ticketInteractor() {
            return new GetTicketInteractor((TicketRepository) singletonComponentImpl.infoProvider.get());
        }

        /**
         * The news screen gets newsPresenter() and the provideDispatchers value as
         * injectAnalytics. NewsDetailActivity and NotificationsActivity follow the same pattern
         * with presenters that take no arguments.
         */
        private NewsActivity injectNews(NewsActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            com.dalretix.casaametller.presentation.news.NewsActivityMembersInjector.injectPresenter(instance, newsPresenter());
            com.dalretix.casaametller.presentation.news.NewsActivityMembersInjector.injectAnalytics(instance, ProvideDispatchersFactory.provideDispatchers(singletonComponentImpl.databaseModule));
            return instance;
        }

        /**
         * ListPurchasesFieldInjector takes the presenter through setSession and the
         * provideDispatchers value through setBasket.
         */
        private ListPurchasesActivity injectListPurchases(ListPurchasesActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            ListPurchasesFieldInjector.setSession(instance, listPurchasesPresenter());
            ListPurchasesFieldInjector.setBasket(instance, ProvideDispatchersFactory.provideDispatchers(singletonComponentImpl.databaseModule));
            return instance;
        }

        /**
         * Each call makes a new use case over the SessionRepository cached at id 9.
         * FragmentComponentImpl reaches this method through activityComponentImpl for five of its
         * presenters.
         */
        private GetSessionUseCase getSessionUseCase() {
            return new GetSessionUseCase((SessionRepository) singletonComponentImpl.preferencesProvider.get());
        }

        private GetTicketInJsonInteractor ticketInJsonInteractor() {
            return new GetTicketInJsonInteractor((TicketRepository) singletonComponentImpl.infoProvider.get());
        }

        private GetLastTicketsInteractor lastTicketsInteractor() {
            return new GetLastTicketsInteractor((TicketRepository) singletonComponentImpl.infoProvider.get());
        }

        private GetTicketsInteractor getTicketsInteractor() {
            return new GetTicketsInteractor((TicketRepository) singletonComponentImpl.infoProvider.get());
        }

        private ProfilePersonalDataActivity injectProfilePersonalData(ProfilePersonalDataActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            com.dalretix.casaametller.presentation.profile.personaldata.ProfilePersonalDataFieldInjector.injectViewModel(instance, profilePersonalDataPresenter());
            com.dalretix.casaametller.presentation.profile.personaldata.ProfilePersonalDataFieldInjector.injectSession(instance, ProvideDispatchersFactory.provideDispatchers(singletonComponentImpl.databaseModule));
            return instance;
        }

        private NewsDetailActivity injectNewsDetail(NewsDetailActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            com.dalretix.casaametller.presentation.news.detail.NewsDetailActivityMembersInjector.injectPresenter(instance, new NewsDetailPresenter());
            com.dalretix.casaametller.presentation.news.detail.NewsDetailActivityMembersInjector.injectAnalytics(instance, ProvideDispatchersFactory.provideDispatchers(singletonComponentImpl.databaseModule));
            return instance;
        }

        private NotificationsActivity injectNotifications(NotificationsActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            NotificationsActivityMembersInjector.injectPresenter(instance, new NotificationsPresenter());
            NotificationsActivityMembersInjector.injectAnalytics(instance, ProvideDispatchersFactory.provideDispatchers(singletonComponentImpl.databaseModule));
            return instance;
        }

        /**
         * Both interactors wrap the PromotionRepository cached at id 23, which
         * ProvideHeaderFactory builds from the ApiService. promotionsInteractor() uses the same
         * provider.
         */
        private com.dalretix.casaametller.presentation.promotions.detail.PromotionDetailPresenter promotionDetailPresenter() {
            return new com.dalretix.casaametller.presentation.promotions.detail.PromotionDetailPresenter(
                    promotionInteractor(),
                    shopsByPromotionInteractor());
        }

        private SubmitOpinionUseCase submitOpinionUseCase() {
            return new SubmitOpinionUseCase((ProductOpinionRepository) singletonComponentImpl.productRepositoryProvider.get());
        }

        private DeleteFavouriteShopUseCase deleteFavouriteShopUseCase() {
            // UserRepository comes first and FavouriteShopRepository second, the same order
            // getProfileUseCase() uses.
            return new DeleteFavouriteShopUseCase((UserRepository) singletonComponentImpl.shopRepositoryProvider.get(), (FavouriteShopRepository) singletonComponentImpl.userRepositoryProvider.get());
        }

        private GetProductsInfoInteractor productsInfoInteractor() {
            return new GetProductsInfoInteractor((ProductInfoRepository) singletonComponentImpl.shopProvider.get());
        }

        private AddProductInfoInteractor addProductInfoInteractor() {
            return new AddProductInfoInteractor((ProductInfoRepository) singletonComponentImpl.shopProvider.get());
        }

        private UpdateProductInfoInteractor updateProductInfoInteractor() {
            return new UpdateProductInfoInteractor((ProductInfoRepository) singletonComponentImpl.shopProvider.get());
        }

        /**
         * The put and get shopping-list interactors, plus lastTicketsInteractor(), make up
         * listPurchasesPresenter(), and all three read id 20.
         */
        private PutShoppingListInteractor putShoppingListInteractor() {
            return new PutShoppingListInteractor((TicketRepository) singletonComponentImpl.infoProvider.get());
        }

        private GetShopsByPromotionInteractor shopsByPromotionInteractor() {
            return new GetShopsByPromotionInteractor((PromotionRepository) singletonComponentImpl.favouriteProvider.get());
        }

        private GetShoppingListInteractor getShoppingListInteractor() {
            return new GetShoppingListInteractor((TicketRepository) singletonComponentImpl.infoProvider.get());
        }

        /**
         * purchasesInfoInteractor() is called again here, so StepsPresenter and
         * RewardDetailPresenter each get their own interactor over one repository.
         */
        private com.dalretix.casaametller.presentation.steps.rewards.RewardDetailPresenter rewardDetailPresenter() {
            return new com.dalretix.casaametller.presentation.steps.rewards.RewardDetailPresenter(
                    purchasesInfoInteractor(),
                    exchangeRewardInteractor());
        }

        private GetCouponInteractor getCouponInteractor() {
            return new GetCouponInteractor((ActiveCouponRepository) singletonComponentImpl.couponRepositoryProvider.get());
        }

        private NewsPresenter newsPresenter() {
            return new NewsPresenter(newsRepositoryLoader());
        }

        private GetPromotionInteractor promotionInteractor() {
            return new GetPromotionInteractor((PromotionRepository) singletonComponentImpl.favouriteProvider.get());
        }

        private app.usecase.RepositoryLoader newsRepositoryLoader() {
            return new RepositoryLoader((NewsRepository) singletonComponentImpl.detailsProvider.get());
        }

        private RequestPasswordResetUseCase sendPasswordRecoveryUseCase() {
            return new RequestPasswordResetUseCase((UserRepository) singletonComponentImpl.shopRepositoryProvider.get());
        }

        private com.dalretix.casaametller.presentation.expertTaster.ExpertTasterPresenter expertTasterPresenter() {
            return new com.dalretix.casaametller.presentation.expertTaster.ExpertTasterPresenter(
                    currentLanguageUseCase(),
                    submitOpinionUseCase());
        }

        /**
         * Both reward use cases go through settingsProvider, id 27, whose CouponRepository is made
         * by ProvideUserFactory from the ApiService.
         */
        private GetRewardsUseCase rewardsInteractor() {
            return new GetRewardsUseCase((CouponRepository) singletonComponentImpl.settingsProvider.get());
        }

        private GetPurchasesInfoInteractor purchasesInfoInteractor() {
            return new GetPurchasesInfoInteractor((TicketRepository) singletonComponentImpl.infoProvider.get());
        }

        /**
         * Five arguments: the select, delete and get-shop use cases, the session use case and the
         * tracker. The select and delete use cases each read the user repository again, and
         * DoubleCheck returns the same cached instance each time.
         */
        private ShopDetailPresenter shopDetailPresenter() {
            return new ShopDetailPresenter(
                    selectShopUseCase(),
                    deleteFavouriteShopUseCase(),
                    getShopUseCase(),
                    getSessionUseCase(),
                    singletonComponentImpl.provideInjector());
        }

        /**
         * Takes three repositories in the order favourite shop, session, user.
         * FragmentComponentImpl.shopSearchPresenter() also calls this through
         * activityComponentImpl.
         */
        private SelectShopUseCase selectShopUseCase() {
            return new SelectShopUseCase(
                    (FavouriteShopRepository) singletonComponentImpl.userRepositoryProvider.get(),
                    (SessionRepository) singletonComponentImpl.preferencesProvider.get(),
                    (UserRepository) singletonComponentImpl.shopRepositoryProvider.get());
        }

        /**
         * Password reset, password change, registration, profile update, provinces, settings
         * update and account deletion each get a new use case over the one UserRepository at id
         * 18.
         */
        private ResetPasswordUseCase resetPasswordUseCase() {
            return new ResetPasswordUseCase((UserRepository) singletonComponentImpl.shopRepositoryProvider.get());
        }

        private ChangePasswordUseCase changePasswordUseCase() {
            return new ChangePasswordUseCase((UserRepository) singletonComponentImpl.shopRepositoryProvider.get());
        }

        private RegisterUserUseCase registerUserUseCase() {
            return new RegisterUserUseCase((UserRepository) singletonComponentImpl.shopRepositoryProvider.get());
        }

        /**
         * The presenter goes in through injectViewModel and the provideDispatchers value through
         * injectSession.
         */
        private RegisterActivity injectRegister(RegisterActivity instance) {
            BaseActivityMembersInjector.injectNavigator(instance, new Navigator());
            BaseActivityMembersInjector.injectTracker(instance,
                    singletonComponentImpl.provideInjector());
            RegisterFieldInjector.injectViewModel(instance, registerViewModel());
            RegisterFieldInjector.injectSession(instance, ProvideDispatchersFactory.provideDispatchers(singletonComponentImpl.databaseModule));
            return instance;
        }

        /**
         * Seven arguments by position: the registration use case, four new validators (email,
         * password, phone, postal code), a new LocaleHelper and the tracker.
         */
        private RegisterPresenter registerViewModel() {
            return new RegisterPresenter(
                    registerUserUseCase(),
                    new EmailValidator(),
                    new PasswordValidator(),
                    new PhoneValidator(),
                    new PostalCodeValidator(),
                    new LocaleHelper(),
                    singletonComponentImpl.provideInjector());
        }

        /**
         * loginUseCase() brings its own LocaleHelper. The presenter adds a new EmailValidator and
         * the tracker.
         */
        private com.dalretix.casaametller.presentation.login.LoginPresenter loginPresenter() {
            return new com.dalretix.casaametller.presentation.login.LoginPresenter(
                    loginUseCase(),
                    new EmailValidator(),
                    singletonComponentImpl.provideInjector());
        }

        /**
         * Called from purchasesPresenter() and couponDetailPresenter() here and from
         * couponsPresenter() in FragmentComponentImpl. Each call makes a new interactor over id
         * 19.
         */
        private UpdateCouponActiveStatusInteractor updateCouponActiveStatusInteractor() {
            return new UpdateCouponActiveStatusInteractor((ActiveCouponRepository) singletonComponentImpl.couponRepositoryProvider.get());
        }

        /**
         * Used by ticketDetailPresenter() here and by FragmentComponentImpl.homePresenter(). The
         * fragment side builds SendNpsInteractor itself.
         */
        private GetNeedNpsInteractor needNpsInteractor() {
            return new GetNeedNpsInteractor((NpsRepository) singletonComponentImpl.orderProvider.get());
        }

        private ListPurchasesPresenter listPurchasesPresenter() {
            return new ListPurchasesPresenter(
                    putShoppingListInteractor(),
                    getShoppingListInteractor(),
                    lastTicketsInteractor());
        }

        /**
         * Called by presenters on both the activity and the fragment side. Each call is a new use
         * case over the cached user and favourite-shop repositories.
         */
        private GetProfileUseCase getProfileUseCase() {
            return new GetProfileUseCase(
                    (UserRepository) singletonComponentImpl.shopRepositoryProvider.get(),
                    (FavouriteShopRepository) singletonComponentImpl.userRepositoryProvider.get());
        }

        /**
         * Returns a LogoutUseCase built from the session, user and favourite-shop repositories and
         * a value from ProvideTokenFactory.provideToken(databaseModule). profilePresenter() is its
         * only caller.
         */
        private LogoutUseCase homeDataUseCase() {
            return new LogoutUseCase(
                    (SessionRepository) singletonComponentImpl.preferencesProvider.get(),
                    (UserRepository) singletonComponentImpl.shopRepositoryProvider.get(),
                    (FavouriteShopRepository) singletonComponentImpl.userRepositoryProvider.get(),
                    ProvideTokenFactory.provideToken(singletonComponentImpl.databaseModule));
        }

        /**
         * ProvideTokenFactory.provideToken is called again for this use case and is not cached in
         * this file. The same call feeds LogoutUseCase, the fragment-side device-token use case
         * and the geofence receiver.
         */
        private app.usecase4.RegisterDeviceTokenUseCase updateDeviceTokenUseCase() {
            return new app.usecase4.RegisterDeviceTokenUseCase(
                    (UserRepository) singletonComponentImpl.shopRepositoryProvider.get(),
                    ProvideTokenFactory.provideToken(singletonComponentImpl.databaseModule));
        }

        /**
         * The order is User, Session, FavouriteShop, followed by a new LocaleHelper.
         */
        private LoginUseCase loginUseCase() {
            return new LoginUseCase(
                    (UserRepository) singletonComponentImpl.shopRepositoryProvider.get(),
                    (SessionRepository) singletonComponentImpl.preferencesProvider.get(),
                    (FavouriteShopRepository) singletonComponentImpl.userRepositoryProvider.get(),
                    new LocaleHelper());
        }

        private DeleteAccountUseCase deleteAccountUseCase() {
            return new DeleteAccountUseCase((UserRepository) singletonComponentImpl.shopRepositoryProvider.get());
        }

        private ExchangeRewardUseCase exchangeRewardInteractor() {
            return new ExchangeRewardUseCase((CouponRepository) singletonComponentImpl.settingsProvider.get());
        }

        private GetProvincesUseCase getProvincesUseCase() {
            return new GetProvincesUseCase((UserRepository) singletonComponentImpl.shopRepositoryProvider.get());
        }

        /**
         * Each call returns a new FragmentComponentBuilder tied to this activity component, so
         * every fragment injected through it sees the same activity-level factories and singleton
         * graph.
         */
        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
        }

        /**
         * Builds the Hilt internal factory from the Application taken from the context module, an
         * empty set of view model keys and a new ViewModelComponentBuilder.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponentImpl.contextModule), Collections.<String>emptySet(), new ViewModelComponentBuilder(singletonComponentImpl, activityRetainedComponentImpl));
        }

        /**
         * Several overloads named inject and injectActivity differ only by parameter type, so Java
         * picks the private injector from the static type of the argument passed.
         */
        @Override
        public void injectProductInfoDetailActivity(ProductInfoDetailActivity activity) {
            injectProductInfoDetail(activity);
        }

        @Override
        public void injectActivity(PromotionDetailActivity activity) {
            injectPromotionDetail(activity);
        }

        @Override
        public void injectProductsInfoActivity(ProductsInfoActivity activity) {
            injectProductsInfo(activity);
        }

        @Override
        public void injectActivity(ResetPasswordActivity activity) {
            injectResetPassword(activity);
        }

        @Override
        public void inject(HomeActivity activity) {
            injectHome(activity);
        }

        @Override
        public void inject(ShopDetailActivity activity) {
            injectShopDetail(activity);
        }

        @Override
        public void injectChangePasswordActivity(ChangePasswordActivity activity) {
            injectChangePassword(activity);
        }

        @Override
        public void inject(CouponDetailActivity activity) {
            injectCouponDetail(activity);
        }

        @Override
        public void injectActivity(RegisterActivity activity) {
            injectRegister(activity);
        }

        @Override
        public void injectActivity(TicketDetailActivity activity) {
            injectTicketDetail(activity);
        }

        @Override
        public void inject(ListTicketsActivity activity) {
            injectListTickets(activity);
        }

        @Override
        public void inject(RewardDetailActivity activity) {
            injectRewardDetail(activity);
        }

        @Override
        public void injectActivity(PurchasesActivity activity) {
            injectPurchases(activity);
        }

        @Override
        public void inject(DeeplinkActivity activity) {
            injectDeeplink(activity);
        }

        @Override
        public void injectScanActivity(ScanActivity activity) {
            injectScan(activity);
        }

        @Override
        public void inject(OnBoardingActivity activity) {
            injectOnBoarding(activity);
        }

        @Override
        public void inject(NotificationsActivity activity) {
            injectNotifications(activity);
        }

        @Override
        public void inject(NewsActivity activity) {
            injectNews(activity);
        }

        @Override
        public void inject(ExpertTasterActivity activity) {
            injectExpertTaster(activity);
        }

        @Override
        public void inject(LoginActivity activity) {
            injectLogin(activity);
        }

        @Override
        public void inject(NewsDetailActivity activity) {
            injectNewsDetail(activity);
        }

        @Override
        public void inject(SplashActivity activity) {
            injectSplash(activity);
        }

        @Override
        public void inject(StepsActivity activity) {
            injectSteps(activity);
        }

        @Override
        public void inject(ForgotPasswordActivity activity) {
            injectForgotPassword(activity);
        }

        @Override
        public void injectProfileCommunityActivity(ProfileCommunityActivity activity) {
            injectProfileCommunity(activity);
        }

        @Override
        public void inject(TutorialActivity activity) {
            injectTutorial(activity);
        }

        @Override
        public void inject(PreLoginActivity activity) {
            injectPreLogin(activity);
        }

        @Override
        public void injectActivity(ProfilePersonalDataActivity activity) {
            injectProfilePersonalData(activity);
        }

        @Override
        public void injectActivity(PromotionsActivity activity) {
            injectPromotions(activity);
        }

        @Override
        public void injectProfileActivity(ProfileActivity activity) {
            injectProfile(activity);
        }

        @Override
        public void injectProfileAddressActivity(ProfileAddressActivity activity) {
            injectProfileAddress(activity);
        }

        @Override
        public void inject(RetrieveFirstPasswordActivity activity) {
            injectRetrieveFirstPassword(activity);
        }

        @Override
        public void inject(SettingsActivity activity) {
            injectSettings(activity);
        }

        @Override
        public void inject(ListPurchasesActivity activity) {
            injectListPurchases(activity);
        }
    }

    /**
     * Root of the graph. It holds the five modules and twenty-nine cached providers for ids 0 to
     * 28, and it is the object passed to each SwitchingProvider, so get() can reach other
     * providers and the module fields.
     */
    private static final class SingletonComponentImpl extends ServiceContracts {
        private final SingletonComponentImpl singletonComponentImpl = this;

        /**
         * The field names do not follow the module types: databaseModule is the AppModule,
         * repositoryModule the SessionServiceModule and applicationModule the RepositoryModule.
         */
        private final AppModule databaseModule;

        private final ApplicationContextModule contextModule;

        private final SessionServiceModule repositoryModule;

        private final NetworkModule networkModule;

        private final RepositoryModule applicationModule;

        /**
         * Each provider field is assigned once in initialize() and not reassigned. Each wraps a
         * SwitchingProvider in DoubleCheck, so the first get() builds the value and later calls
         * return it.
         */
        private Provider<String> clientCertPemProvider;

        private Provider<String> clientCertP12Provider;

        private Provider<String> clientCertP12PasswordProvider;

        private Provider<PinnedSslContext> sslHandlerProvider;

        private Provider<Context> contextProvider;

        private Provider<String> dispatcherProvider;

        private Provider<SessionRepository> preferencesProvider;

        private Provider<ExpiredTokenInterceptor> clientConfigProvider;

        private Provider<AuthHeaderInterceptor> tokenProvider;

        private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

        private Provider<Integer> connectTimeoutProvider;

        private Provider<Integer> readTimeoutProvider;

        private Provider<OkHttpClient> okHttpClientProvider;

        private Provider<DateAdapter> dateAdapterHolderProvider;

        private Provider<Retrofit> retrofitProvider;

        private Provider<ApiService> authProvider;

        private Provider<FavouriteShopRepository> userRepositoryProvider;

        private Provider<ProductOpinionRepository> productRepositoryProvider;

        private Provider<UserRepository> shopRepositoryProvider;

        private Provider<ActiveCouponRepository> couponRepositoryProvider;

        private Provider<TicketRepository> infoProvider;

        private Provider<NewsRepository> detailsProvider;

        private Provider<ProductInfoRepository> shopProvider;

        private Provider<PromotionRepository> favouriteProvider;

        private Provider<NpsRepository> orderProvider;

        private Provider<TutorialRepository> userPrefsProvider;

        private Provider<AppUpdateRepository> sessionProvider;

        private Provider<CouponRepository> settingsProvider;

        private Provider<TokenRepository> cacheProvider;

        /**
         * Stores the modules, then initialize() creates the providers. No binding is built during
         * construction, because DoubleCheck and SwitchingProvider defer all work to the first
         * get().
         */
        private SingletonComponentImpl(AppModule databaseModuleParam, ApplicationContextModule contextModuleParam, NetworkModule networkModuleParam, RepositoryModule applicationModuleParam, SessionServiceModule repositoryModuleParam) {

            this.applicationModule = applicationModuleParam;
            this.networkModule = networkModuleParam;
            this.contextModule = contextModuleParam;
            this.databaseModule = databaseModuleParam;
            this.repositoryModule = repositoryModuleParam;
            initialize(databaseModuleParam, contextModuleParam, networkModuleParam, applicationModuleParam, repositoryModuleParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final AppModule databaseModuleParam, final ApplicationContextModule contextModuleParam, final NetworkModule networkModuleParam, final RepositoryModule applicationModuleParam, final SessionServiceModule repositoryModuleParam) {
            // The order of these assignments does not matter, because each SwitchingProvider reads
            // the other provider fields only when get() runs, and by then the constructor has set
            // them all.
            this.clientCertPemProvider = DoubleCheck.provider(new SwitchingProvider<String>(singletonComponentImpl, 5));
            this.clientCertP12Provider = DoubleCheck.provider(new SwitchingProvider<String>(singletonComponentImpl, 6));
            this.clientCertP12PasswordProvider = DoubleCheck.provider(new SwitchingProvider<String>(singletonComponentImpl, 7));
            // sslHandlerProvider holds the PinnedSslContext built by provideSslHandler (id 4). The
            // DateAdapter that Retrofit receives is dateAdapterHolderProvider (id 16).
            this.sslHandlerProvider = DoubleCheck.provider(new SwitchingProvider<PinnedSslContext>(singletonComponentImpl, 4));
            this.contextProvider = DoubleCheck.provider(new SwitchingProvider<Context>(singletonComponentImpl, 11));
            this.dispatcherProvider = DoubleCheck.provider(new SwitchingProvider<String>(singletonComponentImpl, 10));
            this.preferencesProvider = DoubleCheck.provider(new SwitchingProvider<SessionRepository>(singletonComponentImpl, 9));
            this.clientConfigProvider = DoubleCheck.provider(new SwitchingProvider<ExpiredTokenInterceptor>(singletonComponentImpl, 8));
            this.tokenProvider = DoubleCheck.provider(new SwitchingProvider<AuthHeaderInterceptor>(singletonComponentImpl, 12));
            this.loggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonComponentImpl, 13));
            this.connectTimeoutProvider = DoubleCheck.provider(new SwitchingProvider<Integer>(singletonComponentImpl, 14));
            this.readTimeoutProvider = DoubleCheck.provider(new SwitchingProvider<Integer>(singletonComponentImpl, 15));
            // Trace of the first userRepositoryProvider.get(): id 0 asks id 1 for the ApiService,
            // id 1 asks id 2 for Retrofit, and id 2 asks id 3 for OkHttpClient. Id 3 pulls id 4
            // (which pulls ids 5, 6 and 7), then ids 8, 12, 13, 14 and 15, and id 2 adds id 16.
            // Ids 8 and 12 both reach id 9, which needs ids 10 and 11, so that one call builds
            // most of the graph once.
            this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonComponentImpl, 3));
            this.dateAdapterHolderProvider = DoubleCheck.provider(new SwitchingProvider<DateAdapter>(singletonComponentImpl, 16));
            this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonComponentImpl, 2));
            this.authProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(singletonComponentImpl, 1));
            this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FavouriteShopRepository>(singletonComponentImpl, 0));
            this.productRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProductOpinionRepository>(singletonComponentImpl, 17));
            this.shopRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonComponentImpl, 18));
            this.couponRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ActiveCouponRepository>(singletonComponentImpl, 19));
            this.infoProvider = DoubleCheck.provider(new SwitchingProvider<TicketRepository>(singletonComponentImpl, 20));
            this.detailsProvider = DoubleCheck.provider(new SwitchingProvider<NewsRepository>(singletonComponentImpl, 21));
            this.shopProvider = DoubleCheck.provider(new SwitchingProvider<ProductInfoRepository>(singletonComponentImpl, 22));
            this.favouriteProvider = DoubleCheck.provider(new SwitchingProvider<PromotionRepository>(singletonComponentImpl, 23));
            this.orderProvider = DoubleCheck.provider(new SwitchingProvider<NpsRepository>(singletonComponentImpl, 24));
            this.userPrefsProvider = DoubleCheck.provider(new SwitchingProvider<TutorialRepository>(singletonComponentImpl, 25));
            this.sessionProvider = DoubleCheck.provider(new SwitchingProvider<AppUpdateRepository>(singletonComponentImpl, 26));
            this.settingsProvider = DoubleCheck.provider(new SwitchingProvider<CouponRepository>(singletonComponentImpl, 27));
            this.cacheProvider = DoubleCheck.provider(new SwitchingProvider<TokenRepository>(singletonComponentImpl, 28));
        }

        /**
         * Sets the cached FavouriteShopRepository and a new provideToken value on the receiver.
         * The singleton component handles this injection directly, without a child component.
         */
        @Override
        public void injectGeofenceBroadcastReceiver(GeofenceBroadcastReceiver receiver) {
            injectGeofenceReceiver(receiver);
        }

        @Override
        public void injectApplication(AmetllerApplication application) {
        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return Collections.emptySet();
        }

        /**
         * Each call makes a new builder, and the retained component it builds receives only this
         * singleton component.
         */
        @Override
        public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedComponentBuilder(singletonComponentImpl);
        }

        private GeofenceBroadcastReceiver injectGeofenceReceiver(
                GeofenceBroadcastReceiver instance) {
            ReceiverMembersInjector.injectShopsRepository(instance, (FavouriteShopRepository) userRepositoryProvider.get());
            ReceiverMembersInjector.injectDeviceToken(instance, app.di.ProvideTokenFactory.provideToken(databaseModule));
            return instance;
        }

        /**
         * Not cached: every call runs ProvideCacheFactory.provideCache with the AppModule, the
         * String from id 10 and the Context from id 11. Its callers are binding id 0 and the
         * onboarding and splash presenters.
         */
        private app.preferences.PreferenceStore provideAuthComponent() {
            return ProvideCacheFactory.provideCache(databaseModule, dispatcherProvider.get(), contextProvider.get());
        }

        /**
         * Makes a new EncryptedPreferences per call from the same two cached values. Binding id 9
         * is its only caller, and because id 9 is cached, it runs once per component.
         */
        private app.preferences.EncryptedPreferences provideSessionHolder() {
            return new EncryptedPreferences(dispatcherProvider.get(), contextProvider.get());
        }

        /**
         * Every Tracker request, including the one in each injector, calls
         * ProvideImageLoaderFactory.provideImageLoader again with the SessionServiceModule, the
         * Context and the SessionRepository. No field in this class keeps the result.
         */
        private analytics.Tracker provideInjector() {
            return ProvideImageLoaderFactory.provideImageLoader(repositoryModule, contextProvider.get(), preferencesProvider.get());
        }

        // Builds the binding registered under the given id in initialize().
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonComponentImpl singletonComponentImpl;

            /**
             * Selects the branch in get(). initialize() registers ids 0 to 28, and any other id
             * fails with an AssertionError on its first get().
             */
            private final int id;

            SwitchingProvider(SingletonComponentImpl singletonComponentImpl, int id) {
                this.singletonComponentImpl = singletonComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Each branch gets its dependencies through the cached provider fields rather than
                // by calling other branches, so a shared dependency such as the ApiService from id
                // 1 is built once, however many branches ask for it.
                switch (id) {
                    case 0: {
                        // The FavouriteShopRepository comes from the RepositoryModule, the
                        // ApiService, a new PreferenceStore from provideAuthComponent() and a new
                        // FavouriteShopJson.
                        return (T) ProvideAuthFactory.provideAuth(singletonComponentImpl.applicationModule, singletonComponentImpl.authProvider.get(), singletonComponentImpl.provideAuthComponent(), new FavouriteShopJson());
                    }
                    case 1: {
                        // Id 1 turns the cached Retrofit into the ApiService, which every
                        // repository branch except id 26 takes.
                        return (T) ProvideRetrofitServiceFactory.provideRetrofitService(singletonComponentImpl.networkModule, singletonComponentImpl.retrofitProvider.get());
                    }
                    case 2: {
                        return (T) ProvideRetrofitFactory.provideRetrofit(singletonComponentImpl.networkModule, singletonComponentImpl.okHttpClientProvider.get(), singletonComponentImpl.dateAdapterHolderProvider.get());
                    }
                    case 3: {
                        // The Application is looked up from the context module in each branch that
                        // needs it. contextProvider is not used for this, because it carries the
                        // result of ProvideContextFactory, id 11.
                        return (T) ProvideOkHttpClientFactory.provideOkHttpClient(singletonComponentImpl.networkModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponentImpl.contextModule), singletonComponentImpl.sslHandlerProvider.get(), singletonComponentImpl.clientConfigProvider.get(), singletonComponentImpl.tokenProvider.get(), singletonComponentImpl.loggingInterceptorProvider.get(), singletonComponentImpl.connectTimeoutProvider.get(), singletonComponentImpl.readTimeoutProvider.get());
                    }
                    case 4: {
                        // Id 4 reads three strings, ids 5 to 7, each derived from the Application
                        // by the NetworkModule, and builds the PinnedSslContext that id 3 hands to
                        // the OkHttpClient factory.
                        return (T) ProvideSslHandlerFactory.provideSslHandler(singletonComponentImpl.networkModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponentImpl.contextModule), singletonComponentImpl.clientCertPemProvider.get(), singletonComponentImpl.clientCertP12Provider.get(), singletonComponentImpl.clientCertP12PasswordProvider.get());
                    }
                    case 5: {
                        return (T) ProvideClientCertPemFactory.provideClientCertPem(singletonComponentImpl.networkModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponentImpl.contextModule));
                    }
                    case 6: {
                        return (T) ProvideClientCertP12Factory.provideClientCertP12(singletonComponentImpl.networkModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponentImpl.contextModule));
                    }
                    case 7: {
                        return (T) ProvideClientCertP12PasswordFactory.provideClientCertP12Password(singletonComponentImpl.networkModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponentImpl.contextModule));
                    }
                    case 8: {
                        // Id 8 yields the ExpiredTokenInterceptor through provideCacheStore with
                        // the SessionRepository from id 9. Id 12 builds the AuthHeaderInterceptor
                        // from the same repository, so both interceptors see one session object.
                        return (T) ProvideCacheStoreFactory.provideCacheStore(singletonComponentImpl.networkModule, singletonComponentImpl.preferencesProvider.get());
                    }
                    case 9: {
                        // Id 9 passes a new EncryptedPreferences and a new UserSessionJson to
                        // provideSession. Everything that reads the session through
                        // preferencesProvider gets this single result.
                        return (T) ProvideSessionFactory.provideSession(singletonComponentImpl.applicationModule, singletonComponentImpl.provideSessionHolder(), new UserSessionJson());
                    }
                    case 10: {
                        // Id 10 is a String from provideDeviceId with the cached Context. It feeds
                        // both EncryptedPreferences and the PreferenceStore.
                        return (T) app.di.ProvideDeviceIdFactory.provideDeviceId(singletonComponentImpl.databaseModule, singletonComponentImpl.contextProvider.get());
                    }
                    case 11: {
                        // Id 11's Context comes from ProvideContextFactory with the AppModule and
                        // the Application. It is cached, so every reader of contextProvider shares
                        // one Context.
                        return (T) ProvideContextFactory.provideContext(singletonComponentImpl.databaseModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponentImpl.contextModule));
                    }
                    case 12: {
                        return (T) ProvideRequestFactory.provideRequest(singletonComponentImpl.networkModule, singletonComponentImpl.preferencesProvider.get());
                    }
                    case 13: {
                        return (T) ProvideLoggingInterceptorFactory.provideLoggingInterceptor(singletonComponentImpl.networkModule);
                    }
                    case 14: {
                        return (T) Integer.valueOf(singletonComponentImpl.networkModule.getSocketTimeout(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponentImpl.contextModule)));
                    }
                    case 15: {
                        return (T) Integer.valueOf(singletonComponentImpl.networkModule.getConnectionTimeout(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponentImpl.contextModule)));
                    }
                    case 16: {
                        return (T) ProvideDateAdapterFactory.provideDateAdapter(singletonComponentImpl.networkModule);
                    }
                    case 17: {
                        // Ids 17 to 28, apart from 18 and 26, take only the RepositoryModule and
                        // the ApiService.
                        return (T) ProvideProductOpinionRepositoryFactory.provideProductOpinionRepository(singletonComponentImpl.applicationModule, singletonComponentImpl.authProvider.get());
                    }
                    case 18: {
                        // Id 18 also takes a new HttpAuthHeaderFactory. The UserRepository it
                        // yields sits behind the account use cases in ActivityComponentImpl.
                        return (T) ProvideNetworkFactory.provideNetwork(singletonComponentImpl.applicationModule, singletonComponentImpl.authProvider.get(), new HttpAuthHeaderFactory());
                    }
                    case 19: {
                        return (T) ProvideActiveCouponRepositoryFactory.provideActiveCouponRepository(singletonComponentImpl.applicationModule, singletonComponentImpl.authProvider.get());
                    }
                    case 20: {
                        return (T) ProvideSettingsFactory.provideSettings(singletonComponentImpl.applicationModule, singletonComponentImpl.authProvider.get());
                    }
                    case 21: {
                        return (T) ProvideNewsRepositoryFactory.provideNewsRepository(singletonComponentImpl.applicationModule, singletonComponentImpl.authProvider.get());
                    }
                    case 22: {
                        return (T) ProvideProductInfoRepositoryFactory.provideProductInfoRepository(singletonComponentImpl.applicationModule, singletonComponentImpl.authProvider.get());
                    }
                    case 23: {
                        return (T) ProvideHeaderFactory.provideHeader(singletonComponentImpl.applicationModule, singletonComponentImpl.authProvider.get());
                    }
                    case 24: {
                        return (T) ProvideNpsRepositoryFactory.provideNpsRepository(singletonComponentImpl.applicationModule, singletonComponentImpl.authProvider.get());
                    }
                    case 25: {
                        return (T) ProvideTutorialRepositoryFactory.provideTutorialRepository(singletonComponentImpl.applicationModule, singletonComponentImpl.authProvider.get());
                    }
                    case 26: {
                        // Id 26 needs no ApiService, so the AppUpdateRepository is built without
                        // touching the HTTP stack.
                        return (T) ProvideStorageFactory.provideStorage(singletonComponentImpl.applicationModule);
                    }
                    case 27: {
                        return (T) ProvideUserFactory.provideUser(singletonComponentImpl.applicationModule, singletonComponentImpl.authProvider.get());
                    }
                    case 28: {
                        return (T) ProvideCServiceFactory.provideCService(singletonComponentImpl.applicationModule, singletonComponentImpl.authProvider.get());
                    }
                    default: {
                        // Reached only for an id outside 0 to 28. No id passed in initialize()
                        // lands here.
                        throw new AssertionError(id);
                    }
                }
            }
        }
    }

    /**
     * Holds the lifecycle object for one retained activity scope and creates activity components.
     * Every ActivityComponentBuilder it returns shares this instance, so activity components built
     * from it see the same lifecycle.
     */
    private static final class ActivityRetainedComponentImpl extends ActivityContracts {
        private final SingletonComponentImpl singletonComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

        private Provider activityRetainedLifecycleProvider;

        private ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImpl) {
            this.singletonComponentImpl = singletonComponentImpl;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // The field has a raw type, so getActivityRetainedLifecycle() casts the result to
            // ActivityRetainedLifecycle.
            this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponentImpl, activityRetainedComponentImpl, 0));
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder(singletonComponentImpl, activityRetainedComponentImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // DoubleCheck makes the first call create the lifecycle, and later calls return the
            // same object.
            return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
        }

        /**
         * Follows the same pattern as the singleton SwitchingProvider but with a single id: 0
         * creates the lifecycle through
         * ActivityRetainedComponentManager_Lifecycle_Factory.newInstance(), and any other id
         * throws AssertionError.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonComponentImpl singletonComponentImpl;

            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

            private final int id;

            SwitchingProvider(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
                this.singletonComponentImpl = singletonComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0: {
                        return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                    }
                    default: {
                        throw new AssertionError(id);
                    }
                }
            }
        }
    }
}
