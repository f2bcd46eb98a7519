/*
 * Factory for EmptyPresenter that calls the static OrderBuilder.Module presenter method. It holds
 * no fields, so create hands out one shared instance.
 */
package com.fenletor.pos.ribs.order;

import com.uber.rib.core.EmptyPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderBuilder_Module_Presenter$app_releaseFactory implements Factory<EmptyPresenter> {
  /**
   * Shared because the factory has no state; each get still calls the module method anew.
   */
  private static final OrderBuilder_Module_Presenter$app_releaseFactory INSTANCE = new OrderBuilder_Module_Presenter$app_releaseFactory();

  @Override
  public EmptyPresenter get() {
    return presenter$app_release();
  }

  public static OrderBuilder_Module_Presenter$app_releaseFactory create() {
    return INSTANCE;
  }

  /**
   * A null from the module method throws NullPointerException here.
   */
  public static EmptyPresenter presenter$app_release() {
    return Preconditions.checkNotNull(
        OrderBuilder.Module.presenter$app_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
