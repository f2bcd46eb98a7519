/*
 * Supplies an EmptyPresenter by calling presenter$app_release on a stored
 * NetworkMonitorBuilder.Module.Companion instance, either through get or through the static
 * method.
 */
package com.fenletor.pos.ribs.network_monitor;

import com.uber.rib.core.EmptyPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkMonitorBuilder_Module_Companion_Presenter$app_releaseFactory implements Factory<EmptyPresenter> {
  private final NetworkMonitorBuilder.Module.Companion module;

  public NetworkMonitorBuilder_Module_Companion_Presenter$app_releaseFactory(
      NetworkMonitorBuilder.Module.Companion module) {
    this.module = module;
  }

  @Override
  public EmptyPresenter get() {
    return presenter$app_release(module);
  }

  public static NetworkMonitorBuilder_Module_Companion_Presenter$app_releaseFactory create(
      NetworkMonitorBuilder.Module.Companion module) {
    return new NetworkMonitorBuilder_Module_Companion_Presenter$app_releaseFactory(module);
  }

  public static EmptyPresenter presenter$app_release(NetworkMonitorBuilder.Module.Companion instance) {
    // A null return from the companion method throws NullPointerException here. Nothing is cached,
    // so every get calls the companion again.
    return Preconditions.checkNotNull(instance.presenter$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
