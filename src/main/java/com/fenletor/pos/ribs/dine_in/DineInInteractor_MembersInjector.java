/*
 * Fills the dependencies of an already constructed DineInInteractor by writing directly to its
 * fields: presenter, context, till string, POSRepository, SocketIO, DateTimeFormatter and the zone
 * and sort-by relays. injectMembers pulls one value from each stored provider and routes it
 * through a static inject method per field. The static methods are public, so other code can set a
 * single field from a value it already holds. The fields must be reachable from this package,
 * because they are assigned without setters.
 */
package com.fenletor.pos.ribs.dine_in;

import android.content.Context;

import com.jakewharton.rxrelay2.Relay;
import com.uber.rib.core.Interactor_MembersInjector;
import com.fenletor.pos.core.POSRepository;
import com.fenletor.pos.core.SocketIO;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.threeten.bp.format.DateTimeFormatter;

public final class DineInInteractor_MembersInjector implements MembersInjector<DineInInteractor> {
  private final Provider<DineInInteractor.DineInPresenter> presenterProvider;

  private final Provider<Context> contextProvider;

  private final Provider<String> tillProvider;

  private final Provider<POSRepository> posRepositoryProvider;

  private final Provider<SocketIO> socketIOProvider;

  private final Provider<DateTimeFormatter> timeFormatterProvider;

  /**
   * Holds the relay itself, typed Relay<String>, rather than an Observable derived from it.
   */
  private final Provider<Relay<String>> zoneProvider;

  private final Provider<Relay<DineInInteractor.Sorting>> sortByProvider;

  public DineInInteractor_MembersInjector(
      Provider<DineInInteractor.DineInPresenter> presenterProvider,
      Provider<Context> contextProvider, Provider<String> tillProvider,
      Provider<POSRepository> posRepositoryProvider, Provider<SocketIO> socketIOProvider,
      Provider<DateTimeFormatter> timeFormatterProvider, Provider<Relay<String>> zoneProvider,
      Provider<Relay<DineInInteractor.Sorting>> sortByProvider) {
    this.presenterProvider = presenterProvider;
    this.contextProvider = contextProvider;
    this.tillProvider = tillProvider;
    this.posRepositoryProvider = posRepositoryProvider;
    this.socketIOProvider = socketIOProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.zoneProvider = zoneProvider;
    this.sortByProvider = sortByProvider;
  }

  public static MembersInjector<DineInInteractor> create(
      Provider<DineInInteractor.DineInPresenter> presenterProvider,
      Provider<Context> contextProvider, Provider<String> tillProvider,
      Provider<POSRepository> posRepositoryProvider, Provider<SocketIO> socketIOProvider,
      Provider<DateTimeFormatter> timeFormatterProvider, Provider<Relay<String>> zoneProvider,
      Provider<Relay<DineInInteractor.Sorting>> sortByProvider) {
    return new DineInInteractor_MembersInjector(presenterProvider, contextProvider, tillProvider, posRepositoryProvider, socketIOProvider, timeFormatterProvider, zoneProvider, sortByProvider);
  }

  @Override
  public void injectMembers(DineInInteractor instance) {
    // The presenter is set twice: first on the base Interactor through Interactor_MembersInjector,
    // then on the DineInInteractor field. Each call asks the provider separately, so the two
    // fields hold the same object only if that provider returns one.
    Interactor_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // The remaining fields are set one by one in declared order. No assignment here reads another
    // field, so the order carries no dependency.
    injectContext(instance, contextProvider.get());
    injectTill(instance, tillProvider.get());
    injectPosRepository(instance, posRepositoryProvider.get());
    injectSocketIO(instance, socketIOProvider.get());
    injectTimeFormatter(instance, timeFormatterProvider.get());
    injectZone(instance, zoneProvider.get());
    injectSortBy(instance, sortByProvider.get());
  }

  /**
   * Assigns only the DineInInteractor field. The base class presenter is left to
   * Interactor_MembersInjector.
   */
  public static void injectPresenter(DineInInteractor instance,
      DineInInteractor.DineInPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectContext(DineInInteractor instance, Context context) {
    instance.context = context;
  }

  public static void injectTill(DineInInteractor instance, String till) {
    instance.till = till;
  }

  public static void injectPosRepository(DineInInteractor instance,
      POSRepository posRepository) {
    instance.posRepository = posRepository;
  }

  public static void injectSocketIO(DineInInteractor instance, SocketIO socketIO) {
    instance.socketIO = socketIO;
  }

  public static void injectTimeFormatter(DineInInteractor instance,
      DateTimeFormatter timeFormatter) {
    instance.timeFormatter = timeFormatter;
  }

  public static void injectZone(DineInInteractor instance, Relay<String> zone) {
    instance.zone = zone;
  }

  public static void injectSortBy(DineInInteractor instance,
      Relay<DineInInteractor.Sorting> sortBy) {
    instance.sortBy = sortBy;
  }
}
