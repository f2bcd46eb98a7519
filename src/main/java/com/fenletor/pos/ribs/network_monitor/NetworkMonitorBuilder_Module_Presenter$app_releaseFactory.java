/*
 * Supplies an EmptyPresenter from the static NetworkMonitorBuilder.Module.presenter$app_release.
 * It has no dependencies, so one instance is shared.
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
public final class NetworkMonitorBuilder_Module_Presenter$app_releaseFactory implements Factory<EmptyPresenter> {
  // One stateless factory serves every caller, so create never allocates.
  private static final NetworkMonitorBuilder_Module_Presenter$app_releaseFactory INSTANCE = new NetworkMonitorBuilder_Module_Presenter$app_releaseFactory();

  @Override
  public EmptyPresenter get() {
    return presenter$app_release();
  }

  public static NetworkMonitorBuilder_Module_Presenter$app_releaseFactory create() {
    return INSTANCE;
  }

  public static EmptyPresenter presenter$app_release() {
    // A null result throws NullPointerException, and each call reaches the module method again.
    return Preconditions.checkNotNull(NetworkMonitorBuilder.Module.presenter$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
