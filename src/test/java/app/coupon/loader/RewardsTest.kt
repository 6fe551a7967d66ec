/*
 * Logs in against the seeded backend, lists the rewards and exchanges the first one, then checks
 * the step balance and tries the second reward.
 */
package app.coupon.loader

import app.data.remote.BackendTest
import app.data.remote.RewardRepository
import app.data.remote.ShoppingRepository
import app.domain.ticket.GetPurchasesInfoInteractor
import app.result.ErrorKind
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RewardsTest : BackendTest() {

    @Test
    fun `a reward is exchanged for steps, and refused when the steps are short`() = runBlocking {
        login()
        val rewards = RewardRepository(api)
        val list = GetRewardsUseCase(rewards).fetch().right
        assertEquals("Bossa reutilitzable" to 500, list[0].name to list[0].steps)

        val exchange = ExchangeRewardUseCase(rewards).apply { setRewardId(list[0].id) }
        assertEquals("OK", exchange.fetch().right)
        // Every test starts from fresh seed data, where the purchases info reports 1500 steps, so
        // 1500 − 500 for the first reward leaves 1000.
        assertEquals(1000, GetPurchasesInfoInteractor(ShoppingRepository(api)).fetch().right.steps)
        exchange.setRewardId(list[1].id)
        // The server refuses the second exchange with its not-enough-steps message, which arrives
        // on the left side as ErrorKind.ApiFailure.
        assertEquals("No tienes suficientes pasos", (exchange.fetch().left as ErrorKind.ApiFailure).error.message)
    }
}
