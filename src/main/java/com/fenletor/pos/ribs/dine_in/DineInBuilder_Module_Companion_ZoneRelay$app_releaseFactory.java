/*
 * Creates the zone relay by calling the module companion's zoneRelay$app_release, which takes no
 * inputs; every get calls it again and keeps no result.
 */
package com.fenletor.pos.ribs.dine_in;

import com.jakewharton.rxrelay2.Relay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DineInBuilder_Module_Companion_ZoneRelay$app_releaseFactory implements Factory<Relay<String>> {
  private final DineInBuilder.Module.Companion module;

  public DineInBuilder_Module_Companion_ZoneRelay$app_releaseFactory(
      DineInBuilder.Module.Companion module) {
    this.module = module;
  }

  @Override
  public Relay<String> get() {
    return zoneRelay$app_release(module);
  }

  public static DineInBuilder_Module_Companion_ZoneRelay$app_releaseFactory create(
      DineInBuilder.Module.Companion module) {
    return new DineInBuilder_Module_Companion_ZoneRelay$app_releaseFactory(module);
  }

  /**
   * A null relay from the module throws NullPointerException with this message.
   */
  public static Relay<String> zoneRelay$app_release(DineInBuilder.Module.Companion instance) {
    return Preconditions.checkNotNull(instance.zoneRelay$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
