/*
 * Fills a RootInteractor's presenter, components, context and network relay, each from its own
 * provider. injectMembers sets every field, while the static setters let a component assign single
 * fields directly without creating this injector. The base Interactor presenter is set first, then
 * the RootInteractor presenter. Each setter writes the interactor's field directly, so it replaces
 * any value already there.
 */
package com.fenletor.pos.ribs.root;

import android.content.Context;

import com.jakewharton.rxrelay2.Relay;
import com.uber.rib.core.Interactor_MembersInjector;
import com.fenletor.pos.core.Components;
import com.fenletor.pos.ribs.network_monitor.Network;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class RootInteractor_MembersInjector implements MembersInjector<RootInteractor> {
  private final Provider<RootInteractor.RootPresenter> presenterProvider;

  private final Provider<Components> componentsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Relay<Network>> networkRelayProvider;

  public RootInteractor_MembersInjector(
      Provider<RootInteractor.RootPresenter> presenterProvider,
      Provider<Components> componentsProvider,
      Provider<Context> contextProvider,
      Provider<Relay<Network>> networkRelayProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsProvider = componentsProvider;
    this.contextProvider = contextProvider;
    this.networkRelayProvider = networkRelayProvider;
  }

  public static MembersInjector<RootInteractor> create(
      Provider<RootInteractor.RootPresenter> presenterProvider,
      Provider<Components> componentsProvider,
      Provider<Context> contextProvider,
      Provider<Relay<Network>> networkRelayProvider) {
    return new RootInteractor_MembersInjector(
        presenterProvider, componentsProvider, contextProvider, networkRelayProvider);
  }

  @Override
  public void injectMembers(RootInteractor instance) {
    // The presenter provider is read once per field; unless it is memoized, the base and subclass
    // fields can end up holding different presenter objects.
    Interactor_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // Each provider is read only here, at injection time, so the values reflect what the providers
    // yield at that moment.
    injectComponents(instance, componentsProvider.get());
    injectContext(instance, contextProvider.get());
    injectNetworkRelay(instance, networkRelayProvider.get());
  }

  // Sets only the RootInteractor field; the base Interactor field needs
  // Interactor_MembersInjector.injectPresenter as well.
  public static void injectPresenter(RootInteractor instance,
      RootInteractor.RootPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectComponents(RootInteractor instance, Components components) {
    instance.components = components;
  }

  public static void injectContext(RootInteractor instance, Context context) {
    instance.context = context;
  }

  public static void injectNetworkRelay(RootInteractor instance, Relay<Network> networkRelay) {
    instance.networkRelay = networkRelay;
  }
}
