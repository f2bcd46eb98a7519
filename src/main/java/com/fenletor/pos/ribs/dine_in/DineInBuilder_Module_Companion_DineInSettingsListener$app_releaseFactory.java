/*
 * Supplies the dine-in settings listener by passing the interactor to the module companion's
 * dineInSettingsListener$app_release. get resolves the interactor from its provider on every call
 * and caches nothing, so any reuse depends on the caller wrapping this factory.
 */
package com.fenletor.pos.ribs.dine_in;

import com.fenletor.pos.ribs.dine_in.settings.DineInSettingsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DineInBuilder_Module_Companion_DineInSettingsListener$app_releaseFactory implements Factory<DineInSettingsInteractor.Listener> {
  private final DineInBuilder.Module.Companion module;

  private final Provider<DineInInteractor> interactorProvider;

  public DineInBuilder_Module_Companion_DineInSettingsListener$app_releaseFactory(
      DineInBuilder.Module.Companion module, Provider<DineInInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DineInSettingsInteractor.Listener get() {
    return dineInSettingsListener$app_release(module, interactorProvider.get());
  }

  public static DineInBuilder_Module_Companion_DineInSettingsListener$app_releaseFactory create(
      DineInBuilder.Module.Companion module, Provider<DineInInteractor> interactorProvider) {
    return new DineInBuilder_Module_Companion_DineInSettingsListener$app_releaseFactory(module, interactorProvider);
  }

  /**
   * Callable directly when the interactor is already at hand; a null result from the module
   * becomes a NullPointerException with this message rather than a null listener.
   */
  public static DineInSettingsInteractor.Listener dineInSettingsListener$app_release(
      DineInBuilder.Module.Companion instance, DineInInteractor interactor) {
    return Preconditions.checkNotNull(instance.dineInSettingsListener$app_release(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
