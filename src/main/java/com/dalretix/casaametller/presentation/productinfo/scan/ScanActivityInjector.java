package com.dalretix.casaametller.presentation.productinfo.scan;

/**
 * inject() casts the object from V() to this, so it must implement it.
 */
public interface ScanActivityInjector {
    void injectScanActivity(ScanActivity activity);
}
