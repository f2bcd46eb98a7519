/*
 * Factory for MemberInteractor.Listener that passes the interactor from its provider to the static
 * OrderBuilder.Module memberListener method, so no module instance is needed.
 * DaggerOrderBuilder_Component wraps this factory in DoubleCheck, which makes one listener per
 * component.
 */
package com.fenletor.pos.ribs.order;

import com.fenletor.pos.ribs.member.MemberInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderBuilder_Module_MemberListener$app_releaseFactory implements Factory<MemberInteractor.Listener> {
  private final Provider<OrderInteractor> interactorProvider;

  public OrderBuilder_Module_MemberListener$app_releaseFactory(
      Provider<OrderInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MemberInteractor.Listener get() {
    // In the component the interactor provider is an InstanceFactory, so this always passes the
    // interactor given to the builder.
    return memberListener$app_release(interactorProvider.get());
  }

  public static OrderBuilder_Module_MemberListener$app_releaseFactory create(
      Provider<OrderInteractor> interactorProvider) {
    return new OrderBuilder_Module_MemberListener$app_releaseFactory(interactorProvider);
  }

  /**
   * Throws NullPointerException if the module method returns null, instead of handing null to
   * consumers.
   */
  public static MemberInteractor.Listener memberListener$app_release(OrderInteractor interactor) {
    return Preconditions.checkNotNull(
        OrderBuilder.Module.memberListener$app_release(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
