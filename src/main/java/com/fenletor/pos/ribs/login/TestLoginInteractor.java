/*
 * Creates a LoginInteractor with its listener, context, socket and mandatory flag assigned
 * directly, without any component; the presenter is not set here.
 */
package com.fenletor.pos.ribs.login;

import android.content.Context;

import com.fenletor.pos.core.SocketIO;

public class TestLoginInteractor {
    /**
     * Private constructor, so no instances can be made; only the static create is reachable.
     */
    private TestLoginInteractor() {}

    public static LoginInteractor create(final LoginInteractor.Listener listener, final Context context, final SocketIO socketIO, final boolean isMandatory) {
        LoginInteractor interactor = new LoginInteractor();

        interactor.listener = listener;
        interactor.context = context;
        interactor.socketIO = socketIO;
        interactor.isMandatory = isMandatory;

        return interactor;
    }
}
