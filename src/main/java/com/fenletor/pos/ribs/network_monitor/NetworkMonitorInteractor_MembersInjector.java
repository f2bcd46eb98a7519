/*
 * Fills a NetworkMonitorInteractor's presenter, context and listener, either all at once from
 * three providers through injectMembers or one at a time through the static helpers.
 * DaggerNetworkMonitorBuilder_Component calls only the static helpers, and it passes values it has
 * already null-checked.
 */
package com.fenletor.pos.ribs.network_monitor;

import android.content.Context;

import com.uber.rib.core.EmptyPresenter;
import com.uber.rib.core.Interactor_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkMonitorInteractor_MembersInjector implements MembersInjector<NetworkMonitorInteractor> {
  private final Provider<EmptyPresenter> presenterProvider;

  private final Provider<Context> contextProvider;

  private final Provider<NetworkMonitorInteractor.Listener> listenerProvider;

  public NetworkMonitorInteractor_MembersInjector(Provider<EmptyPresenter> presenterProvider,
      Provider<Context> contextProvider,
      Provider<NetworkMonitorInteractor.Listener> listenerProvider) {
    this.presenterProvider = presenterProvider;
    this.contextProvider = contextProvider;
    this.listenerProvider = listenerProvider;
  }

  public static MembersInjector<NetworkMonitorInteractor> create(
      Provider<EmptyPresenter> presenterProvider, Provider<Context> contextProvider,
      Provider<NetworkMonitorInteractor.Listener> listenerProvider) {
    return new NetworkMonitorInteractor_MembersInjector(presenterProvider, contextProvider, listenerProvider);
  }

  @Override
  public void injectMembers(NetworkMonitorInteractor instance) {
    // The presenter is handed to Interactor_MembersInjector first. Each provider is read once per
    // call, and no null check happens here.
    Interactor_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectContext(instance, contextProvider.get());
    injectListener(instance, listenerProvider.get());
  }

  // These are direct field writes, so context and listener must stay visible to this package;
  // TestNetworkMonitorInteractor relies on the same access.
  public static void injectContext(NetworkMonitorInteractor instance, Context context) {
    instance.context = context;
  }

  public static void injectListener(NetworkMonitorInteractor instance,
      NetworkMonitorInteractor.Listener listener) {
    instance.listener = listener;
  }
}
