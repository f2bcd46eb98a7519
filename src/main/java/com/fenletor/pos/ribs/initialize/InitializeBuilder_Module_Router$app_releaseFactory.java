/*
 * Supplies an InitializeRouter by calling the static InitializeBuilder.Module.router$app_release
 * with values read from three providers. DaggerInitializeBuilder_Component wraps this factory in
 * DoubleCheck, so there it runs once per component. Unlike the Companion factory, it needs no
 * module instance.
 */
package com.fenletor.pos.ribs.initialize;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InitializeBuilder_Module_Router$app_releaseFactory implements Factory<InitializeRouter> {
  private final Provider<InitializeBuilder.Component> componentProvider;

  private final Provider<InitializeView> viewProvider;

  private final Provider<InitializeInteractor> interactorProvider;

  public InitializeBuilder_Module_Router$app_releaseFactory(
      Provider<InitializeBuilder.Component> componentProvider,
      Provider<InitializeView> viewProvider,
      Provider<InitializeInteractor> interactorProvider) {
    this.componentProvider = componentProvider;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public InitializeRouter get() {
    // Each call reads fresh values and builds a new router. A single instance comes only from the
    // wrapping provider.
    return router$app_release(componentProvider.get(), viewProvider.get(), interactorProvider.get());
  }

  public static InitializeBuilder_Module_Router$app_releaseFactory create(
      Provider<InitializeBuilder.Component> componentProvider,
      Provider<InitializeView> viewProvider,
      Provider<InitializeInteractor> interactorProvider) {
    return new InitializeBuilder_Module_Router$app_releaseFactory(componentProvider, viewProvider, interactorProvider);
  }

  public static InitializeRouter router$app_release(InitializeBuilder.Component component,
      InitializeView view, InitializeInteractor interactor) {
    // A null router from the module fails at once with NullPointerException instead of reaching
    // callers.
    return Preconditions.checkNotNull(InitializeBuilder.Module.router$app_release(component, view, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
