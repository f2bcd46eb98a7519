/*
 * Supplies a MemberInteractor.Listener built from the POS interactor. get() takes the interactor
 * from its provider and hands it to the companion's memberListener$app_release, rejecting a null
 * result with NullPointerException. Nothing is cached, so repeated calls ask the companion each
 * time.
 */
package com.fenletor.pos.ribs.pos;

import com.fenletor.pos.ribs.member.MemberInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class POSBuilder_Module_Companion_MemberListener$app_releaseFactory implements Factory<MemberInteractor.Listener> {
  private final POSBuilder.Module.Companion module;

  /**
   * Read on every get(), so the listener is built from whatever interactor this provider returns
   * at that moment.
   */
  private final Provider<POSInteractor> interactorProvider;

  public POSBuilder_Module_Companion_MemberListener$app_releaseFactory(POSBuilder.Module.Companion module,
      Provider<POSInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MemberInteractor.Listener get() {
    return memberListener$app_release(module, interactorProvider.get());
  }

  public static POSBuilder_Module_Companion_MemberListener$app_releaseFactory create(POSBuilder.Module.Companion module,
      Provider<POSInteractor> interactorProvider) {
    return new POSBuilder_Module_Companion_MemberListener$app_releaseFactory(module, interactorProvider);
  }

  /**
   * Static form taking the interactor directly, usable without a provider.
   */
  public static MemberInteractor.Listener memberListener$app_release(POSBuilder.Module.Companion instance,
      POSInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.memberListener$app_release(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
