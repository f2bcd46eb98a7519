/*
 * Dagger factory for a Relay of Optional<V1StaffProfile>, where None stands for no staff because
 * RxJava 2 streams cannot carry null. It needs no inputs, so create() returns the single INSTANCE.
 * get() delegates to the static method, which calls POSBuilder.Module and throws
 * NullPointerException on a null result.
 */
package com.fenletor.pos.ribs.pos;

import com.fenletor.pos.model.v1.V1StaffProfile;
import com.jakewharton.rxrelay2.Relay;
import com.ralvato.extensions.Optional;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class POSBuilder_Module_LoggedInStaffRelay$app_releaseFactory implements Factory<Relay<Optional<V1StaffProfile>>> {
  private static final POSBuilder_Module_LoggedInStaffRelay$app_releaseFactory INSTANCE = new POSBuilder_Module_LoggedInStaffRelay$app_releaseFactory();

  @Override
  public Relay<Optional<V1StaffProfile>> get() {
    return loggedInStaffRelay$app_release();
  }

  public static POSBuilder_Module_LoggedInStaffRelay$app_releaseFactory create() {
    return INSTANCE;
  }

  public static Relay<Optional<V1StaffProfile>> loggedInStaffRelay$app_release() {
    return Preconditions.checkNotNull(
        POSBuilder.Module.loggedInStaffRelay$app_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
