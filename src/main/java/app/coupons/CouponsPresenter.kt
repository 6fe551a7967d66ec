package app.coupons

import analytics.Tracker
import android.util.Log
import app.domain.coupon.GetAvailableCouponsInteractor
import app.domain.coupon.GetRedeemedCouponsPageInteractor
import app.domain.coupon.UpdateCouponActiveStatusInteractor
import app.coupon.presentation.CouponDetailMapper
import app.coupon.presentation.CouponListMapper
import app.model.BannerItem
import app.model2.AvailableCoupons
import app.model2.Coupon
import app.model2.Profile
import app.model2.RedeemedCouponsPage
import app.model2.Settings
import app.model2.UserSession
import app.ui.BasePresenter
import app.ui.DateFormatter
import app.usecase4.GetProfileUseCase
import app.usecase4.GetSessionUseCase
import app.usecase4.UpdateSettingsUseCase
import app.util.ui.formatIsoDate
import java.util.Calendar
import java.util.Date

class CouponsPresenter(
    private val dateFormatter: DateFormatter,
    private val availableCouponUiMapper: CouponDetailMapper,
    private val getAvailableCouponsInteractor: GetAvailableCouponsInteractor,
    private val redeemedCouponUiMapper: CouponListMapper,
    private val getRedeemedCouponsPageInteractor: GetRedeemedCouponsPageInteractor,
    private val getUserSessionInteractor: GetSessionUseCase,
    private val getProfileInteractor: GetProfileUseCase,
    private val updateSettingsInteractor: UpdateSettingsUseCase,
    private val updateCouponActiveStatusInteractor: UpdateCouponActiveStatusInteractor,
    private val firebaseTracking: Tracker
) : BasePresenter<CouponsView>() {

    companion object

    /**
     * Holds coupons from both pages, keyed by id, and is cleared on every render. Click and toggle
     * handlers call error() and throw IllegalStateException for an id that is not here.
     */
    private val couponsById: MutableMap<Int, Coupon> = mutableMapOf()

    private var totalCouponCount: Int = 0

    private var noPrintEnabled: Boolean = false

    private var ticketsInPaperEnabled: Boolean = false

    private var ticketsByEmailEnabled: Boolean = false

    private var availableExpanded: Boolean = false

    private var redeemedExpanded: Boolean = false

    private var redeemedCoupons: List<Coupon>? = null

    private var availableCoupons: List<Coupon>? = null

    private var userId: String = ""


    override fun onViewAttached() {
        view.showLoadingIndicator()

        // Get the user session to log him into tracking
        execute(getUserSessionInteractor, ::onUserSessionRetrieved)
    }

    /**
     * A null session takes the logged-out path, and neither the profile nor the coupons are
     * loaded.
     */
    private fun onUserSessionRetrieved(session: UserSession?) {
        if (session != null) {
            userId = session.userId

            loadProfile()
        } else {
            showLoggedOut()
        }
    }

    private fun loadProfile() {
        // Obtener la perfil del usuario para obtener las opciones de tickets
        execute(getProfileInteractor, ::showLoggedUserClubCard)
    }

    private fun showLoggedUserClubCard(profile: Profile) {
        with(view) {
            resetToggles()
            hideSignUpButton()
        }

        with(profile) {
            ticketsInPaperEnabled = paperTickets
            ticketsByEmailEnabled = emailTickets
            noPrintEnabled = printCoupon

            // Activar los botones con los que el usuario interactura
            if (paperTickets) {
                view.showTicketsInPaperEnabledState()
            } else {
                view.hideTicketsInPaperOption()
            }

            if (printCoupon) {
                view.showNoPrintEnabledState()
            } else {
                view.hideNoPrintOption()
            }

            if (emailTickets) {
                view.showTicketsByEmailEnabledState()
            } else {
                view.hideTicketsByEmailOption()
            }

            updateActionButtons()

            // Mostrar el título con el nombre del usuario y su tienda favorita
            val favoriteShop = profile.favoriteShop

            if (favoriteShop != null) {
                // A null or empty last name gives a title with only the first name.
                val title = if (lastName.isNullOrEmpty()) firstName else "$firstName $lastName"

                view.showCouponTitle(title, favoriteShop.name.orEmpty())
            }

            // Mostrar el QR si el usuario lo tiene
            val clubCardId = profile.clubCardId

            // A null or blank card id hides the QR section.
            if (clubCardId.isNullOrBlank()) {
                view.hideCouponQrSection()
            } else {
                // Mostrar el QR de la tarjeta del club
                view.showCouponQrSection()
                view.showCouponQrCode(clubCardId)
            }

            // Obtener los cupones del usuario
            loadAvailableCoupons()
        }
    }

    private fun loadAvailableCoupons() {
        // Obtener los cupones disponibles
        view.showLoadingIndicator()

        execute(getAvailableCouponsInteractor, ::onCouponsAvailableRetrieved)
    }

    /**
     * No loading indicator is shown here because onCouponToggled has already shown it before the
     * status update.
     */
    private fun reloadAvailableCoupons() {
        view.hideError()

        execute(getAvailableCouponsInteractor, ::onCouponsAvailableRetrieved)
    }

    /**
     * Redeemed coupons are fetched only after the available page arrives, so renderCoupons always
     * gets both pages together and rebuilds couponsById from one consistent pair.
     */
    private fun onCouponsAvailableRetrieved(availablePage: AvailableCoupons) {
        execute(
            getRedeemedCouponsPageInteractor,
            { renderCoupons(it, availablePage) }
        )
    }

    private fun renderCoupons(
        redeemedPage: RedeemedCouponsPage,
        availablePage: AvailableCoupons
    ) {
        // Remover el mensaje de error si hubiera uno
        view.hideError()

        // Limpiar el mapa de los cupones
        couponsById.clear()

        if (redeemedPage.coupons.isEmpty() && availablePage.coupons.isEmpty()) {
            view.showEmptyState()
        } else {
            view.showCouponsContent()

            if (redeemedPage.coupons.isNotEmpty() && availablePage.coupons.isNotEmpty()) {
                // Mostrar y registrar los datos de la pagina disponible
                applyCouponsPage(availablePage)

                // Registrar y actualizar los cupones canjeados
                applyRedeemedCoupons(redeemedPage.coupons)
            } else if (redeemedPage.coupons.isNotEmpty() && availablePage.coupons.isEmpty()) {
                // En caso que únicamente se devuelvan cupones canjeados,
                // mostrar el estado "Sin cupón" en la página de disponibles
                view.showEmptyState()

                // Registrar y actualizar los cupones canjeados
                applyRedeemedCoupons(redeemedPage.coupons)

                // Guardar la cantidad de cupones disponibles
                totalCouponCount = availablePage.available

                // Returning here skips updateAvailableLayout, so the three-coupon collapse logic
                // never runs when there are no available coupons.
                return
            } else if (redeemedPage.coupons.isEmpty() && availablePage.coupons.isNotEmpty()) {
                // Mostrar únicamente los disponibles
                applyCouponsPage(availablePage)
            }

            updateAvailableLayout(availablePage.coupons)
        }
    }

    private fun applyCouponsPage(page: AvailableCoupons) {
        // Guardar los cupones de la página
        redeemedCoupons = page.coupons

        // Mostrar los cupones disponibles
        view.showAvailableCoupons(page.coupons.toAvailableUiModels())

        // Mostrar el resumen de los cupones de canjeados y disponibles
        view.showCouponsSummary(page.used, page.available, page.total)

        // Registrar los cupones por id
        page.coupons.forEach { couponsById[it.id] = it }

        // Guardar la cantidad de cupones disponibles
        totalCouponCount = page.available

        // Mostrar el rango de fecha de vigencia de los cupones disponibles
        showValidityDate(page.showAlert)
    }

    private fun applyRedeemedCoupons(coupons: List<Coupon>) {
        // Guardar los cupones canjeados
        availableCoupons = coupons

        // Registrar los cupones por id
        coupons.forEach { couponsById[it.id] = it }

        // Mostrar los cupones canjeados desde la lista
        view.showRedeemedCoupons(coupons.toRedeemedUiModels())
    }

    private fun showValidityDate(show: Boolean) {
        if (show) {
            view.showValidityDateText(dateFormatter.formatShortDate(getFirstDayOfNextMonth()))
        } else {
            // Ocultar el rango de fecha de vigencia
            view.hideValidityDate()
        }
    }

    /**
     * Adding a month first and then setting DATE to 1 gives the first day of the next month even
     * from the 31st, because Calendar clamps the day when adding. The time of day is kept from
     * now.
     */
    private fun getFirstDayOfNextMonth(): Date {
        val calendar = Calendar.getInstance()

        calendar.time = Date()
        calendar.add(Calendar.MONTH, 1)
        calendar.set(Calendar.DATE, 1)

        return calendar.time
    }

    private fun showLoggedOut() {
        // Ocultar cualquier información de perfil
        view.hideError()
        view.hideProfileCard()

        view.hideLoadingIndicator()

        // Mostrar las acciones disponibles para un usuario no suscripto
        view.showActionButtonsEnabled()

        view.showLoggedOutState()
    }

    private fun onNoPrintCouponsEnabledSuccess() {
        view.hideError()
        // View setup
        view.showNoPrintOption()
        view.showNoPrintEnabledState()

        noPrintEnabled = true
        updateActionButtons()
    }

    private fun onNoTicketsInPaperEnabledSuccess() {
        view.hideError()
        view.showNoPrintOption()
        view.showTicketsInPaperEnabledState()

        ticketsInPaperEnabled = true
        updateActionButtons()
    }

    private fun onTicketsByEmailEnabledSuccess() {
        view.hideError()
        // View setup
        view.showNoPrintOption()
        view.showTicketsByEmailEnabledState()

        ticketsByEmailEnabled = true
        updateActionButtons()
    }

    /**
     * Action buttons appear only when all three ticket and print options are on.
     */
    fun updateActionButtons() {
        if (noPrintEnabled && ticketsByEmailEnabled && ticketsInPaperEnabled) {
            view.showActionButtonsEnabled()
        } else {
            view.hideActionButtons()
        }
    }

    /**
     * With the section collapsed and more than 3 coupons, the full list is hidden and the tab left
     * unselected. With 3 or fewer, the tab shows as selected because there is nothing to expand.
     */
    private fun updateAvailableLayout(coupons: List<Coupon>) {
        if (availableExpanded) {
            // Mostrar la lista completa de cupones disponibles
            view.setAvailableTabSelected(3)
            view.showAvailableSection()
        } else {
            // Mostrar únicamente los primeros tres cupones disponibles
            if (coupons.size <= 3) {
                // Fijar el botón para indicar que no se expandirá
                view.setAvailableTabSelected(3)
            } else {
                // Desfijar el botón
                view.setAvailableTabUnselected(3)
                // Ocultar la lista y mostrar únicamente los tres primeros cupones
                view.hideAvailableSection()
            }
        }
    }

    /**
     * Tab states are the reverse of the available section: unselected when expanded or when there
     * are 3 or fewer coupons.
     */
    fun updateRedeemedLayout(coupons: List<Coupon>) {
        if (redeemedExpanded) {
            // Mostrar la lista completa de cupones canjeados
            view.setRedeemedTabUnselected(3)
            view.showRedeemedSectionContent()
        } else {
            // Mostrar únicamente los primeros tres cupones canjeados
            if (coupons.size <= 3) {
                view.setRedeemedTabUnselected(3)
            } else {
                view.setRedeemedTabSelected(3)
                // Ocultar la lista y mostrar únicamente los tres primeros cupones
                view.hideRedeemedSectionContent()
            }
        }
    }

    /**
     * Does nothing before the first render, while the stored list is still null.
     */
    fun refreshRedeemedLayout() {
        redeemedCoupons?.let {
            updateAvailableLayout(it)
        }
    }

    /**
     * Does nothing before the first render, while the stored list is still null.
     */
    fun refreshAvailableLayout() {
        availableCoupons?.let {
            updateRedeemedLayout(it)
        }
    }

    fun onAvailableCouponClicked(coupon: BannerItem) {
        val couponModel = couponsById[coupon.id]
            ?: error("Missing coupon: ${coupon.id}")

        view.showCouponDetail(couponModel)
    }

    fun onRedeemedCouponClicked(coupon: app.model.Coupon) {
        val couponModel = couponsById[coupon.id]
            ?: error("Missing coupon: ${coupon.id}")

        view.showCouponDetail(couponModel)
    }

    fun onNoPrintClicked() {
        // Actualizar las preferencias de visualización de cupones del usuario
        view.showLoadingIndicator()

        // The settings must be set before execute so the interactor runs with them. Each click
        // sends a Settings with only its own flag set.
        updateSettingsInteractor.settings = Settings(printCoupon = true)

        execute(updateSettingsInteractor,
            onSuccess = { onNoPrintCouponsEnabledSuccess() },
            onSuccessIgnoreResponse = { view.hideError(); view.uncheckNoPrintSwitch(); view.showSuccess() },
            onApiError = { view.hideError(); view.uncheckNoPrintSwitch(); view.showError() },
            noConnection = { view.hideError(); view.uncheckNoPrintSwitch(); view.showError() },
            genericError = { view.hideError(); view.uncheckNoPrintSwitch(); view.showError() })
    }

    fun onNoTicketsInPaperClicked() {
        // Actualizar las preferencias de visualización de cupones del usuario
        view.showLoadingIndicator()

        updateSettingsInteractor.settings = Settings(paperTickets = true)

        execute(updateSettingsInteractor,
            onSuccess = { onNoTicketsInPaperEnabledSuccess() },
            onSuccessIgnoreResponse = { view.hideError(); view.uncheckNoTicketsInPaperSwitch(); view.showSuccess() },
            onApiError = { view.hideError(); view.uncheckNoTicketsInPaperSwitch(); view.showError() },
            noConnection = { view.hideError(); view.uncheckNoTicketsInPaperSwitch(); view.showError() },
            genericError = { view.hideError(); view.uncheckNoTicketsInPaperSwitch(); view.showError() })
    }

    fun onTicketsByEmailClicked() {
        // Actualizar las preferencias de visualización de cupones del usuario
        view.showLoadingIndicator()

        updateSettingsInteractor.settings = Settings(emailTickets = true)

        execute(updateSettingsInteractor,
            onSuccess = { onTicketsByEmailEnabledSuccess() },
            onSuccessIgnoreResponse = { view.hideError(); view.uncheckTicketsByEmailSwitch(); view.showSuccess() },
            onApiError = { view.hideError(); view.uncheckTicketsByEmailSwitch(); view.showError() },
            noConnection = { view.hideError(); view.uncheckTicketsByEmailSwitch(); view.showError() },
            genericError = { view.hideError(); view.uncheckTicketsByEmailSwitch(); view.showError() })
    }

    fun onCouponToggled(id: Int) {
        val couponModel = couponsById[id]
            ?: error("Missing coupon: $id")

        if (couponModel.isActive) {
            // Mostrar el indicador de carga mientras se desactiva el cupón
            view.showLoadingIndicator()

            // Trackear la actualización de estado del cupón
            trackVoucherActivation(id, false)

            // Desactivar el cupón seleccionado
            updateCouponActiveStatusInteractor.updateActiveStatus(id, false)

            // A successful deactivation reloads both pages, which refreshes couponsById and
            // totalCouponCount for the next toggle.
            execute(
                updateCouponActiveStatusInteractor,
                onSuccess = { reloadAvailableCoupons() },
                onApiError = { view.showCouponError() }
            )
        } else {
            // Verificar si el cupón es activable y el usuario tiene cupones disponibles
            if (couponModel.isQuarterly || totalCouponCount != 0) {
                // Mostrar el indicador de carga mientras se activa el cupón
                view.showLoadingIndicator()

                // Trackear la actualización de estado del cupón
                trackVoucherActivation(id, true)

                // Activar el cupón seleccionado
                updateCouponActiveStatusInteractor.updateActiveStatus(id, true)

                execute(
                    updateCouponActiveStatusInteractor,
                    onSuccess = { reloadAvailableCoupons() })
            } else {
                // Mostrar un mensaje de error si el usuario se queda sin cupones disponibles
                view.showCouponError()
            }
        }
    }

    private fun trackVoucherActivation(id: Int, active: Boolean) {
        trackVoucherEvent(id, active, "vouchers_list")
    }

    /**
     * Every event carries userID, screenName and voucher_ID as a string. Only activation also adds
     * the current date in ISO format.
     */
    private fun trackVoucherEvent(id: Int, active: Boolean, screenName: String) {
        val userID = userId
        val eventName: String
        val params = mutableMapOf<String, Any>().apply {
            // Parameters you always want to include
            this["userID"] = userID
            this["screenName"] = screenName
            this["voucher_ID"] = id.toString()
        }
        //    voucher_activate/voucher_deactivate
        if (active) {
            eventName = "voucher_activate"

            // Include the date when the voucher is activated.
            params["date"] = Date().formatIsoDate()
        } else {
            eventName = "voucher_deactivate"
        }

        firebaseTracking.trackEvent(eventName, params)
    }

    fun trackClubSignUp() {
        val userID = userId

        // Parameters you always want to include
        val params = mutableMapOf<String, Any>().apply {
            this["userID"] = userID
        }

        firebaseTracking.trackEvent("club_signUp", params)
    }

    /**
     * The flag is flipped after the view is updated, so the branch follows the state before the
     * tap.
     */
    fun toggleAvailableSection() {
        if (availableExpanded) {
            view.setAvailableTabUnselected(3)
            view.hideAvailableSection()
        } else {
            view.setAvailableTabSelected(3)
            view.showAvailableSection()
        }

        availableExpanded = !availableExpanded
    }

    fun toggleRedeemedSection() {
        if (redeemedExpanded) {
            view.setRedeemedTabSelected(3)
            view.hideRedeemedSectionContent()
        } else {
            view.setRedeemedTabUnselected(3)
            view.showRedeemedSectionContent()
        }

        redeemedExpanded = !redeemedExpanded
    }

    /**
     * Coupons whose mapping throws are logged and dropped, so the displayed list can be shorter
     * than the input.
     */
    private fun List<Coupon>.toAvailableUiModels(): List<BannerItem> {
        return mapNotNull { coupon ->
            try {
                availableCouponUiMapper.map(coupon)
            } catch (e: Throwable) {
                Log.e("COUPONS", e.message ?: "Unknown coupon")
                null
            }
        }
    }

    private fun List<Coupon>.toRedeemedUiModels(): List<app.model.Coupon> {
        return mapNotNull { coupon ->
            try {
                redeemedCouponUiMapper.map(coupon)
            } catch (e: Throwable) {
                Log.e("COUPONS", e.message ?: "Unknown coupon")
                null
            }
        }
    }

    /**
     * Cancels a settings update still in progress.
     */
    fun cancelSettings() {
        updateSettingsInteractor.cancelJob()
    }

}
