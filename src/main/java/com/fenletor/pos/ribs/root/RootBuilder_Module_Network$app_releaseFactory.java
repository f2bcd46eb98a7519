/*
 * Turns the relay from its provider into an observable of Network values through a static module
 * method, and rejects a null result. The relay is read on every get call. In
 * DaggerRootBuilder_Component, the relay provider is memoized, so the observable is built from the
 * same relay the interactor receives.
 */
package com.fenletor.pos.ribs.root;

import com.jakewharton.rxrelay2.Relay;
import com.fenletor.pos.ribs.network_monitor.Network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class RootBuilder_Module_Network$app_releaseFactory implements Factory<Observable<Network>> {
  private final Provider<Relay<Network>> networkRelayProvider;

  public RootBuilder_Module_Network$app_releaseFactory(
      Provider<Relay<Network>> networkRelayProvider) {
    this.networkRelayProvider = networkRelayProvider;
  }

  @Override
  public Observable<Network> get() {
    return network$app_release(networkRelayProvider.get());
  }

  public static RootBuilder_Module_Network$app_releaseFactory create(
      Provider<Relay<Network>> networkRelayProvider) {
    return new RootBuilder_Module_Network$app_releaseFactory(networkRelayProvider);
  }

  // Throws NullPointerException with the given message if the module method returns null.
  public static Observable<Network> network$app_release(Relay<Network> networkRelay) {
    return Preconditions.checkNotNull(
        RootBuilder.Module.network$app_release(networkRelay),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
