/*
 * Factory that returns the EmptyPresenter from the Companion module's presenter method and throws
 * NullPointerException on null. Each get calls the module again, so a single shared presenter
 * needs a wrapping provider such as DoubleCheck.
 */
package com.fenletor.pos.ribs.order;

import com.uber.rib.core.EmptyPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderBuilder_Module_Companion_Presenter$app_releaseFactory implements Factory<EmptyPresenter> {
  private final OrderBuilder.Module.Companion module;

  public OrderBuilder_Module_Companion_Presenter$app_releaseFactory(
      OrderBuilder.Module.Companion module) {
    this.module = module;
  }

  @Override
  public EmptyPresenter get() {
    return presenter$app_release(module);
  }

  public static OrderBuilder_Module_Companion_Presenter$app_releaseFactory create(
      OrderBuilder.Module.Companion module) {
    return new OrderBuilder_Module_Companion_Presenter$app_releaseFactory(module);
  }

  /**
   * Static helper used by get; the null check applies whether it is called directly or through the
   * factory.
   */
  public static EmptyPresenter presenter$app_release(OrderBuilder.Module.Companion instance) {
    return Preconditions.checkNotNull(
        instance.presenter$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
