/*
 * Produces a LoginRouter by asking a LoginBuilder.Module.Companion instance to build one from a
 * component, an interactor and a POS view. The factory holds the companion and three providers.
 * get pulls one value from each provider in that order and passes them to the static
 * router$app_release, which rejects a null router. Each get builds a new router unless the factory
 * is wrapped in a caching provider.
 */
package com.fenletor.pos.ribs.login;

import com.fenletor.pos.ribs.pos.POSView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginBuilder_Module_Companion_Router$app_releaseFactory
    implements Factory<LoginRouter> {
  private final LoginBuilder.Module.Companion module;

  private final Provider<LoginBuilder.Component> componentProvider;

  private final Provider<LoginInteractor> interactorProvider;

  private final Provider<POSView> posViewProvider;

  public LoginBuilder_Module_Companion_Router$app_releaseFactory(
      LoginBuilder.Module.Companion module,
      Provider<LoginBuilder.Component> componentProvider,
      Provider<LoginInteractor> interactorProvider,
      Provider<POSView> posViewProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
    this.interactorProvider = interactorProvider;
    this.posViewProvider = posViewProvider;
  }

  @Override
  public LoginRouter get() {
    // Providers are resolved on every call, so a provider that throws, such as one checking
    // posView for null, stops creation before the companion is reached.
    return router$app_release(module, componentProvider.get(), interactorProvider.get(), posViewProvider.get());
  }

  public static LoginBuilder_Module_Companion_Router$app_releaseFactory create(
      LoginBuilder.Module.Companion module,
      Provider<LoginBuilder.Component> componentProvider,
      Provider<LoginInteractor> interactorProvider,
      Provider<POSView> posViewProvider) {
    return new LoginBuilder_Module_Companion_Router$app_releaseFactory(module, componentProvider, interactorProvider, posViewProvider);
  }

  /**
   * Usable without a factory instance; the companion's result is checked for null before being
   * returned.
   */
  public static LoginRouter router$app_release(LoginBuilder.Module.Companion instance,
      LoginBuilder.Component component, LoginInteractor interactor, POSView posView) {
    return Preconditions.checkNotNull(
        instance.router$app_release(component, interactor, posView), "Cannot return null from a non-@Nullable @Provides method");
  }
}
