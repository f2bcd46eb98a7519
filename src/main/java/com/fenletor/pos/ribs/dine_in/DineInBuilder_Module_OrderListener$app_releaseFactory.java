/*
 * Supplies the order listener through the static DineInBuilder.Module method, with the interactor
 * resolved on each get. The component wraps this factory in DoubleCheck, so orderListener()
 * returns one listener per component.
 */
package com.fenletor.pos.ribs.dine_in;

import com.fenletor.pos.ribs.order.OrderInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DineInBuilder_Module_OrderListener$app_releaseFactory implements Factory<OrderInteractor.Listener> {
  private final Provider<DineInInteractor> interactorProvider;

  public DineInBuilder_Module_OrderListener$app_releaseFactory(
      Provider<DineInInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public OrderInteractor.Listener get() {
    return orderListener$app_release(interactorProvider.get());
  }

  public static DineInBuilder_Module_OrderListener$app_releaseFactory create(
      Provider<DineInInteractor> interactorProvider) {
    return new DineInBuilder_Module_OrderListener$app_releaseFactory(interactorProvider);
  }

  /**
   * A null result from the module method becomes a NullPointerException with this message.
   */
  public static OrderInteractor.Listener orderListener$app_release(DineInInteractor interactor) {
    return Preconditions.checkNotNull(DineInBuilder.Module.orderListener$app_release(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
