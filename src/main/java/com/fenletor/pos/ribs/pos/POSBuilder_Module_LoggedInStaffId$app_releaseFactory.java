/*
 * Dagger factory that supplies the logged-in staff id as a String, which POSBuilder.Module
 * computes from the relay of Optional<V1StaffProfile>. get() first resolves the relay through its
 * provider, then passes it to the static method, which calls the module and throws
 * NullPointerException if the module returns null.
 */
package com.fenletor.pos.ribs.pos;

import com.fenletor.pos.model.v1.V1StaffProfile;
import com.jakewharton.rxrelay2.Relay;
import com.ralvato.extensions.Optional;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class POSBuilder_Module_LoggedInStaffId$app_releaseFactory implements Factory<String> {
  // Resolved on every get(), so the id is taken from whatever relay the provider yields at that
  // moment.
  private final Provider<Relay<Optional<V1StaffProfile>>> loggedInStaffRelayProvider;

  public POSBuilder_Module_LoggedInStaffId$app_releaseFactory(
      Provider<Relay<Optional<V1StaffProfile>>> loggedInStaffRelayProvider) {
    this.loggedInStaffRelayProvider = loggedInStaffRelayProvider;
  }

  @Override
  public String get() {
    return loggedInStaffId$app_release(loggedInStaffRelayProvider.get());
  }

  public static POSBuilder_Module_LoggedInStaffId$app_releaseFactory create(
      Provider<Relay<Optional<V1StaffProfile>>> loggedInStaffRelayProvider) {
    return new POSBuilder_Module_LoggedInStaffId$app_releaseFactory(loggedInStaffRelayProvider);
  }

  // Callable directly with a relay already in hand, skipping the provider.
  public static String loggedInStaffId$app_release(Relay<Optional<V1StaffProfile>> loggedInStaffRelay) {
    return Preconditions.checkNotNull(
        POSBuilder.Module.loggedInStaffId$app_release(loggedInStaffRelay),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
