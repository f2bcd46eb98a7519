/*
 * Supplies a NumpadRouter by passing a component, a view and an interactor to the static
 * NumpadBuilder.Module.router$app_release. DaggerNumpadBuilder_Component creates this factory with
 * its own component, view and interactor providers and wraps it in DoubleCheck. In that use, the
 * module method runs once per component, on the first router request.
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
public final class NumpadBuilder_Module_Router$app_releaseFactory implements Factory<NumpadRouter> {
  private final Provider<NumpadBuilder.Component> componentProvider;

  private final Provider<NumpadView> viewProvider;

  private final Provider<NumpadInteractor> interactorProvider;

  public NumpadBuilder_Module_Router$app_releaseFactory(
      Provider<NumpadBuilder.Component> componentProvider, Provider<NumpadView> viewProvider,
      Provider<NumpadInteractor> interactorProvider) {
    this.componentProvider = componentProvider;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NumpadRouter get() {
    // The providers are resolved here, not in the constructor, so construction never touches the
    // component, view or interactor.
    return router$app_release(componentProvider.get(), viewProvider.get(), interactorProvider.get());
  }

  public static NumpadBuilder_Module_Router$app_releaseFactory create(
      Provider<NumpadBuilder.Component> componentProvider, Provider<NumpadView> viewProvider,
      Provider<NumpadInteractor> interactorProvider) {
    return new NumpadBuilder_Module_Router$app_releaseFactory(componentProvider, viewProvider, interactorProvider);
  }

  public static NumpadRouter router$app_release(NumpadBuilder.Component component, NumpadView view,
      NumpadInteractor interactor) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNull(NumpadBuilder.Module.router$app_release(component, view, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
