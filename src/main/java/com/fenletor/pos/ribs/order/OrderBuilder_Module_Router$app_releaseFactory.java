/*
 * Factory that builds an OrderRouter by reading the component, interactor, POS view and screen
 * stack from its providers and passing them to the static OrderBuilder.Module router method. No
 * module instance is involved and nothing is cached. DaggerOrderBuilder_Component wraps this
 * factory in DoubleCheck, so the router is built on the first orderRouter() call and reused
 * afterwards.
 */
package com.fenletor.pos.ribs.order;

import com.ralvato.ribsextensions.extensions.ScreenStack;
import com.fenletor.pos.ribs.pos.POSView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderBuilder_Module_Router$app_releaseFactory implements Factory<OrderRouter> {
  /**
   * In the component this provider returns the component itself, so the router can build child
   * scopes from it.
   */
  private final Provider<OrderBuilder.Component> componentProvider;

  private final Provider<OrderInteractor> interactorProvider;

  /**
   * Backed by the parent component's posView(), which is asked again each time get runs.
   */
  private final Provider<POSView> posViewProvider;

  private final Provider<ScreenStack> screenStackProvider;

  public OrderBuilder_Module_Router$app_releaseFactory(
      Provider<OrderBuilder.Component> componentProvider,
      Provider<OrderInteractor> interactorProvider,
      Provider<POSView> posViewProvider,
      Provider<ScreenStack> screenStackProvider) {
    this.componentProvider = componentProvider;
    this.interactorProvider = interactorProvider;
    this.posViewProvider = posViewProvider;
    this.screenStackProvider = screenStackProvider;
  }

  @Override
  public OrderRouter get() {
    // Providers are resolved in parameter order before the module is called; a provider that
    // throws stops the router from being built.
    return router$app_release(
        componentProvider.get(),
        interactorProvider.get(),
        posViewProvider.get(),
        screenStackProvider.get());
  }

  public static OrderBuilder_Module_Router$app_releaseFactory create(
      Provider<OrderBuilder.Component> componentProvider,
      Provider<OrderInteractor> interactorProvider,
      Provider<POSView> posViewProvider,
      Provider<ScreenStack> screenStackProvider) {
    return new OrderBuilder_Module_Router$app_releaseFactory(
        componentProvider, interactorProvider, posViewProvider, screenStackProvider);
  }

  public static OrderRouter router$app_release(
      OrderBuilder.Component component,
      OrderInteractor interactor,
      POSView posView,
      ScreenStack screenStack) {
    return Preconditions.checkNotNull(
        OrderBuilder.Module.router$app_release(component, interactor, posView, screenStack),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
