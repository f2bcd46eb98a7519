/*
 * Dagger factory that produces a MemberInteractor.Listener. It calls memberListener on an
 * OrderBuilder.Module.Companion instance, passing the interactor taken from its provider. get
 * reads the provider on each call and caches nothing, so any reuse depends on a wrapping provider.
 * A null result from the module method throws NullPointerException with the @Provides message.
 */
package com.fenletor.pos.ribs.order;

import com.fenletor.pos.ribs.member.MemberInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderBuilder_Module_Companion_MemberListener$app_releaseFactory implements Factory<MemberInteractor.Listener> {
  private final OrderBuilder.Module.Companion module;

  private final Provider<OrderInteractor> interactorProvider;

  public OrderBuilder_Module_Companion_MemberListener$app_releaseFactory(
      OrderBuilder.Module.Companion module, Provider<OrderInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MemberInteractor.Listener get() {
    // Fetches the interactor anew on each call, so the listener wraps whatever the provider
    // returns at that moment.
    return memberListener$app_release(module, interactorProvider.get());
  }

  public static OrderBuilder_Module_Companion_MemberListener$app_releaseFactory create(
      OrderBuilder.Module.Companion module, Provider<OrderInteractor> interactorProvider) {
    return new OrderBuilder_Module_Companion_MemberListener$app_releaseFactory(
        module, interactorProvider);
  }

  /**
   * The static form lets a caller that already holds the interactor skip the factory and still get
   * the null check.
   */
  public static MemberInteractor.Listener memberListener$app_release(
      OrderBuilder.Module.Companion instance, OrderInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.memberListener$app_release(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
