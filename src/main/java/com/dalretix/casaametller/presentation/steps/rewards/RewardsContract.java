/*
 * Type InjectableRewardDetailActivity casts its component to for injecting RewardDetailActivity.
 */
package com.dalretix.casaametller.presentation.steps.rewards;

public interface RewardsContract {
    void inject(RewardDetailActivity activity);
}
