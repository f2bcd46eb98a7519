/*
 * Supplies the Relay<String> for zones from DineInBuilder.Module.zoneRelay$app_release, which
 * needs no dependencies.
 */
package com.fenletor.pos.ribs.dine_in;

import com.jakewharton.rxrelay2.Relay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DineInBuilder_Module_ZoneRelay$app_releaseFactory implements Factory<Relay<String>> {
  /**
   * The factory is stateless, so create() hands out this one instance. Each get() still calls the
   * module method again.
   */
  private static final DineInBuilder_Module_ZoneRelay$app_releaseFactory INSTANCE = new DineInBuilder_Module_ZoneRelay$app_releaseFactory();

  @Override
  public Relay<String> get() {
    return zoneRelay$app_release();
  }

  public static DineInBuilder_Module_ZoneRelay$app_releaseFactory create() {
    return INSTANCE;
  }

  public static Relay<String> zoneRelay$app_release() {
    return Preconditions.checkNotNull(DineInBuilder.Module.zoneRelay$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
