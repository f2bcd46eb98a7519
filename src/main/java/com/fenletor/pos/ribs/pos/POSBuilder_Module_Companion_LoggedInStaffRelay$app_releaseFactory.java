/*
 * Creates the relay that carries the optional logged-in staff profile by calling the companion's
 * loggedInStaffRelay$app_release, which takes no other input. Each get() calls the companion
 * again, and a null return raises NullPointerException.
 */
package com.fenletor.pos.ribs.pos;

import com.jakewharton.rxrelay2.Relay;
import com.ralvato.extensions.Optional;
import com.fenletor.pos.model.v1.V1StaffProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class POSBuilder_Module_Companion_LoggedInStaffRelay$app_releaseFactory implements Factory<Relay<Optional<V1StaffProfile>>> {
  private final POSBuilder.Module.Companion module;

  public POSBuilder_Module_Companion_LoggedInStaffRelay$app_releaseFactory(POSBuilder.Module.Companion module) {
    this.module = module;
  }

  @Override
  public Relay<Optional<V1StaffProfile>> get() {
    return loggedInStaffRelay$app_release(module);
  }

  public static POSBuilder_Module_Companion_LoggedInStaffRelay$app_releaseFactory create(
      POSBuilder.Module.Companion module) {
    return new POSBuilder_Module_Companion_LoggedInStaffRelay$app_releaseFactory(module);
  }

  /**
   * Static form of the same call; without a caching wrapper, each call may yield a separate relay.
   */
  public static Relay<Optional<V1StaffProfile>> loggedInStaffRelay$app_release(POSBuilder.Module.Companion instance) {
    return Preconditions.checkNotNull(
        instance.loggedInStaffRelay$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
