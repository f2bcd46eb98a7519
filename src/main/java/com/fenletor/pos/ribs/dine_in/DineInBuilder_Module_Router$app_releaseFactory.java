/*
 * Supplies DineInRouter instances to the dependency graph. Each get() pulls a component, view,
 * interactor, POS view and screen stack from its five providers and passes them to
 * DineInBuilder.Module.router$app_release, whose result must not be null. The constructor and
 * create() only store the providers, so nothing is resolved until get() runs.
 */
package com.fenletor.pos.ribs.dine_in;

import com.ralvato.ribsextensions.extensions.ScreenStack;
import com.fenletor.pos.ribs.pos.POSView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DineInBuilder_Module_Router$app_releaseFactory implements Factory<DineInRouter> {
  private final Provider<DineInBuilder.Component> componentProvider;

  private final Provider<DineInView> viewProvider;

  private final Provider<DineInInteractor> interactorProvider;

  private final Provider<POSView> posViewProvider;

  private final Provider<ScreenStack> screenStackProvider;

  public DineInBuilder_Module_Router$app_releaseFactory(
      Provider<DineInBuilder.Component> componentProvider,
      Provider<DineInView> viewProvider,
      Provider<DineInInteractor> interactorProvider,
      Provider<POSView> posViewProvider,
      Provider<ScreenStack> screenStackProvider) {
    this.componentProvider = componentProvider;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.posViewProvider = posViewProvider;
    this.screenStackProvider = screenStackProvider;
  }

  @Override
  public DineInRouter get() {
    // Arguments are evaluated left to right, so the providers are asked in declared order. Nothing
    // is cached, so every get() calls each provider and the module method again.
    return router$app_release(componentProvider.get(), viewProvider.get(), interactorProvider.get(), posViewProvider.get(), screenStackProvider.get());
  }

  public static DineInBuilder_Module_Router$app_releaseFactory create(
      Provider<DineInBuilder.Component> componentProvider,
      Provider<DineInView> viewProvider,
      Provider<DineInInteractor> interactorProvider,
      Provider<POSView> posViewProvider,
      Provider<ScreenStack> screenStackProvider) {
    return new DineInBuilder_Module_Router$app_releaseFactory(componentProvider, viewProvider, interactorProvider, posViewProvider, screenStackProvider);
  }

  public static DineInRouter router$app_release(DineInBuilder.Component component, DineInView view,
      DineInInteractor interactor, POSView posView, ScreenStack screenStack) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // method returns null, so callers never receive a null router. Being static, it can also be
    // called with values a caller already holds.
    return Preconditions.checkNotNull(DineInBuilder.Module.router$app_release(component, view, interactor, posView, screenStack), "Cannot return null from a non-@Nullable @Provides method");
  }
}
