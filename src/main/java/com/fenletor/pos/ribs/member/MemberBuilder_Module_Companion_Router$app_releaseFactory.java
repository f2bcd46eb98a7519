/*
 * Produces a MemberRouter by delegating to a router method on the module's companion object. The
 * constructor and create only store the companion and four providers. Each get reads every
 * provider once and passes the values on without caching, so two get calls make two calls into the
 * companion. The static router$app_release can also be called directly with ready values.
 */
package com.fenletor.pos.ribs.member;

import com.fenletor.pos.ribs.pos.POSView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemberBuilder_Module_Companion_Router$app_releaseFactory implements Factory<MemberRouter> {
  private final MemberBuilder.Module.Companion module;

  private final Provider<MemberBuilder.Component> componentProvider;

  private final Provider<MemberView> viewProvider;

  private final Provider<MemberInteractor> interactorProvider;

  private final Provider<POSView> posViewProvider;

  public MemberBuilder_Module_Companion_Router$app_releaseFactory(
      MemberBuilder.Module.Companion module,
      Provider<MemberBuilder.Component> componentProvider,
      Provider<MemberView> viewProvider,
      Provider<MemberInteractor> interactorProvider,
      Provider<POSView> posViewProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.posViewProvider = posViewProvider;
  }

  /**
   * Providers are read in the companion method's argument order: component, view, interactor, POS
   * view.
   */
  @Override
  public MemberRouter get() {
    return router$app_release(
        module,
        componentProvider.get(),
        viewProvider.get(),
        interactorProvider.get(),
        posViewProvider.get());
  }

  public static MemberBuilder_Module_Companion_Router$app_releaseFactory create(
      MemberBuilder.Module.Companion module,
      Provider<MemberBuilder.Component> componentProvider,
      Provider<MemberView> viewProvider,
      Provider<MemberInteractor> interactorProvider,
      Provider<POSView> posViewProvider) {
    return new MemberBuilder_Module_Companion_Router$app_releaseFactory(
        module, componentProvider, viewProvider, interactorProvider, posViewProvider);
  }

  /**
   * If the companion method returns null, this throws NullPointerException with the message below
   * instead of returning it.
   */
  public static MemberRouter router$app_release(
      MemberBuilder.Module.Companion instance,
      MemberBuilder.Component component,
      MemberView view,
      MemberInteractor interactor,
      POSView posView) {
    return Preconditions.checkNotNull(
        instance.router$app_release(component, view, interactor, posView),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
