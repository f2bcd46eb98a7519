/*
 * Supplies a NumpadRouter by reading a component, a view and an interactor from their providers
 * and passing them to router$app_release on a stored NumpadBuilder.Module.Companion instance. It
 * holds no cache, so every get calls the companion again unless the caller wraps this factory.
 */
package com.fenletor.pos.ribs.numpad;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NumpadBuilder_Module_Companion_Router$app_releaseFactory implements Factory<NumpadRouter> {
  private final NumpadBuilder.Module.Companion module;

  private final Provider<NumpadBuilder.Component> componentProvider;

  private final Provider<NumpadView> viewProvider;

  private final Provider<NumpadInteractor> interactorProvider;

  public NumpadBuilder_Module_Companion_Router$app_releaseFactory(
      NumpadBuilder.Module.Companion module, Provider<NumpadBuilder.Component> componentProvider,
      Provider<NumpadView> viewProvider, Provider<NumpadInteractor> interactorProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NumpadRouter get() {
    // All three providers are read fresh on each call, so the router receives whatever they return
    // at that moment.
    return router$app_release(module, componentProvider.get(), viewProvider.get(), interactorProvider.get());
  }

  public static NumpadBuilder_Module_Companion_Router$app_releaseFactory create(
      NumpadBuilder.Module.Companion module, Provider<NumpadBuilder.Component> componentProvider,
      Provider<NumpadView> viewProvider, Provider<NumpadInteractor> interactorProvider) {
    return new NumpadBuilder_Module_Companion_Router$app_releaseFactory(module, componentProvider, viewProvider, interactorProvider);
  }

  public static NumpadRouter router$app_release(NumpadBuilder.Module.Companion instance,
      NumpadBuilder.Component component, NumpadView view, NumpadInteractor interactor) {
    // A null router from the companion throws NullPointerException with the quoted message.
    return Preconditions.checkNotNull(instance.router$app_release(component, view, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
