/*
 * Dagger factory for RootRouter, built by RootBuilder.Module from the root component, view and
 * interactor. get() resolves the three providers in that order and passes the results to the
 * static method, which calls the module and throws NullPointerException when it returns null.
 */
package com.fenletor.pos.ribs.root;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class RootBuilder_Module_Router$app_releaseFactory implements Factory<RootRouter> {
  // None of these providers is resolved before get(), so creating the factory has no side effects.
  private final Provider<RootBuilder.Component> componentProvider;

  private final Provider<RootView> viewProvider;

  private final Provider<RootInteractor> interactorProvider;

  // The order of the providers matches the order of router$app_release's parameters.
  public RootBuilder_Module_Router$app_releaseFactory(
      Provider<RootBuilder.Component> componentProvider,
      Provider<RootView> viewProvider,
      Provider<RootInteractor> interactorProvider) {
    this.componentProvider = componentProvider;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RootRouter get() {
    return router$app_release(componentProvider.get(), viewProvider.get(), interactorProvider.get());
  }

  public static RootBuilder_Module_Router$app_releaseFactory create(
      Provider<RootBuilder.Component> componentProvider,
      Provider<RootView> viewProvider,
      Provider<RootInteractor> interactorProvider) {
    return new RootBuilder_Module_Router$app_releaseFactory(componentProvider, viewProvider, interactorProvider);
  }

  // Static entry point for callers already holding the component, view and interactor.
  public static RootRouter router$app_release(RootBuilder.Component component, RootView view, RootInteractor interactor) {
    return Preconditions.checkNotNull(
        RootBuilder.Module.router$app_release(component, view, interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
