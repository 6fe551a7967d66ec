package com.dalretix.casaametller.presentation.listpurchases;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Clase base de Hilt para {@link ListPurchasesActivity}.
 *
 * <p>Extiende {@link BaseActivity} y aporta el andamiaje de actividad de Hilt (creación del
 * componente, inyección y fábrica de ViewModel por defecto).
 *
 * <p>Orden de inicialización y carga de campos
 *
 * <ol>
 *   <li>El constructor instala un {@code addOnContextAvailableListener}.
 *   <li>Cuando el contexto está disponible se llama a {@code injectOnce()}, que obtiene
 *       {@code generatedComponent()} e inyecta los campos de {@link ListPurchasesActivity}.
 * </ol>
 */
public abstract class HiltListPurchasesActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * The field initializers declared at the bottom run before this body, so componentLock exists
     * before any listener fires. The constructor is package-private, so only classes in this
     * package can extend it.
     */
    HiltListPurchasesActivity() {
        initInjector();
    }

    /**
     * Registra un oyente para que la inyección se ejecute en cuanto el contexto esté disponible.
     */
    private void initInjector() {
        // AndroidX fires this from ComponentActivity.onCreate, so injected fields are set once
        // super.onCreate() returns, not earlier.
        this.addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectOnce();
                    }
                });
    }

    /**
     * Ejecuta la inyección una sola vez, delegando en el punto de entrada
     * {@link ListPurchasesInjector#inject} del componente generado.
     */
    protected void injectOnce() {
        if (!this.injected) {
            // The flag is set before inject, so a re-entrant call does nothing and a throwing
            // inject is not retried. The cast fails if the component lacks ListPurchasesInjector.
            this.injected = true;
            ((ListPurchasesInjector) generatedComponent()).inject((ListPurchasesActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Devuelve el componente generado por el gestor de componentes.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Sustitución de {@code getDefaultViewModelProviderFactory()} que delega en
     * {@link DefaultViewModelFactories}, para que los ViewModel de Hilt se creen correctamente.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate, so the Hilt factory wraps it rather
        // than replacing it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Carga de forma diferida, por instancia de Activity, bajo bloqueo de doble verificación.
     */
    @Override
    public final ActivityComponentManager componentManager() {
        // This is double-checked locking. Without volatile, another thread could see a partly
        // built manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    // This runs at most once per instance. An override that calls
                    // componentManager() would recurse, because the field is still null.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /** Overridable para permitir que una subclase proporcione un {@link ActivityComponentManager} propio. */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /** Bloqueo utilizado para inicializar de forma diferida y segura para subprocesos {@link #componentManager}. */
    private final Object componentLock = new Object();

    /** Gestor de componentes; se crea de forma diferida en la primera llamada a {@link #componentManager()}. */
    private volatile ActivityComponentManager componentManager;

    /**
     * {@code true} después de que {@link #injectOnce()} se haya ejecutado. Evita
     * inyecciones duplicadas.
     */
    private boolean injected = false;
}
