/*
 * Supplies a NetworkMonitorRouter by passing a component and an interactor, both pulled from
 * providers, to router$app_release on a stored NetworkMonitorBuilder.Module.Companion instance.
 * The providers are read only when get runs, not at construction, so the component and interactor
 * are resolved at the moment a router is requested.
 */
package com.fenletor.pos.ribs.network_monitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkMonitorBuilder_Module_Companion_Router$app_releaseFactory implements Factory<NetworkMonitorRouter> {
  private final NetworkMonitorBuilder.Module.Companion module;

  private final Provider<NetworkMonitorBuilder.Component> componentProvider;

  private final Provider<NetworkMonitorInteractor> interactorProvider;

  public NetworkMonitorBuilder_Module_Companion_Router$app_releaseFactory(
      NetworkMonitorBuilder.Module.Companion module,
      Provider<NetworkMonitorBuilder.Component> componentProvider,
      Provider<NetworkMonitorInteractor> interactorProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NetworkMonitorRouter get() {
    // Each call reads both providers again and goes through the companion; any caching must come
    // from a caller that wraps this factory.
    return router$app_release(module, componentProvider.get(), interactorProvider.get());
  }

  public static NetworkMonitorBuilder_Module_Companion_Router$app_releaseFactory create(
      NetworkMonitorBuilder.Module.Companion module,
      Provider<NetworkMonitorBuilder.Component> componentProvider,
      Provider<NetworkMonitorInteractor> interactorProvider) {
    return new NetworkMonitorBuilder_Module_Companion_Router$app_releaseFactory(module, componentProvider, interactorProvider);
  }

  public static NetworkMonitorRouter router$app_release(NetworkMonitorBuilder.Module.Companion instance,
      NetworkMonitorBuilder.Component component, NetworkMonitorInteractor interactor) {
    // Throws NullPointerException with the quoted message if the companion returns null.
    return Preconditions.checkNotNull(instance.router$app_release(component, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
