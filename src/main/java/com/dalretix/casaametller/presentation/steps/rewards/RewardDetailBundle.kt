/*
 * A Serializable wrapper that carries a Reward through an Intent extra.
 */
package com.dalretix.casaametller.presentation.steps.rewards

import app.model2.Reward
import java.io.Serializable

class RewardDetailBundle(var reward: Reward): Serializable
