/*
 * Derives the logged-in staff id string from the staff relay. get() takes the relay from its
 * provider and passes it to the companion's loggedInStaffId$app_release, and a null id raises
 * NullPointerException. Because a plain String is returned, the value reflects the relay only at
 * the moment get() runs.
 */
package com.fenletor.pos.ribs.pos;

import com.jakewharton.rxrelay2.Relay;
import com.ralvato.extensions.Optional;
import com.fenletor.pos.model.v1.V1StaffProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class POSBuilder_Module_Companion_LoggedInStaffId$app_releaseFactory implements Factory<String> {
  private final POSBuilder.Module.Companion module;

  /**
   * Queried on each get(), so the id is always read from whatever relay this provider currently
   * returns.
   */
  private final Provider<Relay<Optional<V1StaffProfile>>> loggedInStaffRelayProvider;

  public POSBuilder_Module_Companion_LoggedInStaffId$app_releaseFactory(POSBuilder.Module.Companion module,
      Provider<Relay<Optional<V1StaffProfile>>> loggedInStaffRelayProvider) {
    this.module = module;
    this.loggedInStaffRelayProvider = loggedInStaffRelayProvider;
  }

  @Override
  public String get() {
    return loggedInStaffId$app_release(module, loggedInStaffRelayProvider.get());
  }

  public static POSBuilder_Module_Companion_LoggedInStaffId$app_releaseFactory create(POSBuilder.Module.Companion module,
      Provider<Relay<Optional<V1StaffProfile>>> loggedInStaffRelayProvider) {
    return new POSBuilder_Module_Companion_LoggedInStaffId$app_releaseFactory(module, loggedInStaffRelayProvider);
  }

  /**
   * Static form taking the relay directly; the null check means an absent id fails here rather
   * than later.
   */
  public static String loggedInStaffId$app_release(POSBuilder.Module.Companion instance,
      Relay<Optional<V1StaffProfile>> loggedInStaffRelay) {
    return Preconditions.checkNotNull(
        instance.loggedInStaffId$app_release(loggedInStaffRelay), "Cannot return null from a non-@Nullable @Provides method");
  }
}
