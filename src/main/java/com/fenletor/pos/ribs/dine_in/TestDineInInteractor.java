/*
 * Builds a DineInInteractor for tests by assigning its fields directly. Every dependency is taken
 * as an argument instead of coming from the injection graph.
 */
package com.fenletor.pos.ribs.dine_in;

import android.content.Context;

import com.jakewharton.rxrelay2.Relay;
import com.fenletor.pos.core.POSRepository;
import com.fenletor.pos.core.SocketIO;

import org.threeten.bp.format.DateTimeFormatter;

public class TestDineInInteractor {
    
    /**
     * Private, so the class serves only as a holder for the static create method.
     */
    private TestDineInInteractor() {}
    
    public static DineInInteractor create(
            final DineInInteractor.DineInPresenter presenter,
            final Context context,
            final String till,
            final POSRepository posRepository,
            final SocketIO socketIO,
            final DateTimeFormatter timeFormatter,
            final Relay<String> zone,
            final Relay<DineInInteractor.Sorting> sortBy) {
        final DineInInteractor interactor = new DineInInteractor();

        // Only the DineInInteractor fields are set. Unlike DineInInteractor_MembersInjector, this
        // code does not assign the base Interactor presenter.
        interactor.presenter = presenter;
        interactor.context = context;
        interactor.till = till;
        interactor.posRepository = posRepository;
        interactor.socketIO = socketIO;
        interactor.timeFormatter = timeFormatter;
        interactor.zone = zone;
        interactor.sortBy = sortBy;

        return interactor;
    }
}
