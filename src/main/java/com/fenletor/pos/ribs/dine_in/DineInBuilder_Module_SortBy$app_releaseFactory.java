/*
 * Exposes an Observable of DineInInteractor.Sorting values. On each get() it takes the Relay from
 * its single provider and hands it to DineInBuilder.Module.sortBy$app_release.
 */
package com.fenletor.pos.ribs.dine_in;

import com.jakewharton.rxrelay2.Relay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class DineInBuilder_Module_SortBy$app_releaseFactory implements Factory<Observable<DineInInteractor.Sorting>> {
  private final Provider<Relay<DineInInteractor.Sorting>> sortByRelayProvider;

  public DineInBuilder_Module_SortBy$app_releaseFactory(
      Provider<Relay<DineInInteractor.Sorting>> sortByRelayProvider) {
    this.sortByRelayProvider = sortByRelayProvider;
  }

  @Override
  public Observable<DineInInteractor.Sorting> get() {
    return sortBy$app_release(sortByRelayProvider.get());
  }

  public static DineInBuilder_Module_SortBy$app_releaseFactory create(
      Provider<Relay<DineInInteractor.Sorting>> sortByRelayProvider) {
    return new DineInBuilder_Module_SortBy$app_releaseFactory(sortByRelayProvider);
  }

  public static Observable<DineInInteractor.Sorting> sortBy$app_release(
      Relay<DineInInteractor.Sorting> sortByRelay) {
    // A null result from the module method is rejected with a NullPointerException and this
    // message instead of being returned.
    return Preconditions.checkNotNull(DineInBuilder.Module.sortBy$app_release(sortByRelay), "Cannot return null from a non-@Nullable @Provides method");
  }
}
