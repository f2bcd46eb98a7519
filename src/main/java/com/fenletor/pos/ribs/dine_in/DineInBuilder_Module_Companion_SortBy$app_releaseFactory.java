/*
 * Turns the sort relay into an Observable through the module companion's sortBy$app_release, so
 * consumers get a read side while the relay stays with its owner. The relay provider is asked on
 * every get; when that provider is cached, each Observable handed out reads from the same shared
 * relay.
 */
package com.fenletor.pos.ribs.dine_in;

import com.jakewharton.rxrelay2.Relay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class DineInBuilder_Module_Companion_SortBy$app_releaseFactory implements Factory<Observable<DineInInteractor.Sorting>> {
  private final DineInBuilder.Module.Companion module;

  private final Provider<Relay<DineInInteractor.Sorting>> sortByRelayProvider;

  public DineInBuilder_Module_Companion_SortBy$app_releaseFactory(
      DineInBuilder.Module.Companion module,
      Provider<Relay<DineInInteractor.Sorting>> sortByRelayProvider) {
    this.module = module;
    this.sortByRelayProvider = sortByRelayProvider;
  }

  @Override
  public Observable<DineInInteractor.Sorting> get() {
    return sortBy$app_release(module, sortByRelayProvider.get());
  }

  public static DineInBuilder_Module_Companion_SortBy$app_releaseFactory create(
      DineInBuilder.Module.Companion module,
      Provider<Relay<DineInInteractor.Sorting>> sortByRelayProvider) {
    return new DineInBuilder_Module_Companion_SortBy$app_releaseFactory(module, sortByRelayProvider);
  }

  /**
   * A null Observable from the module method throws NullPointerException with this message rather
   * than being returned.
   */
  public static Observable<DineInInteractor.Sorting> sortBy$app_release(
      DineInBuilder.Module.Companion instance, Relay<DineInInteractor.Sorting> sortByRelay) {
    return Preconditions.checkNotNull(instance.sortBy$app_release(sortByRelay), "Cannot return null from a non-@Nullable @Provides method");
  }
}
