/*
 * Writes the login interactor's dependencies straight into its fields. injectMembers reads one
 * value from each of five providers and sets presenter, listener, context, socketIO and
 * isMandatory in that order. The static inject methods are also called one at a time by the login
 * component, which passes values it already holds instead of using providers.
 */
package com.fenletor.pos.ribs.login;

import android.content.Context;

import com.uber.rib.core.EmptyPresenter;
import com.uber.rib.core.Interactor_MembersInjector;
import com.fenletor.pos.core.SocketIO;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginInteractor_MembersInjector implements MembersInjector<LoginInteractor> {
  private final Provider<Context> contextProvider;

  private final Provider<SocketIO> socketIOProvider;

  private final Provider<EmptyPresenter> presenterProvider;

  private final Provider<LoginInteractor.Listener> listenerProvider;

  private final Provider<Boolean> isMandatoryProvider;

  public LoginInteractor_MembersInjector(
      Provider<EmptyPresenter> presenterProvider,
      Provider<LoginInteractor.Listener> listenerProvider,
      Provider<Context> contextProvider,
      Provider<SocketIO> socketIOProvider,
      Provider<Boolean> isMandatoryProvider) {
    this.presenterProvider = presenterProvider;
    this.listenerProvider = listenerProvider;
    this.contextProvider = contextProvider;
    this.socketIOProvider = socketIOProvider;
    this.isMandatoryProvider = isMandatoryProvider;
  }

  public static MembersInjector<LoginInteractor> create(
      Provider<EmptyPresenter> presenterProvider,
      Provider<LoginInteractor.Listener> listenerProvider,
      Provider<Context> contextProvider,
      Provider<SocketIO> socketIOProvider,
      Provider<Boolean> isMandatoryProvider) {
    return new LoginInteractor_MembersInjector(
        presenterProvider,
        listenerProvider,
        contextProvider,
        socketIOProvider,
        isMandatoryProvider);
  }

  @Override
  public void injectMembers(LoginInteractor instance) {
    Interactor_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectListener(instance, listenerProvider.get());
    injectContext(instance, contextProvider.get());
    injectSocketIO(instance, socketIOProvider.get());
    // The provider yields a Boolean that is unboxed for the primitive parameter, so a null from it
    // throws NullPointerException here, after the other four fields are already set.
    injectIsMandatory(instance, isMandatoryProvider.get());
  }

  public static void injectListener(
      LoginInteractor instance, LoginInteractor.Listener listener) {
    // Plain field writes with no null checks; callers that need non-null values must check first,
    // as the login component does for context and socketIO.
    instance.listener = listener;
  }

  public static void injectContext(LoginInteractor instance, Context context) {
    instance.context = context;
  }

  public static void injectSocketIO(LoginInteractor instance, SocketIO socketIO) {
    instance.socketIO = socketIO;
  }

  public static void injectIsMandatory(LoginInteractor instance, boolean isMandatory) {
    instance.isMandatory = isMandatory;
  }
}
