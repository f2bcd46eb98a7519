/*
 * Supplies the settings listener through the static DineInBuilder.Module method, so no module
 * instance is held. The component wraps this factory in DoubleCheck for its
 * dineInSettingsListener$app_releaseProvider, so there the module method runs once per component;
 * used alone, each get runs it again.
 */
package com.fenletor.pos.ribs.dine_in;

import com.fenletor.pos.ribs.dine_in.settings.DineInSettingsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DineInBuilder_Module_DineInSettingsListener$app_releaseFactory implements Factory<DineInSettingsInteractor.Listener> {
  private final Provider<DineInInteractor> interactorProvider;

  public DineInBuilder_Module_DineInSettingsListener$app_releaseFactory(
      Provider<DineInInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DineInSettingsInteractor.Listener get() {
    return dineInSettingsListener$app_release(interactorProvider.get());
  }

  public static DineInBuilder_Module_DineInSettingsListener$app_releaseFactory create(
      Provider<DineInInteractor> interactorProvider) {
    return new DineInBuilder_Module_DineInSettingsListener$app_releaseFactory(interactorProvider);
  }

  /**
   * A null listener from the module throws NullPointerException with this message.
   */
  public static DineInSettingsInteractor.Listener dineInSettingsListener$app_release(
      DineInInteractor interactor) {
    return Preconditions.checkNotNull(DineInBuilder.Module.dineInSettingsListener$app_release(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
