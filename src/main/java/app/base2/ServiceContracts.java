/*
 * Abstract component type that joins AppInjector, AppEntryPoint and two Hilt entry points with
 * GeneratedComponent, so its instances satisfy BaseApplication's cast to AppInjector.
 */
package app.base2;

import app.entrypoint.AppEntryPoint;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceContracts implements
        AppInjector,
        AppEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        GeneratedComponent {


}
