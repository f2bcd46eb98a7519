/*
 * Sets the six injectable fields of a MemberInteractor: presenter, listener, context, SocketIO,
 * title and mode. An instance built from providers reads each provider at injection time. The
 * static setters let a caller such as the member component assign values it already holds. The
 * setters write the fields directly, so those fields must stay visible to this package.
 */
package com.fenletor.pos.ribs.member;

import android.content.Context;

import com.uber.rib.core.Interactor_MembersInjector;
import com.fenletor.pos.core.SocketIO;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberInteractor_MembersInjector implements MembersInjector<MemberInteractor> {
  private final Provider<MemberInteractor.MemberPresenter> presenterProvider;

  private final Provider<MemberInteractor.Listener> listenerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SocketIO> socketIOProvider;

  private final Provider<String> titleProvider;

  private final Provider<MemberInteractor.Mode> modeProvider;

  public MemberInteractor_MembersInjector(
      Provider<MemberInteractor.MemberPresenter> presenterProvider,
      Provider<MemberInteractor.Listener> listenerProvider,
      Provider<Context> contextProvider,
      Provider<SocketIO> socketIOProvider,
      Provider<String> titleProvider,
      Provider<MemberInteractor.Mode> modeProvider) {
    this.presenterProvider = presenterProvider;
    this.listenerProvider = listenerProvider;
    this.contextProvider = contextProvider;
    this.socketIOProvider = socketIOProvider;
    this.titleProvider = titleProvider;
    this.modeProvider = modeProvider;
  }

  public static MembersInjector<MemberInteractor> create(
      Provider<MemberInteractor.MemberPresenter> presenterProvider,
      Provider<MemberInteractor.Listener> listenerProvider,
      Provider<Context> contextProvider,
      Provider<SocketIO> socketIOProvider,
      Provider<String> titleProvider,
      Provider<MemberInteractor.Mode> modeProvider) {
    return new MemberInteractor_MembersInjector(
        presenterProvider,
        listenerProvider,
        contextProvider,
        socketIOProvider,
        titleProvider,
        modeProvider);
  }

  /**
   * Each call pulls fresh values. presenterProvider is read twice, once for the RIBs base-class
   * injector and once for this class's setter, so a provider without memoization can supply two
   * different objects.
   */
  @Override
  public void injectMembers(MemberInteractor instance) {
    Interactor_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectListener(instance, listenerProvider.get());
    injectContext(instance, contextProvider.get());
    injectSocketIO(instance, socketIOProvider.get());
    injectTitle(instance, titleProvider.get());
    injectMode(instance, modeProvider.get());
  }

  /**
   * Assigns without a null check; the member component passes the memoized view here.
   */
  public static void injectPresenter(
      MemberInteractor instance, MemberInteractor.MemberPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectListener(MemberInteractor instance, MemberInteractor.Listener listener) {
    instance.listener = listener;
  }

  public static void injectContext(MemberInteractor instance, Context context) {
    instance.context = context;
  }

  public static void injectSocketIO(MemberInteractor instance, SocketIO socketIO) {
    instance.socketIO = socketIO;
  }

  /**
   * Accepts null; the member component passes on a title that its builder did not require.
   */
  public static void injectTitle(MemberInteractor instance, String title) {
    instance.title = title;
  }

  public static void injectMode(MemberInteractor instance, MemberInteractor.Mode mode) {
    instance.mode = mode;
  }
}
