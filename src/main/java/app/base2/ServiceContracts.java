package app.base2;

import app.entrypoint.AppEntryPoint;

import dagger.hilt.android.internal.managers.b_2;

/**
 * Includes AppInjector, the interface BaseApplication casts its component to.
 */
public abstract class ServiceContracts implements
        AppInjector,
        AppEntryPoint,
        jc.a_2.a_3,
        b_2.b_3,
        oc.a_2 {


}
