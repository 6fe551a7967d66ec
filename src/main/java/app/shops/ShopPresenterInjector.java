package app.shops;

import app.shop.presentation.ShopsBaseFragment;
import app.shop.presentation.ShopsPresenter;
import app.shop.presentation.ShopsView;

/**
 * Sets the presenter of any shops map fragment.
 */
public final class ShopPresenterInjector {

    public static <P extends ShopsPresenter<V>, V extends ShopsView> void injectPresenter(ShopsBaseFragment<P, V> instance, P presenter) {
        instance.presenter = presenter;
    }
}
