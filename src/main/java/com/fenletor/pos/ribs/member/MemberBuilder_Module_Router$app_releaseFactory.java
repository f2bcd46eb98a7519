/*
 * Produces a MemberRouter from a static router method on the module, using four providers. The
 * member component wraps this factory's create result in DoubleCheck, so there get runs once and
 * its router is reused. Called directly, each get reads all four providers and makes a new router.
 */
package com.fenletor.pos.ribs.member;

import com.fenletor.pos.ribs.pos.POSView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemberBuilder_Module_Router$app_releaseFactory implements Factory<MemberRouter> {
  private final Provider<MemberBuilder.Component> componentProvider;

  private final Provider<MemberView> viewProvider;

  private final Provider<MemberInteractor> interactorProvider;

  private final Provider<POSView> posViewProvider;

  public MemberBuilder_Module_Router$app_releaseFactory(
      Provider<MemberBuilder.Component> componentProvider,
      Provider<MemberView> viewProvider,
      Provider<MemberInteractor> interactorProvider,
      Provider<POSView> posViewProvider) {
    this.componentProvider = componentProvider;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.posViewProvider = posViewProvider;
  }

  @Override
  public MemberRouter get() {
    return router$app_release(
        componentProvider.get(),
        viewProvider.get(),
        interactorProvider.get(),
        posViewProvider.get());
  }

  /**
   * Used by the member component's initialize; it stores the providers and reads none of them yet.
   */
  public static MemberBuilder_Module_Router$app_releaseFactory create(
      Provider<MemberBuilder.Component> componentProvider,
      Provider<MemberView> viewProvider,
      Provider<MemberInteractor> interactorProvider,
      Provider<POSView> posViewProvider) {
    return new MemberBuilder_Module_Router$app_releaseFactory(componentProvider, viewProvider, interactorProvider, posViewProvider);
  }

  /**
   * Rejects a null router from the module with NullPointerException.
   */
  public static MemberRouter router$app_release(
      MemberBuilder.Component component,
      MemberView view,
      MemberInteractor interactor,
      POSView posView) {
    return Preconditions.checkNotNull(
        MemberBuilder.Module.router$app_release(component, view, interactor, posView),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
