/*
 * Fills an InitializeInteractor's presenter, listener, context, components and network stream from
 * five providers. injectMembers reads each provider at call time and writes the fields in a fixed
 * order. The static inject methods let a component set single fields directly, as
 * DaggerInitializeBuilder_Component does. Every field is a plain assignment, so injecting twice
 * overwrites the earlier values.
 */
package com.fenletor.pos.ribs.initialize;

import android.content.Context;

import com.uber.rib.core.Interactor_MembersInjector;
import com.fenletor.pos.core.Components;
import com.fenletor.pos.ribs.network_monitor.Network;

import dagger.MembersInjector;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class InitializeInteractor_MembersInjector implements MembersInjector<InitializeInteractor> {
  private final Provider<InitializeInteractor.InitializePresenter> presenterProvider;

  private final Provider<InitializeInteractor.Listener> listenerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Components> componentsProvider;

  private final Provider<Observable<Network>> networkProvider;

  public InitializeInteractor_MembersInjector(
      Provider<InitializeInteractor.InitializePresenter> presenterProvider,
      Provider<InitializeInteractor.Listener> listenerProvider, Provider<Context> contextProvider,
      Provider<Components> componentsProvider,
      Provider<Observable<Network>> networkProvider) {
    this.presenterProvider = presenterProvider;
    this.listenerProvider = listenerProvider;
    this.contextProvider = contextProvider;
    this.componentsProvider = componentsProvider;
    this.networkProvider = networkProvider;
  }

  public static MembersInjector<InitializeInteractor> create(
      Provider<InitializeInteractor.InitializePresenter> presenterProvider,
      Provider<InitializeInteractor.Listener> listenerProvider,
      Provider<Context> contextProvider,
      Provider<Components> componentsProvider,
      Provider<Observable<Network>> networkProvider) {
    return new InitializeInteractor_MembersInjector(presenterProvider, listenerProvider, contextProvider, componentsProvider, networkProvider);
  }

  @Override
  public void injectMembers(InitializeInteractor instance) {
    // The presenter is written both to the base interactor's field and to this class's own field.
    // get is called once for each. With the component's DoubleCheck provider, both fields hold the
    // same object.
    Interactor_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectListener(instance, listenerProvider.get());
    injectContext(instance, contextProvider.get());
    injectComponents(instance, componentsProvider.get());
    // Only the Observable reference is stored. Nothing is subscribed at injection time.
    injectNetwork(instance, networkProvider.get());
  }

  public static void injectPresenter(InitializeInteractor instance,
      InitializeInteractor.InitializePresenter presenter) {
    // This is a direct field write with no null check. Callers that need a non-null value must
    // check it first, as the component does for the values from its parent.
    instance.presenter = presenter;
  }

  public static void injectListener(InitializeInteractor instance,
      InitializeInteractor.Listener listener) {
    instance.listener = listener;
  }

  public static void injectContext(InitializeInteractor instance, Context context) {
    instance.context = context;
  }

  public static void injectComponents(InitializeInteractor instance, Components components) {
    instance.components = components;
  }

  public static void injectNetwork(InitializeInteractor instance, Observable<Network> network) {
    instance.network = network;
  }
}
