/*
 * Dagger factory for POSRouter, which the module builds from four inputs: the POS component, its
 * view, its interactor and the ScreenStack. get() resolves all four providers in argument order
 * (component, view, interactor, then screen stack) and passes them to
 * POSBuilder.Module.router$app_release. A null router raises NullPointerException.
 */
package com.fenletor.pos.ribs.pos;

import com.ralvato.ribsextensions.extensions.ScreenStack;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class POSBuilder_Module_Router$app_releaseFactory implements Factory<POSRouter> {
  // Each provider is resolved only inside get(), never in the constructor, so building the factory
  // creates no objects.
  private final Provider<POSBuilder.Component> componentProvider;

  private final Provider<POSView> viewProvider;

  private final Provider<POSInteractor> interactorProvider;

  private final Provider<ScreenStack> screenStackProvider;

  // Keeps the four providers in the same order that router$app_release takes its arguments.
  public POSBuilder_Module_Router$app_releaseFactory(
      Provider<POSBuilder.Component> componentProvider,
      Provider<POSView> viewProvider,
      Provider<POSInteractor> interactorProvider,
      Provider<ScreenStack> screenStackProvider) {
    this.componentProvider = componentProvider;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.screenStackProvider = screenStackProvider;
  }

  @Override
  public POSRouter get() {
    return router$app_release(componentProvider.get(), viewProvider.get(), interactorProvider.get(), screenStackProvider.get());
  }

  public static POSBuilder_Module_Router$app_releaseFactory create(
      Provider<POSBuilder.Component> componentProvider,
      Provider<POSView> viewProvider,
      Provider<POSInteractor> interactorProvider,
      Provider<ScreenStack> screenStackProvider) {
    return new POSBuilder_Module_Router$app_releaseFactory(componentProvider, viewProvider, interactorProvider, screenStackProvider);
  }

  // Static entry point for callers that already hold all four instances; the module call is still
  // null-checked.
  public static POSRouter router$app_release(POSBuilder.Component component, POSView view, POSInteractor interactor, ScreenStack screenStack) {
    return Preconditions.checkNotNull(
        POSBuilder.Module.router$app_release(component, view, interactor, screenStack),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
