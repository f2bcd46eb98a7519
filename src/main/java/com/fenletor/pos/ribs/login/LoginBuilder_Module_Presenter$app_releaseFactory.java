/*
 * Supplies an EmptyPresenter from the static LoginBuilder.Module.presenter$app_release and throws
 * NullPointerException if that returns null.
 */
package com.fenletor.pos.ribs.login;

import com.uber.rib.core.EmptyPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginBuilder_Module_Presenter$app_releaseFactory
    implements Factory<EmptyPresenter> {
  /**
   * The factory has no state, so create returns this one shared instance.
   */
  private static final LoginBuilder_Module_Presenter$app_releaseFactory INSTANCE = new LoginBuilder_Module_Presenter$app_releaseFactory();

  @Override
  public EmptyPresenter get() {
    return presenter$app_release();
  }

  public static LoginBuilder_Module_Presenter$app_releaseFactory create() {
    return INSTANCE;
  }

  public static EmptyPresenter presenter$app_release() {
    return Preconditions.checkNotNull(
        LoginBuilder.Module.presenter$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
