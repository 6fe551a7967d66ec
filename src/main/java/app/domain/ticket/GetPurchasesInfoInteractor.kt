/*
 * Fetches the purchases summary from the ticket repository and returns its Either result
 * unchanged.
 */
package app.domain.ticket

import app.base.Interactor
import app.model2.PurchasesInfo
import app.repository.TicketRepository
import app.result.Either
import app.result.ErrorKind

class GetPurchasesInfoInteractor(
    private val repository: TicketRepository
) : Interactor<PurchasesInfo>() {

    override suspend fun fetch(): Either<ErrorKind, PurchasesInfo> = repository.getPurchasesInfo()
}
