/*
 * Turns dialog actions into submissions through SendNpsInteractor and dismisses the view once a
 * submission succeeds.
 */
package app.nps

import app.domain.nps.SendNpsInteractor
import app.model2.SendNps
import app.ui.BasePresenter

class NpsPresenter(private val sendNpsInteractor: SendNpsInteractor) : BasePresenter<NpsView>() {

    companion object

    /**
     * Loads the interactor with a SendNps holding the rating, then runs it via execute; sendCancel
     * does the same with 0.
     */
    fun sendRating(rating: Int) {
        sendNpsInteractor.send(SendNps(rating))
        execute(sendNpsInteractor, ::onSendNpsSuccess)
    }

    fun sendCancel() {
        sendNpsInteractor.send(SendNps(0))
        execute(sendNpsInteractor, ::onSendNpsSuccess)
    }

    private fun onSendNpsSuccess(message: String) {
        view.dismiss()
    }

    override fun onViewAttached() {

    }
}
