package app.base2;

import dagger.hilt.android.internal.managers.a_2;

import ic.b_2;

/**
 * Abstract aggregate of the activity-level interfaces; subclasses implement them all.
 */
public abstract class ActivityContracts implements
        b_2,
        a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.d_2,
        oc.a_2 {
}
