/*
 * Assigns the supplied NpsPresenter straight to the dialog's presenter field.
 */
package app.nps;

public final class NpsDialogMembersInjector {

    public static void injectPresenter(NpsDialog instance, NpsPresenter presenter) {
        instance.presenter = presenter;
    }
}
