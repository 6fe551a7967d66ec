/*
 * Entry point for injecting the application object, used by BaseApplication.
 */
package app.base2;

import com.dalretix.casaametller.AmetllerApplication;

public interface AppInjector {
    void injectApplication(AmetllerApplication event);
}
