/*
 * Fills the dependency fields of an OrderInteractor from ten javax.inject providers. The
 * constructor or create stores one Provider per dependency, and injectMembers calls get() on each
 * in turn and writes the result into the instance. The presenter goes through the RIBs Interactor
 * injector, while the other nine fields are set by the static inject methods below, which can also
 * be called alone to set one field. Whether objects are shared between interactors depends only on
 * how each provider caches, since get() is called anew on every injection.
 */
package com.fenletor.pos.ribs.order;

import android.content.Context;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.uber.rib.core.EmptyPresenter;
import com.uber.rib.core.Interactor_MembersInjector;
import com.fenletor.pos.core.ObjectMapper;
import com.fenletor.pos.core.POSRepository;
import com.fenletor.pos.core.SocketIO;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderInteractor_MembersInjector implements MembersInjector<OrderInteractor> {
  private final Provider<EmptyPresenter> presenterProvider;

  private final Provider<OrderInteractor.Listener> listenerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OrderInteractor.OrderType> orderTypeProvider;

  private final Provider<SocketIO> socketIOProvider;

  /**
   * tillProvider and loggedInStaffIdProvider have the same type, Provider<String>, so swapping
   * them in the constructor or create still compiles but puts the staff id into till and the till
   * into loggedInStaffId.
   */
  private final Provider<String> tillProvider;

  private final Provider<String> loggedInStaffIdProvider;

  private final Provider<POSRepository> posRepositoryProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  /**
   * Supplies the relay written into the interactor's discardable field; if the provider caches,
   * every interactor injected from it shares one relay.
   */
  private final Provider<BehaviorRelay<Boolean>> discardableProvider;

  public OrderInteractor_MembersInjector(
      Provider<EmptyPresenter> presenterProvider,
      Provider<OrderInteractor.Listener> listenerProvider,
      Provider<Context> contextProvider,
      Provider<OrderInteractor.OrderType> orderTypeProvider,
      Provider<SocketIO> socketIOProvider,
      Provider<String> tillProvider,
      Provider<String> loggedInStaffIdProvider,
      Provider<POSRepository> posRepositoryProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<BehaviorRelay<Boolean>> discardableProvider) {
    this.presenterProvider = presenterProvider;
    this.listenerProvider = listenerProvider;
    this.contextProvider = contextProvider;
    this.orderTypeProvider = orderTypeProvider;
    this.socketIOProvider = socketIOProvider;
    this.tillProvider = tillProvider;
    this.loggedInStaffIdProvider = loggedInStaffIdProvider;
    this.posRepositoryProvider = posRepositoryProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.discardableProvider = discardableProvider;
  }

  /**
   * Static factory that does exactly what the constructor does; the argument order must match the
   * constructor's, above all for the two String providers.
   */
  public static MembersInjector<OrderInteractor> create(
      Provider<EmptyPresenter> presenterProvider,
      Provider<OrderInteractor.Listener> listenerProvider,
      Provider<Context> contextProvider,
      Provider<OrderInteractor.OrderType> orderTypeProvider,
      Provider<SocketIO> socketIOProvider,
      Provider<String> tillProvider,
      Provider<String> loggedInStaffIdProvider,
      Provider<POSRepository> posRepositoryProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<BehaviorRelay<Boolean>> discardableProvider) {
    return new OrderInteractor_MembersInjector(presenterProvider, listenerProvider, contextProvider, orderTypeProvider, socketIOProvider, tillProvider, loggedInStaffIdProvider, posRepositoryProvider, objectMapperProvider, discardableProvider);
  }

  @Override
  public void injectMembers(OrderInteractor instance) {
    // The presenter field belongs to the RIBs Interactor base class, so its own injector sets it
    // rather than a method of this class.
    Interactor_MembersInjector.injectPresenter(instance, presenterProvider.get());
    // Each get() here runs once per injectMembers call, so an uncached provider hands a fresh
    // object to every interactor injected.
    injectListener(instance, listenerProvider.get());
    injectContext(instance, contextProvider.get());
    injectOrderType(instance, orderTypeProvider.get());
    injectSocketIO(instance, socketIOProvider.get());
    injectTill(instance, tillProvider.get());
    injectLoggedInStaffId(instance, loggedInStaffIdProvider.get());
    injectPosRepository(instance, posRepositoryProvider.get());
    injectObjectMapper(instance, objectMapperProvider.get());
    injectDiscardable(instance, discardableProvider.get());
  }

  /**
   * The static setters write straight into package-visible fields of OrderInteractor; they do no
   * null checks, so a null from a provider is stored as is.
   */
  public static void injectListener(OrderInteractor instance, OrderInteractor.Listener listener) {
    instance.listener = listener;
  }

  public static void injectContext(OrderInteractor instance, Context context) {
    instance.context = context;
  }

  public static void injectOrderType(OrderInteractor instance, OrderInteractor.OrderType orderType) {
    instance.orderType = orderType;
  }

  public static void injectSocketIO(OrderInteractor instance, SocketIO socketIO) {
    instance.socketIO = socketIO;
  }

  /**
   * Till and staff id are plain strings taken as given, with no format or emptiness checks.
   */
  public static void injectTill(OrderInteractor instance, String till) {
    instance.till = till;
  }

  public static void injectLoggedInStaffId(OrderInteractor instance, String loggedInStaffId) {
    instance.loggedInStaffId = loggedInStaffId;
  }

  public static void injectPosRepository(OrderInteractor instance, POSRepository posRepository) {
    instance.posRepository = posRepository;
  }

  public static void injectObjectMapper(OrderInteractor instance, ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }

  public static void injectDiscardable(OrderInteractor instance,
      BehaviorRelay<Boolean> discardable) {
    instance.discardable = discardable;
  }
}
