/*
 * Turns the logged-in staff relay into an Observable of optional staff profiles. Each get() first
 * takes the relay from its provider, then passes it to the companion's loggedInStaff$app_release,
 * and rejects a null result with NullPointerException. Nothing is cached here, so each get()
 * builds the result again.
 */
package com.fenletor.pos.ribs.pos;

import com.jakewharton.rxrelay2.Relay;
import com.ralvato.extensions.Optional;
import com.fenletor.pos.model.v1.V1StaffProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class POSBuilder_Module_Companion_LoggedInStaff$app_releaseFactory implements Factory<Observable<Optional<V1StaffProfile>>> {
  private final POSBuilder.Module.Companion module;

  /**
   * Read on every get(); with a caching provider all calls get the same relay.
   */
  private final Provider<Relay<Optional<V1StaffProfile>>> loggedInStaffRelayProvider;

  public POSBuilder_Module_Companion_LoggedInStaff$app_releaseFactory(POSBuilder.Module.Companion module,
      Provider<Relay<Optional<V1StaffProfile>>> loggedInStaffRelayProvider) {
    this.module = module;
    this.loggedInStaffRelayProvider = loggedInStaffRelayProvider;
  }

  @Override
  public Observable<Optional<V1StaffProfile>> get() {
    return loggedInStaff$app_release(module, loggedInStaffRelayProvider.get());
  }

  public static POSBuilder_Module_Companion_LoggedInStaff$app_releaseFactory create(POSBuilder.Module.Companion module,
      Provider<Relay<Optional<V1StaffProfile>>> loggedInStaffRelayProvider) {
    return new POSBuilder_Module_Companion_LoggedInStaff$app_releaseFactory(module, loggedInStaffRelayProvider);
  }

  /**
   * Static form that takes the relay directly, so it can be called without a provider.
   */
  public static Observable<Optional<V1StaffProfile>> loggedInStaff$app_release(POSBuilder.Module.Companion instance,
      Relay<Optional<V1StaffProfile>> loggedInStaffRelay) {
    return Preconditions.checkNotNull(
        instance.loggedInStaff$app_release(loggedInStaffRelay), "Cannot return null from a non-@Nullable @Provides method");
  }
}
