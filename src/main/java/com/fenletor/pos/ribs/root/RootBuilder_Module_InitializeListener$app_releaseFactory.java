/*
 * Supplies the initialize listener by giving the interactor to a static module method and
 * rejecting a null result. The interactor provider is read on every get call. The
 * DaggerRootBuilder_Component wraps this factory in a memoized provider, so there it runs at most
 * once.
 */
package com.fenletor.pos.ribs.root;

import com.fenletor.pos.ribs.initialize.InitializeInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class RootBuilder_Module_InitializeListener$app_releaseFactory implements Factory<InitializeInteractor.Listener> {
  private final Provider<RootInteractor> interactorProvider;

  public RootBuilder_Module_InitializeListener$app_releaseFactory(
      Provider<RootInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public InitializeInteractor.Listener get() {
    // The interactor is read at call time, so the listener always wraps whatever that provider
    // currently yields.
    return initializeListener$app_release(interactorProvider.get());
  }

  public static RootBuilder_Module_InitializeListener$app_releaseFactory create(
      Provider<RootInteractor> interactorProvider) {
    return new RootBuilder_Module_InitializeListener$app_releaseFactory(interactorProvider);
  }

  // Throws NullPointerException with the given message if the module method returns null.
  public static InitializeInteractor.Listener initializeListener$app_release(
      RootInteractor interactor) {
    return Preconditions.checkNotNull(
        RootBuilder.Module.initializeListener$app_release(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
