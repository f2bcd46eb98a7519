/*
 * Factory that builds an OrderRouter. It takes the component, interactor, POS view and screen
 * stack from four providers and passes them to the Companion module's router method. Nothing is
 * cached, so each get pulls fresh values and asks the module again. A null result throws
 * NullPointerException with the @Provides message.
 */
package com.fenletor.pos.ribs.order;

import com.ralvato.ribsextensions.extensions.ScreenStack;
import com.fenletor.pos.ribs.pos.POSView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderBuilder_Module_Companion_Router$app_releaseFactory implements Factory<OrderRouter> {
  /**
   * Receiver for the router method; it is stored as given and never checked for null here.
   */
  private final OrderBuilder.Module.Companion module;

  private final Provider<OrderBuilder.Component> componentProvider;

  private final Provider<OrderInteractor> interactorProvider;

  private final Provider<POSView> posViewProvider;

  private final Provider<ScreenStack> screenStackProvider;

  public OrderBuilder_Module_Companion_Router$app_releaseFactory(
      OrderBuilder.Module.Companion module,
      Provider<OrderBuilder.Component> componentProvider,
      Provider<OrderInteractor> interactorProvider,
      Provider<POSView> posViewProvider,
      Provider<ScreenStack> screenStackProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
    this.interactorProvider = interactorProvider;
    this.posViewProvider = posViewProvider;
    this.screenStackProvider = screenStackProvider;
  }

  @Override
  public OrderRouter get() {
    // Providers are read in parameter order. If one throws, for example because the parent
    // returned a null view, the module is never called.
    return router$app_release(
        module,
        componentProvider.get(),
        interactorProvider.get(),
        posViewProvider.get(),
        screenStackProvider.get());
  }

  public static OrderBuilder_Module_Companion_Router$app_releaseFactory create(
      OrderBuilder.Module.Companion module,
      Provider<OrderBuilder.Component> componentProvider,
      Provider<OrderInteractor> interactorProvider,
      Provider<POSView> posViewProvider,
      Provider<ScreenStack> screenStackProvider) {
    return new OrderBuilder_Module_Companion_Router$app_releaseFactory(
        module, componentProvider, interactorProvider, posViewProvider, screenStackProvider);
  }

  /**
   * Static form for callers that already hold the four dependencies; it keeps the same null check
   * on the result.
   */
  public static OrderRouter router$app_release(
      OrderBuilder.Module.Companion instance,
      OrderBuilder.Component component,
      OrderInteractor interactor,
      POSView posView,
      ScreenStack screenStack) {
    return Preconditions.checkNotNull(
        instance.router$app_release(component, interactor, posView, screenStack),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
