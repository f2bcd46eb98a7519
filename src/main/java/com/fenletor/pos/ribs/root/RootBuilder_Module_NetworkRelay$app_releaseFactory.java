/*
 * Supplies a relay of Network values from a static module method and rejects a null result. The
 * factory holds no state, so create always returns one shared instance. Each get call creates the
 * relay again unless a memoizing provider wraps the factory.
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
public final class RootBuilder_Module_NetworkRelay$app_releaseFactory implements Factory<Relay<Network>> {
  private static final RootBuilder_Module_NetworkRelay$app_releaseFactory INSTANCE = new RootBuilder_Module_NetworkRelay$app_releaseFactory();

  @Override
  public Relay<Network> get() {
    return networkRelay$app_release();
  }

  public static RootBuilder_Module_NetworkRelay$app_releaseFactory create() {
    return INSTANCE;
  }

  // Throws NullPointerException with the given message if the module method returns null.
  public static Relay<Network> networkRelay$app_release() {
    return Preconditions.checkNotNull(
        RootBuilder.Module.networkRelay$app_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
