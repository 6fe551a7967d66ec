/*
 * Writes the given presenter directly into StepsActivity's non-private presenter field.
 */
package com.dalretix.casaametller.presentation.steps;

public final class StepsInjections {
    public static void injectPresenter(StepsActivity activity, StepsPresenter presenter) {
        activity.presenter = presenter;
    }
}
