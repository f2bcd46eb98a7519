/*
 * Supplies an InitializeRouter by calling router$app_release on a given Module.Companion instance.
 * The component, view and interactor passed in are read from three providers. Every get reads the
 * providers again and calls the module again, so any caching must come from a wrapper. The static
 * method makes the same call without a factory instance.
 */
package com.fenletor.pos.ribs.initialize;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InitializeBuilder_Module_Companion_Router$app_releaseFactory implements Factory<InitializeRouter> {
  private final InitializeBuilder.Module.Companion module;

  private final Provider<InitializeBuilder.Component> componentProvider;

  private final Provider<InitializeView> viewProvider;

  private final Provider<InitializeInteractor> interactorProvider;

  public InitializeBuilder_Module_Companion_Router$app_releaseFactory(
      InitializeBuilder.Module.Companion module,
      Provider<InitializeBuilder.Component> componentProvider,
      Provider<InitializeView> viewProvider,
      Provider<InitializeInteractor> interactorProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public InitializeRouter get() {
    // The providers are read in the order component, view, interactor, each only once per get,
    // before the module is called.
    return router$app_release(module, componentProvider.get(), viewProvider.get(), interactorProvider.get());
  }

  public static InitializeBuilder_Module_Companion_Router$app_releaseFactory create(
      InitializeBuilder.Module.Companion module,
      Provider<InitializeBuilder.Component> componentProvider,
      Provider<InitializeView> viewProvider,
      Provider<InitializeInteractor> interactorProvider) {
    return new InitializeBuilder_Module_Companion_Router$app_releaseFactory(module, componentProvider, viewProvider, interactorProvider);
  }

  public static InitializeRouter router$app_release(InitializeBuilder.Module.Companion instance,
      InitializeBuilder.Component component, InitializeView view, InitializeInteractor interactor) {
    // If the module returns null for the router, a NullPointerException is thrown here rather than
    // passing null on.
    return Preconditions.checkNotNull(instance.router$app_release(component, view, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
