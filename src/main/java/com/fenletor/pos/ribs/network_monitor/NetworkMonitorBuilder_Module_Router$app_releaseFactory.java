/*
 * Turns a component provider and an interactor provider into a NetworkMonitorRouter by calling the
 * static NetworkMonitorBuilder.Module.router$app_release. DaggerNetworkMonitorBuilder_Component
 * wraps this factory in DoubleCheck, and that wrapper is what limits it to one router per
 * component.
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
public final class NetworkMonitorBuilder_Module_Router$app_releaseFactory implements Factory<NetworkMonitorRouter> {
  private final Provider<NetworkMonitorBuilder.Component> componentProvider;

  private final Provider<NetworkMonitorInteractor> interactorProvider;

  public NetworkMonitorBuilder_Module_Router$app_releaseFactory(
      Provider<NetworkMonitorBuilder.Component> componentProvider,
      Provider<NetworkMonitorInteractor> interactorProvider) {
    this.componentProvider = componentProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NetworkMonitorRouter get() {
    // Both providers are read on each get, so the router receives whichever component and
    // interactor they return at that moment.
    return router$app_release(componentProvider.get(), interactorProvider.get());
  }

  public static NetworkMonitorBuilder_Module_Router$app_releaseFactory create(
      Provider<NetworkMonitorBuilder.Component> componentProvider,
      Provider<NetworkMonitorInteractor> interactorProvider) {
    return new NetworkMonitorBuilder_Module_Router$app_releaseFactory(componentProvider, interactorProvider);
  }

  public static NetworkMonitorRouter router$app_release(NetworkMonitorBuilder.Component component,
      NetworkMonitorInteractor interactor) {
    // The module method must not return null; if it does, NullPointerException is thrown with the
    // quoted message.
    return Preconditions.checkNotNull(NetworkMonitorBuilder.Module.router$app_release(component, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
