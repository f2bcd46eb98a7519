/*
 * Builds the dine-in router by passing five resolved inputs to the module companion's
 * router$app_release: this component, the view, the interactor, the POS view and the screen stack.
 * The factory only stores the providers; nothing is resolved until get, and every get resolves all
 * five again and calls the module once more.
 */
package com.fenletor.pos.ribs.dine_in;

import com.ralvato.ribsextensions.extensions.ScreenStack;
import com.fenletor.pos.ribs.pos.POSView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DineInBuilder_Module_Companion_Router$app_releaseFactory implements Factory<DineInRouter> {
  private final DineInBuilder.Module.Companion module;

  private final Provider<DineInBuilder.Component> componentProvider;

  private final Provider<DineInView> viewProvider;

  private final Provider<DineInInteractor> interactorProvider;

  private final Provider<POSView> posViewProvider;

  private final Provider<ScreenStack> screenStackProvider;

  public DineInBuilder_Module_Companion_Router$app_releaseFactory(
      DineInBuilder.Module.Companion module, Provider<DineInBuilder.Component> componentProvider,
      Provider<DineInView> viewProvider, Provider<DineInInteractor> interactorProvider,
      Provider<POSView> posViewProvider, Provider<ScreenStack> screenStackProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.posViewProvider = posViewProvider;
    this.screenStackProvider = screenStackProvider;
  }

  /**
   * Providers are asked in argument order: component, view, interactor, posView, screenStack. A
   * provider that throws stops the call before the router method runs.
   */
  @Override
  public DineInRouter get() {
    return router$app_release(module, componentProvider.get(), viewProvider.get(), interactorProvider.get(), posViewProvider.get(), screenStackProvider.get());
  }

  public static DineInBuilder_Module_Companion_Router$app_releaseFactory create(
      DineInBuilder.Module.Companion module, Provider<DineInBuilder.Component> componentProvider,
      Provider<DineInView> viewProvider, Provider<DineInInteractor> interactorProvider,
      Provider<POSView> posViewProvider, Provider<ScreenStack> screenStackProvider) {
    return new DineInBuilder_Module_Companion_Router$app_releaseFactory(module, componentProvider, viewProvider, interactorProvider, posViewProvider, screenStackProvider);
  }

  /**
   * Takes already-resolved values, so it can build a router without any providers; a null router
   * from the module becomes a NullPointerException carrying this message.
   */
  public static DineInRouter router$app_release(DineInBuilder.Module.Companion instance,
      DineInBuilder.Component component, DineInView view, DineInInteractor interactor,
      POSView posView, ScreenStack screenStack) {
    return Preconditions.checkNotNull(instance.router$app_release(component, view, interactor, posView, screenStack), "Cannot return null from a non-@Nullable @Provides method");
  }
}
