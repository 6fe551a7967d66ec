/*
 * Decides where the splash screen goes next, using a version check and three loads. When the view
 * is attached, it asks AppUpdateRepository for version info. An update flag sends the view an
 * update sheet; otherwise loadAll starts the profile, tutorial and remote-config requests. Every
 * success or error path sets that request's flag and calls tryNavigate, which acts only once all
 * three flags are set, so a failing request never stalls the splash.
 */
package com.dalretix.casaametller.presentation.splash

import app.ui.BasePresenter
import app.model2.AppConfig
import app.model2.ItemTutorial
import app.result.ApiError
import app.usecase.RepositoryLoader
import app.usecase4.GetProfileUseCase
import app.usecase4.RegisterDeviceTokenUseCase
import app.preferences.PreferenceStore
import app.repository.AppUpdateRepository

class SplashPresenter(
    private val dataStore: PreferenceStore,
    private val getProfileInteractor: GetProfileUseCase,
    private val getTutorialInteractor: RegisterDeviceTokenUseCase,
    private val getAppRemoteConfigInteractor: RepositoryLoader<AppConfig>,
    private val updateRepository: AppUpdateRepository
) : BasePresenter<SplashView>() {

    /**
     * Each flag is set once its request finishes, successfully or not. None of them is reset in
     * this class.
     */
    private var profileLoaded = false
    private var tutorialLoaded = false
    private var configLoaded = false
    /**
     * Set by the activity. When true, the first-launch tutorial branch is skipped.
     */
    private var skipTutorial = false
    /**
     * Stays empty unless the tutorial request succeeds, which steers tryNavigate toward
     * openHomeDirect.
     */
    private var tutorialItems: List<ItemTutorial> = emptyList()

    fun onConfigReady() {
        configLoaded = true
        tryNavigate()
    }

    fun setSkipTutorial(skip: Boolean) {
        skipTutorial = skip
    }

    override fun onViewAttached() {
        observeUpdates()
    }


    private fun tryNavigate() {
        // Navigates only once profile, tutorial and remote config have all finished
        if (profileLoaded && tutorialLoaded && configLoaded) {

            // firstUse defaults to true when unset, so a fresh install counts as first launch.
            // Nothing here writes this key.
            val isFirstLaunch = dataStore.getBoolean("firstUse", true)
            val hasPremiumProfile = isFirstLaunch && !skipTutorial

            // Worked cases: first launch with skip false gives showTutorial; skip true with three
            // items gives showHome; skip true with no items, for example after a tutorial failure,
            // gives openHomeDirect. When firstUse is false, the result is the same as skip true.
            when {
                hasPremiumProfile -> view.showTutorial(tutorialItems)
                tutorialItems.isNotEmpty() -> view.showHome(tutorialItems)
                else -> view.openHomeDirect()
            }
        }
    }


    /**
     * If isOptionalUpdate is set, the sheet with a cancel action is shown (showRequiredUpdate). If
     * isMandatoryUpdate is set, the accept-only sheet is shown (showOptionalUpdate). With neither
     * flag set, loadAll runs. If both flags are true, the first check wins.
     */
    private fun observeUpdates() {
        updateRepository.checkAppVersion { updateApp ->
            when {
                updateApp.isOptionalUpdate -> view.showRequiredUpdate(updateApp)
                updateApp.isMandatoryUpdate -> view.showOptionalUpdate(updateApp)
                else -> loadAll()
            }
        }
    }

    /**
     * Public because the update sheet's cancel action also calls it to resume startup.
     */
    fun loadAll() {
        requestProfile()
        requestTutorial()
        requestConfig()
    }

    private fun requestProfile() {
        // Every outcome, including API, connection and authentication errors, marks the profile as
        // loaded. The response is discarded, so the profile never blocks or changes the navigation
        // choice.
        execute(
            interactor = getProfileInteractor,
            onSuccessIgnoreResponse = ::onGetProfileSuccess,
            onApiError = { onGetProfileSuccess() },
            noConnection = ::onGetProfileSuccess,
            genericError = ::onGetProfileSuccess,
            authenticationError = ::onGetProfileSuccess
        )
    }

    private fun onGetProfileSuccess() {
        profileLoaded = true
        tryNavigate()
    }

    private fun requestTutorial() {
        execute(
            interactor = getTutorialInteractor,
            onSuccess = ::onGetTutorialSuccess,
            onApiError = ::onGetTutorialFail,
            genericError = ::onGetTutorialFail,
            noConnection = ::onGetTutorialFail,
            authenticationError = ::onGetTutorialFail,
        )
    }

    /**
     * The failure handlers only mark the tutorial as done and leave tutorialItems empty.
     */
    private fun onGetTutorialFail() {
        tutorialLoaded = true
        tryNavigate()
    }

    private fun onGetTutorialFail(error: ApiError) {
        tutorialLoaded = true
        tryNavigate()
    }

    private fun onGetTutorialSuccess(items: List<ItemTutorial>) {
        tutorialLoaded = true
        tutorialItems = items
        tryNavigate()
    }

    private fun requestConfig() {
        execute(
            interactor = getAppRemoteConfigInteractor,
            onSuccess = ::onAppRemoteConfigRetrieved,
            onApiError = ::onAppRemoteFail,
            genericError = ::onAppRemoteFail,
            noConnection = ::onAppRemoteFail,
            authenticationError = ::onAppRemoteFail
        )
    }

    /**
     * A failure marks config as loaded even though no config is stored, so navigation still
     * proceeds.
     */
    private fun onAppRemoteFail() {
        configLoaded = true
        tryNavigate()
    }

    private fun onAppRemoteFail(error: ApiError) {
        configLoaded = true
        tryNavigate()
    }

    /**
     * Success does not set configLoaded here. The view saves the config and then calls
     * onConfigReady, which sets the flag.
     */
    private fun onAppRemoteConfigRetrieved(config: AppConfig) {
        view.onAppConfigLoaded(config)
    }
}
