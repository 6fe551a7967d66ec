package app.shop.presentation

import app.search.ItemFilter
import app.usecase3.GetNearbyShopsUseCase
import app.usecase4.GetSessionUseCase

/**
 * The shops tab's presenter: the map and list of [ShopsPresenter] as they are.
 */
class ShopsListPresenter(
    getShopsInteractor: GetNearbyShopsUseCase,
    getUserSessionInteractor: GetSessionUseCase,
    shopsFilter: ItemFilter
) : ShopsPresenter<ShopsView>(getShopsInteractor, getUserSessionInteractor, shopsFilter)
