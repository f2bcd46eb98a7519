/*
 * Supplies the order listener by passing the interactor to the module companion's
 * orderListener$app_release. get asks the interactor provider again on every call and keeps
 * nothing, so each get runs the module method once more.
 */
package com.fenletor.pos.ribs.dine_in;

import com.fenletor.pos.ribs.order.OrderInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DineInBuilder_Module_Companion_OrderListener$app_releaseFactory implements Factory<OrderInteractor.Listener> {
  private final DineInBuilder.Module.Companion module;

  private final Provider<DineInInteractor> interactorProvider;

  public DineInBuilder_Module_Companion_OrderListener$app_releaseFactory(
      DineInBuilder.Module.Companion module, Provider<DineInInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public OrderInteractor.Listener get() {
    return orderListener$app_release(module, interactorProvider.get());
  }

  public static DineInBuilder_Module_Companion_OrderListener$app_releaseFactory create(
      DineInBuilder.Module.Companion module, Provider<DineInInteractor> interactorProvider) {
    return new DineInBuilder_Module_Companion_OrderListener$app_releaseFactory(module, interactorProvider);
  }

  /**
   * Callable without a provider; a null from the module method throws NullPointerException with
   * this message instead of reaching the caller.
   */
  public static OrderInteractor.Listener orderListener$app_release(
      DineInBuilder.Module.Companion instance, DineInInteractor interactor) {
    return Preconditions.checkNotNull(instance.orderListener$app_release(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
