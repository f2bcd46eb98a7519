/*
 * Supplies the initialize listener by passing the interactor from its provider to a companion
 * method and rejecting a null result. It keeps the companion and the interactor provider, and
 * reads the provider on every get call. No result is cached here, so any reuse depends on the
 * provider wrapping this factory.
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
public final class RootBuilder_Module_Companion_InitializeListener$app_releaseFactory implements Factory<InitializeInteractor.Listener> {
  private final RootBuilder.Module.Companion module;

  private final Provider<RootInteractor> interactorProvider;

  public RootBuilder_Module_Companion_InitializeListener$app_releaseFactory(
      RootBuilder.Module.Companion module, Provider<RootInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public InitializeInteractor.Listener get() {
    // Reads the interactor at call time, so the provider may be wired before the interactor it
    // yields is needed.
    return initializeListener$app_release(module, interactorProvider.get());
  }

  public static RootBuilder_Module_Companion_InitializeListener$app_releaseFactory create(
      RootBuilder.Module.Companion module, Provider<RootInteractor> interactorProvider) {
    return new RootBuilder_Module_Companion_InitializeListener$app_releaseFactory(
        module, interactorProvider);
  }

  // Throws NullPointerException with the given message when the companion returns null for this
  // interactor.
  public static InitializeInteractor.Listener initializeListener$app_release(
      RootBuilder.Module.Companion instance, RootInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.initializeListener$app_release(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
