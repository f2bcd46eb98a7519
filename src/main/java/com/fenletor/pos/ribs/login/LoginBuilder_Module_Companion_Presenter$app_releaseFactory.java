/*
 * Supplies an EmptyPresenter by calling presenter$app_release on a LoginBuilder.Module.Companion
 * instance. create wraps that instance in a factory, and get delegates to the static method. A
 * null result from the companion throws NullPointerException with the message below.
 */
package com.fenletor.pos.ribs.login;

import com.uber.rib.core.EmptyPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginBuilder_Module_Companion_Presenter$app_releaseFactory
    implements Factory<EmptyPresenter> {
  private final LoginBuilder.Module.Companion module;

  public LoginBuilder_Module_Companion_Presenter$app_releaseFactory(
      LoginBuilder.Module.Companion module) {
    this.module = module;
  }

  @Override
  public EmptyPresenter get() {
    return presenter$app_release(module);
  }

  public static LoginBuilder_Module_Companion_Presenter$app_releaseFactory create(
      LoginBuilder.Module.Companion module) {
    return new LoginBuilder_Module_Companion_Presenter$app_releaseFactory(module);
  }

  /**
   * Static so a presenter can be obtained without a factory; each call asks the companion again,
   * and nothing is cached here.
   */
  public static EmptyPresenter presenter$app_release(LoginBuilder.Module.Companion instance) {
    return Preconditions.checkNotNull(
        instance.presenter$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
