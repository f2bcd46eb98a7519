/*
 * Turns the Relay<String> from its one provider into an Observable<String> through
 * DineInBuilder.Module.zone$app_release, asking the provider again on each get().
 */
package com.fenletor.pos.ribs.dine_in;

import com.jakewharton.rxrelay2.Relay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class DineInBuilder_Module_Zone$app_releaseFactory implements Factory<Observable<String>> {
  private final Provider<Relay<String>> zoneRelayProvider;

  public DineInBuilder_Module_Zone$app_releaseFactory(Provider<Relay<String>> zoneRelayProvider) {
    this.zoneRelayProvider = zoneRelayProvider;
  }

  @Override
  public Observable<String> get() {
    return zone$app_release(zoneRelayProvider.get());
  }

  public static DineInBuilder_Module_Zone$app_releaseFactory create(
      Provider<Relay<String>> zoneRelayProvider) {
    return new DineInBuilder_Module_Zone$app_releaseFactory(zoneRelayProvider);
  }

  public static Observable<String> zone$app_release(Relay<String> zoneRelay) {
    // A null from the module method ends in a NullPointerException with this message, so a null
    // Observable is never returned.
    return Preconditions.checkNotNull(DineInBuilder.Module.zone$app_release(zoneRelay), "Cannot return null from a non-@Nullable @Provides method");
  }
}
