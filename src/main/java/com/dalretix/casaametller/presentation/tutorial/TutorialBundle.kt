/*
 * Serializable holder that carries tutorial items through an intent extra.
 */
package com.dalretix.casaametller.presentation.tutorial

import app.model2.ItemTutorial
import java.io.Serializable

class TutorialBundle(
    val items: List<ItemTutorial>?
) : Serializable
