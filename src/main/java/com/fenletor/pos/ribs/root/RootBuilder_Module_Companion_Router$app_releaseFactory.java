/*
 * Builds the root router by passing the component, the view and the interactor to a companion
 * method and rejecting a null result. All three inputs come from providers that are read together
 * inside get, not when the factory is made. A provider that wraps a component still under
 * construction can therefore be passed in, as long as get runs only after that component is fully
 * wired.
 */
package com.fenletor.pos.ribs.root;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class RootBuilder_Module_Companion_Router$app_releaseFactory implements Factory<RootRouter> {
  private final RootBuilder.Module.Companion module;

  private final Provider<RootBuilder.Component> componentProvider;

  private final Provider<RootView> viewProvider;

  private final Provider<RootInteractor> interactorProvider;

  public RootBuilder_Module_Companion_Router$app_releaseFactory(
      RootBuilder.Module.Companion module,
      Provider<RootBuilder.Component> componentProvider,
      Provider<RootView> viewProvider,
      Provider<RootInteractor> interactorProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RootRouter get() {
    // Reads all three providers in argument order on each call and caches nothing, so each call
    // asks the companion for a router again.
    return router$app_release(module, componentProvider.get(), viewProvider.get(), interactorProvider.get());
  }

  public static RootBuilder_Module_Companion_Router$app_releaseFactory create(
      RootBuilder.Module.Companion module,
      Provider<RootBuilder.Component> componentProvider,
      Provider<RootView> viewProvider,
      Provider<RootInteractor> interactorProvider) {
    return new RootBuilder_Module_Companion_Router$app_releaseFactory(module, componentProvider, viewProvider, interactorProvider);
  }

  // Throws NullPointerException with the given message if the companion returns null.
  public static RootRouter router$app_release(RootBuilder.Module.Companion instance,
      RootBuilder.Component component, RootView view, RootInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.router$app_release(component, view, interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
