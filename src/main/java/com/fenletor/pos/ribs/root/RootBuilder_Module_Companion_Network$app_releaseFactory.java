/*
 * Turns a relay of Network values into an observable by passing the relay to a companion method.
 * The relay comes from a provider that is read on every get call. A null result is rejected, and
 * nothing is cached here, so the companion method is called again each time.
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
public final class RootBuilder_Module_Companion_Network$app_releaseFactory implements Factory<Observable<Network>> {
  private final RootBuilder.Module.Companion module;

  private final Provider<Relay<Network>> networkRelayProvider;

  public RootBuilder_Module_Companion_Network$app_releaseFactory(
      RootBuilder.Module.Companion module, Provider<Relay<Network>> networkRelayProvider) {
    this.module = module;
    this.networkRelayProvider = networkRelayProvider;
  }

  @Override
  public Observable<Network> get() {
    // Whether each call sees the same relay depends on the provider passed in; a memoized one
    // yields the same relay every time.
    return network$app_release(module, networkRelayProvider.get());
  }

  public static RootBuilder_Module_Companion_Network$app_releaseFactory create(
      RootBuilder.Module.Companion module, Provider<Relay<Network>> networkRelayProvider) {
    return new RootBuilder_Module_Companion_Network$app_releaseFactory(
        module, networkRelayProvider);
  }

  // Throws NullPointerException with the given message if the companion returns null.
  public static Observable<Network> network$app_release(
      RootBuilder.Module.Companion instance, Relay<Network> networkRelay) {
    return Preconditions.checkNotNull(
        instance.network$app_release(networkRelay),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
