/*
 * Supplies the network monitor listener by giving the interactor to a companion method and
 * rejecting a null result. The interactor provider is read on every get call, not at construction.
 * Without a caching provider around this factory, each get call asks the companion for a listener
 * again.
 */
package com.fenletor.pos.ribs.root;

import com.fenletor.pos.ribs.network_monitor.NetworkMonitorInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class RootBuilder_Module_Companion_NetworkMonitorListener$app_releaseFactory implements Factory<NetworkMonitorInteractor.Listener> {
  private final RootBuilder.Module.Companion module;

  private final Provider<RootInteractor> interactorProvider;

  public RootBuilder_Module_Companion_NetworkMonitorListener$app_releaseFactory(
      RootBuilder.Module.Companion module, Provider<RootInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NetworkMonitorInteractor.Listener get() {
    // Fetches the interactor lazily, so this factory can be built before the interactor provider
    // yields anything usable.
    return networkMonitorListener$app_release(module, interactorProvider.get());
  }

  public static RootBuilder_Module_Companion_NetworkMonitorListener$app_releaseFactory create(
      RootBuilder.Module.Companion module, Provider<RootInteractor> interactorProvider) {
    return new RootBuilder_Module_Companion_NetworkMonitorListener$app_releaseFactory(
        module, interactorProvider);
  }

  // Throws NullPointerException with the given message when the companion method returns null for
  // the interactor.
  public static NetworkMonitorInteractor.Listener networkMonitorListener$app_release(
      RootBuilder.Module.Companion instance, RootInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.networkMonitorListener$app_release(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
