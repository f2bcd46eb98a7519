/*
 * Creates a RootInteractor and assigns its four package-visible fields directly, without a
 * component or injector.
 */
package com.fenletor.pos.ribs.root;

import android.content.Context;

import com.jakewharton.rxrelay2.Relay;
import com.fenletor.pos.core.Components;
import com.fenletor.pos.ribs.network_monitor.Network;

public class TestRootInteractor {
    private TestRootInteractor() {
    }

    /**
     * Only the RootInteractor presenter field is set; the base Interactor presenter, which
     * injectMembers also fills, is left untouched.
     */
    public static RootInteractor create(final RootInteractor.RootPresenter presenter, final Components components, final Context context, final Relay<Network> networkRelay) {
        RootInteractor interactor = new RootInteractor();

        interactor.presenter = presenter;
        interactor.components = components;
        interactor.context = context;
        interactor.networkRelay = networkRelay;

        return interactor;
    }
}
