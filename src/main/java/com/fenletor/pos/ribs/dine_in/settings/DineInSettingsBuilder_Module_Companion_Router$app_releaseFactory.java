/*
 * Produces the dine-in settings router by calling `router$app_release` on a module companion
 * instance, passing the component, view and interactor taken from three providers. The companion
 * instance is fixed when the factory is built. `get()` reads all three providers and calls the
 * companion again on every call, so it keeps no cache of its own. The static helper can be called
 * without a factory and rejects a null router.
 */
package com.fenletor.pos.ribs.dine_in.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DineInSettingsBuilder_Module_Companion_Router$app_releaseFactory
    implements Factory<DineInSettingsRouter> {
  private final DineInSettingsBuilder.Module.Companion module;

  private final Provider<DineInSettingsBuilder.Component> componentProvider;

  private final Provider<DineInSettingsView> viewProvider;

  private final Provider<DineInSettingsInteractor> interactorProvider;

  public DineInSettingsBuilder_Module_Companion_Router$app_releaseFactory(
      DineInSettingsBuilder.Module.Companion module,
      Provider<DineInSettingsBuilder.Component> componentProvider,
      Provider<DineInSettingsView> viewProvider,
      Provider<DineInSettingsInteractor> interactorProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  /**
   * Each call pulls fresh values from the providers, so caching the router is left to a wrapper
   * such as `DoubleCheck`.
   */
  @Override
  public DineInSettingsRouter get() {
    return router$app_release(
        module, componentProvider.get(), viewProvider.get(), interactorProvider.get());
  }

  public static DineInSettingsBuilder_Module_Companion_Router$app_releaseFactory create(
      DineInSettingsBuilder.Module.Companion module,
      Provider<DineInSettingsBuilder.Component> componentProvider,
      Provider<DineInSettingsView> viewProvider,
      Provider<DineInSettingsInteractor> interactorProvider) {
    return new DineInSettingsBuilder_Module_Companion_Router$app_releaseFactory(
        module, componentProvider, viewProvider, interactorProvider);
  }

  /**
   * The module method is declared non-null. If it returns null anyway, `checkNotNull` throws a
   * `NullPointerException` with this message.
   */
  public static DineInSettingsRouter router$app_release(
      DineInSettingsBuilder.Module.Companion instance,
      DineInSettingsBuilder.Component component,
      DineInSettingsView view,
      DineInSettingsInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.router$app_release(component, view, interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
