/*
 * Turns the zone relay into an Observable of strings through the module companion's
 * zone$app_release. The relay provider is asked again on each get, so whether consumers share one
 * relay depends only on that provider caching it.
 */
package com.fenletor.pos.ribs.dine_in;

import com.jakewharton.rxrelay2.Relay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class DineInBuilder_Module_Companion_Zone$app_releaseFactory implements Factory<Observable<String>> {
  private final DineInBuilder.Module.Companion module;

  private final Provider<Relay<String>> zoneRelayProvider;

  public DineInBuilder_Module_Companion_Zone$app_releaseFactory(
      DineInBuilder.Module.Companion module, Provider<Relay<String>> zoneRelayProvider) {
    this.module = module;
    this.zoneRelayProvider = zoneRelayProvider;
  }

  @Override
  public Observable<String> get() {
    return zone$app_release(module, zoneRelayProvider.get());
  }

  public static DineInBuilder_Module_Companion_Zone$app_releaseFactory create(
      DineInBuilder.Module.Companion module, Provider<Relay<String>> zoneRelayProvider) {
    return new DineInBuilder_Module_Companion_Zone$app_releaseFactory(module, zoneRelayProvider);
  }

  /**
   * Callable with a relay already at hand; a null Observable from the module becomes a
   * NullPointerException with this message.
   */
  public static Observable<String> zone$app_release(DineInBuilder.Module.Companion instance,
      Relay<String> zoneRelay) {
    return Preconditions.checkNotNull(instance.zone$app_release(zoneRelay), "Cannot return null from a non-@Nullable @Provides method");
  }
}
