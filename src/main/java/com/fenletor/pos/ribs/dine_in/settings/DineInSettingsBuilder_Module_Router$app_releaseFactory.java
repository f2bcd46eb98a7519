/*
 * Produces the dine-in settings router through the static
 * `DineInSettingsBuilder.Module.router$app_release`, which needs no module instance. The component
 * in this document creates this factory inside `DoubleCheck`, so `get()` runs once per component
 * there.
 */
package com.fenletor.pos.ribs.dine_in.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DineInSettingsBuilder_Module_Router$app_releaseFactory
    implements Factory<DineInSettingsRouter> {
  private final Provider<DineInSettingsBuilder.Component> componentProvider;

  private final Provider<DineInSettingsView> viewProvider;

  private final Provider<DineInSettingsInteractor> interactorProvider;

  public DineInSettingsBuilder_Module_Router$app_releaseFactory(
      Provider<DineInSettingsBuilder.Component> componentProvider,
      Provider<DineInSettingsView> viewProvider,
      Provider<DineInSettingsInteractor> interactorProvider) {
    this.componentProvider = componentProvider;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DineInSettingsRouter get() {
    // The providers are resolved in the order component, view, interactor, and their results go to
    // the module on every call.
    return router$app_release(componentProvider.get(), viewProvider.get(), interactorProvider.get());
  }

  public static DineInSettingsBuilder_Module_Router$app_releaseFactory create(
      Provider<DineInSettingsBuilder.Component> componentProvider,
      Provider<DineInSettingsView> viewProvider,
      Provider<DineInSettingsInteractor> interactorProvider) {
    return new DineInSettingsBuilder_Module_Router$app_releaseFactory(
        componentProvider, viewProvider, interactorProvider);
  }

  /**
   * A null from the module method becomes a `NullPointerException` with this message instead of a
   * null router.
   */
  public static DineInSettingsRouter router$app_release(
      DineInSettingsBuilder.Component component,
      DineInSettingsView view,
      DineInSettingsInteractor interactor) {
    return Preconditions.checkNotNull(
        DineInSettingsBuilder.Module.router$app_release(component, view, interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
