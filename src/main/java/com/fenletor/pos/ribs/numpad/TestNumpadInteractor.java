/*
 * Builds a NumpadInteractor by writing its presenter, title, subtitle, mandatory flag and listener
 * straight into its package-visible fields instead of through injection.
 */
package com.fenletor.pos.ribs.numpad;

public class TestNumpadInteractor {

    /**
     * There is no instance state, so only the static create method is used.
     */
    private TestNumpadInteractor() {}

    public static NumpadInteractor create(final NumpadInteractor.NumpadPresenter presenter,
                                          final String title, final String subTitle,
                                          final boolean isMandatory,
                                          final NumpadInteractor.Listener listener) {
        // No other setup runs, so any field not assigned below keeps its default value.
        final NumpadInteractor numpadInteractor = new NumpadInteractor();
        numpadInteractor.presenter = presenter;
        numpadInteractor.title = title;
        numpadInteractor.subTitle = subTitle;
        numpadInteractor.isMandatory = isMandatory;
        numpadInteractor.listener = listener;
        return numpadInteractor;
    }
}
