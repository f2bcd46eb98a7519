/*
 * Dagger factory that supplies MemberInteractor.Listener from the POSInteractor. get() resolves
 * the interactor from its provider and hands it to POSBuilder.Module.memberListener$app_release,
 * and checkNotNull throws NullPointerException if that returns null.
 */
package com.fenletor.pos.ribs.pos;

import com.fenletor.pos.ribs.member.MemberInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class POSBuilder_Module_MemberListener$app_releaseFactory implements Factory<MemberInteractor.Listener> {
  // Read only inside get(); create() just stores it, so no interactor is obtained until get()
  // runs.
  private final Provider<POSInteractor> interactorProvider;

  public POSBuilder_Module_MemberListener$app_releaseFactory(
      Provider<POSInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MemberInteractor.Listener get() {
    return memberListener$app_release(interactorProvider.get());
  }

  public static POSBuilder_Module_MemberListener$app_releaseFactory create(
      Provider<POSInteractor> interactorProvider) {
    return new POSBuilder_Module_MemberListener$app_releaseFactory(interactorProvider);
  }

  public static MemberInteractor.Listener memberListener$app_release(POSInteractor interactor) {
    return Preconditions.checkNotNull(
        POSBuilder.Module.memberListener$app_release(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
