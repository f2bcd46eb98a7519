/*
 * Builds a LoginRouter through the static LoginBuilder.Module.router$app_release from a component,
 * an interactor and a POS view, each fetched from its provider when get runs. The login component
 * creates this factory through create and wraps it in DoubleCheck, so there the router is built
 * once.
 */
package com.fenletor.pos.ribs.login;

import com.fenletor.pos.ribs.pos.POSView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginBuilder_Module_Router$app_releaseFactory
    implements Factory<LoginRouter> {
  private final Provider<LoginBuilder.Component> componentProvider;

  private final Provider<LoginInteractor> interactorProvider;

  private final Provider<POSView> posViewProvider;

  public LoginBuilder_Module_Router$app_releaseFactory(
      Provider<LoginBuilder.Component> componentProvider,
      Provider<LoginInteractor> interactorProvider,
      Provider<POSView> posViewProvider) {
    this.componentProvider = componentProvider;
    this.interactorProvider = interactorProvider;
    this.posViewProvider = posViewProvider;
  }

  @Override
  public LoginRouter get() {
    // Arguments are read from the component, interactor and POS view providers in that order; if
    // one throws, the later ones are not queried.
    return router$app_release(componentProvider.get(), interactorProvider.get(), posViewProvider.get());
  }

  public static LoginBuilder_Module_Router$app_releaseFactory create(
      Provider<LoginBuilder.Component> componentProvider,
      Provider<LoginInteractor> interactorProvider,
      Provider<POSView> posViewProvider) {
    return new LoginBuilder_Module_Router$app_releaseFactory(componentProvider, interactorProvider, posViewProvider);
  }

  /**
   * The module's result is checked for null, so callers never receive a null router.
   */
  public static LoginRouter router$app_release(LoginBuilder.Component component,
      LoginInteractor interactor, POSView posView) {
    return Preconditions.checkNotNull(
        LoginBuilder.Module.router$app_release(component, interactor, posView), "Cannot return null from a non-@Nullable @Provides method");
  }
}
