/*
 * Builds a MemberInteractor by assigning its presenter, listener, context, SocketIO, title and
 * mode directly, with no null checks, so tests can create one without the Dagger component.
 */
package com.fenletor.pos.ribs.member;

import android.content.Context;

import com.fenletor.pos.core.SocketIO;

public class TestMemberInteractor {
  /**
   * Private, so the class serves only as a holder for create.
   */
  private TestMemberInteractor() {}

  public static MemberInteractor create(
      final MemberInteractor.MemberPresenter presenter,
      final MemberInteractor.Listener listener,
      final Context context,
      final SocketIO socketIO,
      final String title,
      final MemberInteractor.Mode mode) {
    MemberInteractor interactor = new MemberInteractor();
    interactor.presenter = presenter;
    interactor.listener = listener;
    interactor.context = context;
    interactor.socketIO = socketIO;
    interactor.title = title;
    interactor.mode = mode;
    return interactor;
  }
}
