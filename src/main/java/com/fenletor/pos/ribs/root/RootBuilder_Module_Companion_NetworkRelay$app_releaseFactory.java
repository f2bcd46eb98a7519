/*
 * Supplies a relay of Network values from a companion method that takes no arguments. A null
 * result is rejected with a NullPointerException. Each get call invokes the method again, so
 * sharing one relay needs a memoizing provider around this factory.
 */
package com.fenletor.pos.ribs.root;

import com.jakewharton.rxrelay2.Relay;
import com.fenletor.pos.ribs.network_monitor.Network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class RootBuilder_Module_Companion_NetworkRelay$app_releaseFactory implements Factory<Relay<Network>> {
  private final RootBuilder.Module.Companion module;

  public RootBuilder_Module_Companion_NetworkRelay$app_releaseFactory(
      RootBuilder.Module.Companion module) {
    this.module = module;
  }

  @Override
  public Relay<Network> get() {
    // Nothing is cached here; the companion decides whether repeated calls return the same relay.
    return networkRelay$app_release(module);
  }

  public static RootBuilder_Module_Companion_NetworkRelay$app_releaseFactory create(
      RootBuilder.Module.Companion module) {
    return new RootBuilder_Module_Companion_NetworkRelay$app_releaseFactory(module);
  }

  public static Relay<Network> networkRelay$app_release(RootBuilder.Module.Companion instance) {
    return Preconditions.checkNotNull(
        instance.networkRelay$app_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
