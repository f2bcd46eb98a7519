/*
 * Supplies the network monitor listener by giving the interactor to a static module method and
 * rejecting a null result. The interactor provider is read on every get call.
 * DaggerRootBuilder_Component memoizes this factory, so there the listener is built once, around
 * the builder's interactor.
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
public final class RootBuilder_Module_NetworkMonitorListener$app_releaseFactory implements Factory<NetworkMonitorInteractor.Listener> {
  private final Provider<RootInteractor> interactorProvider;

  public RootBuilder_Module_NetworkMonitorListener$app_releaseFactory(
      Provider<RootInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NetworkMonitorInteractor.Listener get() {
    // Fetches the interactor lazily, so this factory can be created before anything asks for the
    // listener.
    return networkMonitorListener$app_release(interactorProvider.get());
  }

  public static RootBuilder_Module_NetworkMonitorListener$app_releaseFactory create(
      Provider<RootInteractor> interactorProvider) {
    return new RootBuilder_Module_NetworkMonitorListener$app_releaseFactory(interactorProvider);
  }

  // Throws NullPointerException with the given message if the module method returns null for the
  // interactor.
  public static NetworkMonitorInteractor.Listener networkMonitorListener$app_release(
      RootInteractor interactor) {
    return Preconditions.checkNotNull(
        RootBuilder.Module.networkMonitorListener$app_release(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
