/*
 * Fills the injectable fields of an already constructed POSInteractor from eight providers. The
 * constructor and create() only store the providers; nothing is resolved until injectMembers runs,
 * which calls get() on each provider and writes the result through the matching static inject
 * method. The presenter is written twice, first through the RIBs Interactor_MembersInjector and
 * then through this class's own injectPresenter, with a separate get() for each write. The static
 * inject methods are plain field assignments with no null checks, so they can also be called one
 * at a time to set a single dependency.
 */
package com.fenletor.pos.ribs.pos;

import android.content.Context;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;
import com.ralvato.extensions.Optional;
import com.uber.rib.core.Interactor_MembersInjector;
import com.fenletor.pos.core.ObjectMapper;
import com.fenletor.pos.core.POSRepository;
import com.fenletor.pos.core.SocketIO;
import com.fenletor.pos.model.v1.V1StaffProfile;
import com.fenletor.pos.ribs.network_monitor.Network;

import dagger.MembersInjector;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class POSInteractor_MembersInjector implements MembersInjector<POSInteractor> {
  /**
   * Each field holds a provider rather than a value, so the lifetime and sharing of every
   * dependency are decided by the component that supplies the provider.
   */
  private final Provider<POSInteractor.POSPresenter> presenterProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SocketIO> socketIOProvider;

  private final Provider<POSRepository> posRepositoryProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<Relay<Optional<V1StaffProfile>>> loggedInStaffProvider;

  private final Provider<Observable<Network>> networkProvider;

  private final Provider<BehaviorRelay<Boolean>> discardableProvider;

  public POSInteractor_MembersInjector(
      Provider<POSInteractor.POSPresenter> presenterProvider,
      Provider<Context> contextProvider,
      Provider<SocketIO> socketIOProvider,
      Provider<POSRepository> posRepositoryProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<Relay<Optional<V1StaffProfile>>> loggedInStaffProvider,
      Provider<Observable<Network>> networkProvider,
      Provider<BehaviorRelay<Boolean>> discardableProvider) {
    this.presenterProvider = presenterProvider;
    this.contextProvider = contextProvider;
    this.socketIOProvider = socketIOProvider;
    this.posRepositoryProvider = posRepositoryProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.loggedInStaffProvider = loggedInStaffProvider;
    this.networkProvider = networkProvider;
    this.discardableProvider = discardableProvider;
  }

  /**
   * Equivalent to calling the constructor with the same arguments in the same order, returned as
   * the MembersInjector interface.
   */
  public static MembersInjector<POSInteractor> create(
      Provider<POSInteractor.POSPresenter> presenterProvider,
      Provider<Context> contextProvider,
      Provider<SocketIO> socketIOProvider,
      Provider<POSRepository> posRepositoryProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<Relay<Optional<V1StaffProfile>>> loggedInStaffProvider,
      Provider<Observable<Network>> networkProvider,
      Provider<BehaviorRelay<Boolean>> discardableProvider) {
    return new POSInteractor_MembersInjector(presenterProvider, contextProvider, socketIOProvider, posRepositoryProvider, objectMapperProvider, loggedInStaffProvider, networkProvider, discardableProvider);
  }

  /**
   * Runs once per instance, after construction and before the interactor is used; fields are
   * written in the order shown, and every provider is resolved here, so a provider that throws
   * stops injection partway, leaving earlier fields set and later ones untouched.
   */
  @Override
  public void injectMembers(POSInteractor instance) {
    Interactor_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectContext(instance, contextProvider.get());
    injectSocketIO(instance, socketIOProvider.get());
    injectPosRepository(instance, posRepositoryProvider.get());
    injectObjectMapper(instance, objectMapperProvider.get());
    injectLoggedInStaff(instance, loggedInStaffProvider.get());
    injectNetwork(instance, networkProvider.get());
    injectDiscardable(instance, discardableProvider.get());
  }

  public static void injectPresenter(POSInteractor instance, POSInteractor.POSPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectContext(POSInteractor instance, Context context) {
    instance.context = context;
  }

  public static void injectSocketIO(POSInteractor instance, SocketIO socketIO) {
    instance.socketIO = socketIO;
  }

  public static void injectPosRepository(POSInteractor instance, POSRepository posRepository) {
    instance.posRepository = posRepository;
  }

  public static void injectObjectMapper(POSInteractor instance, ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }

  /**
   * The relay reference itself is stored, so the interactor and any other holder of the same relay
   * see the same staff updates.
   */
  public static void injectLoggedInStaff(POSInteractor instance,
      Relay<Optional<V1StaffProfile>> loggedInStaff) {
    instance.loggedInStaff = loggedInStaff;
  }

  public static void injectNetwork(POSInteractor instance, Observable<Network> network) {
    instance.network = network;
  }

  /**
   * A BehaviorRelay replays its latest accepted value to new subscribers, so the interactor sees
   * the current discardable flag as soon as it subscribes, if one has been set.
   */
  public static void injectDiscardable(POSInteractor instance, BehaviorRelay<Boolean> discardable) {
    instance.discardable = discardable;
  }
}
