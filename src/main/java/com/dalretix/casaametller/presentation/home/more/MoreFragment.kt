/*
 * Shows the "more" menu as a vertical list of options. Each choice goes to HomePresenter, which
 * calls back into the HomeView methods here. Those methods open the matching screen or a login
 * prompt. The presenter is attached once the view exists; each setLoggedIn call rebuilds the
 * option list and installs the layout manager, adapter and divider. Most screens open through
 * navigator, which this class does not declare, while coupons use a Navigation component action.
 */
package com.dalretix.casaametller.presentation.home.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalretix.casaametller.R
import analytics.PageVisit
import app.base2.ViewIds
import com.dalretix.casaametller.app.model.MoreOption
import com.dalretix.casaametller.app.model.MoreOption.Type
import app.ui.progress.LoadingIndicator
import app.util.ui.setStatusBarStyle
import app.util.ui.showNotLoggedDialog
import app.ui.BaseFragment
import presentation.home.HomePresenter
import presentation.home.HomeView
import webview.WebPageArgs
import javax.inject.Inject

class MoreFragment : Hilt_MoreFragment(), HomeView {

    /**
     * Reused backing list: buildOptions clears and refills this same instance and returns it to
     * the adapter.
     */
    private val options = ArrayList<MoreOption>()

    @Inject
    lateinit var presenter: HomePresenter

    @Inject
    lateinit var imageLoader: LoadingIndicator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_more, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setStatusBarStyle()
        // Attached only after the view exists, since callbacks such as setLoggedIn find the
        // RecyclerView through view.
        presenter.attachView(this)
    }


    /**
     * Returns options in fixed display order: 11 entries with inCluster true (TASTERS sixth, after
     * STEPS), otherwise 10.
     */
    private fun buildOptions(inCluster: Boolean): List<MoreOption> {
        with(options) {
            clear()

            add(MoreOption(Type.PROFILE, R.drawable.ic_perfil, getString(R.string.more_option_profile)))

            add(MoreOption(Type.PURCHASES, R.drawable.ic_tabbar_comprar_off, getString(R.string.more_option_shopping)))

            add(MoreOption(Type.COUPONS, R.drawable.ic_tus_cupones, getString(R.string.more_option_coupons)))

            add(MoreOption(Type.PROMOTIONS, R.drawable.ic_promociones, getString(R.string.more_option_promotions)))

            add(MoreOption(
                Type.STEPS,
                R.drawable.ic_steps,
                getString(R.string.more_option_greenCoins)))

            // setupRecycler passes its loggedIn flag here, so TASTERS is listed only when that
            // flag is true.
            if (inCluster) {
                add(MoreOption(Type.TASTERS, R.drawable.ic_taster, getString(R.string.more_option_expertTaster)))
            }

            add(MoreOption(Type.LIST_PURCHASES, R.drawable.ic_list, getString(R.string.more_option_list_purchases)))
            add(MoreOption(Type.PRODUCTS_INFO, R.drawable.ic_lapiz, getString(R.string.more_option_productsInfo)))

            add(MoreOption(Type.SETTINGS, R.drawable.ic_ajustes, getString(R.string.more_option_settings)))
            add(MoreOption(Type.FAQS, R.drawable.ic_faqs, getString(R.string.more_option_faqs)))
            add(MoreOption(Type.CONTACT, R.drawable.ic_telefono, getString(R.string.more_option_contact)))

            return this
        }
    }

    private fun createAdapter(list: List<MoreOption>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // Clicks are forwarded unchanged to the presenter, which decides what the option does.
        return MoreOptionsAdapter(list) { option ->
            presenter.onOptionSelected(option)
        }
    }

    private fun setupRecycler(loggedIn: Boolean) {
        // Every lookup is null-safe: with no view or no activity these assignments are skipped
        // rather than failing.
        view?.findViewById<RecyclerView>(ViewIds.moreOptionsList)?.layoutManager =
            LinearLayoutManager(activity?.applicationContext, LinearLayoutManager.VERTICAL, false)

        view?.findViewById<RecyclerView>(ViewIds.moreOptionsList)?.adapter = createAdapter((buildOptions(loggedIn)))

        // Uses the application context for the layout manager and divider. If the divider drawable
        // cannot be loaded, the decorator keeps its default drawable.
        activity?.applicationContext?.also {
            val itemDecorator = DividerItemDecoration(it, DividerItemDecoration.VERTICAL)
            ContextCompat.getDrawable(it, R.drawable.divider_option_more)?.let { itemDecorator.setDrawable(it) }
            view?.findViewById<RecyclerView>(ViewIds.moreOptionsList)?.addItemDecoration(itemDecorator)
        }

    }

    /**
     * Null, so no page visit is reported for this screen.
     */
    override val trackingEvent: PageVisit? = null

    override fun setLoggedIn(loggedIn: Boolean) {
        setupRecycler(loggedIn)
    }

    override fun showSettings() = navigator.openSettings(requireActivity())

    override fun showProfile() = navigator.openProfile(requireContext())


    /**
     * Coupons move within the navigation graph through the more_to_payment action instead of
     * through navigator.
     */
    override fun showCoupons() = findNavController().navigate(R.id.more_to_payment)

    override fun showSteps() {
        navigator.openSteps(requireContext())
    }

    override fun showPurchases() {
        navigator.openPurchases(requireContext())
    }

    override fun showPromotions() = navigator.openPromotions(requireContext())

    override fun showFaqs() {
        // If the fragment has no context, nothing opens. Otherwise the string resource is passed
        // as the second WebPageArgs argument, with an empty first argument.
        context?.getString(R.string.faqLink)?.run {
            navigator.openWebPage(requireContext(), WebPageArgs("", this, "url"))
        }
    }


    override fun showTasters() = navigator.openExpertTaster(requireContext())

    override fun showContact() {
        // Same pattern as showFaqs, using the contactList string resource.
        context?.getString(R.string.contactList)?.run {
            navigator.openWebPage(requireContext(), WebPageArgs("", this, "url"))

        }
    }

    /**
     * Shows a dialog with two callbacks. The first opens registration, the second opens pre-login.
     * Each callback navigates before asking the presenter to track the popup choice.
     */
    override fun showOptionRequiresLogin() =
        requireActivity().showNotLoggedDialog({
            navigator.openRegister(requireActivity())
            presenter.trackSignInPopup()
        }, {
            navigator.openPreLogin(requireActivity())
            presenter.trackLoginPopup()
        })


    override fun showPurchaseList() {
        navigator.openListPurchases(requireContext())
    }


    override fun showProductsInfo() {
        navigator.openProductsInfo(requireContext())
    }


}
