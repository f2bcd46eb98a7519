/*
 * Fills a `DineInSettingsInteractor`'s fields from six providers, one per value. `injectMembers`
 * reads each provider and hands the result to a static setter. The component in this document
 * calls those same static setters directly with its stored values. The setters are plain field
 * writes with no null checks, so any null a provider returns ends up in the field.
 */
package com.fenletor.pos.ribs.dine_in.settings;

import com.uber.rib.core.Interactor_MembersInjector;
import com.fenletor.pos.ribs.dine_in.DineInInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DineInSettingsInteractor_MembersInjector
    implements MembersInjector<DineInSettingsInteractor> {
  private final Provider<DineInSettingsInteractor.DineInSettingsPresenter> presenterProvider;

  private final Provider<DineInInteractor.Sorting[]> sortByProvider;

  private final Provider<DineInInteractor.Sorting> selectedSortingProvider;

  private final Provider<String[]> zonesProvider;

  private final Provider<String> selectedZoneProvider;

  private final Provider<DineInSettingsInteractor.Listener> listenerProvider;

  public DineInSettingsInteractor_MembersInjector(
      Provider<DineInSettingsInteractor.DineInSettingsPresenter> presenterProvider,
      Provider<DineInInteractor.Sorting[]> sortByProvider,
      Provider<DineInInteractor.Sorting> selectedSortingProvider,
      Provider<String[]> zonesProvider,
      Provider<String> selectedZoneProvider,
      Provider<DineInSettingsInteractor.Listener> listenerProvider) {
    this.presenterProvider = presenterProvider;
    this.sortByProvider = sortByProvider;
    this.selectedSortingProvider = selectedSortingProvider;
    this.zonesProvider = zonesProvider;
    this.selectedZoneProvider = selectedZoneProvider;
    this.listenerProvider = listenerProvider;
  }

  public static MembersInjector<DineInSettingsInteractor> create(
      Provider<DineInSettingsInteractor.DineInSettingsPresenter> presenterProvider,
      Provider<DineInInteractor.Sorting[]> sortByProvider,
      Provider<DineInInteractor.Sorting> selectedSortingProvider,
      Provider<String[]> zonesProvider,
      Provider<String> selectedZoneProvider,
      Provider<DineInSettingsInteractor.Listener> listenerProvider) {
    return new DineInSettingsInteractor_MembersInjector(
        presenterProvider,
        sortByProvider,
        selectedSortingProvider,
        zonesProvider,
        selectedZoneProvider,
        listenerProvider);
  }

  @Override
  public void injectMembers(DineInSettingsInteractor instance) {
    // `presenterProvider.get()` is called twice, once for the base `Interactor` field and once for
    // the subclass field. The two fields hold the same object only if the provider caches its
    // result.
    Interactor_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectSortBy(instance, sortByProvider.get());
    injectSelectedSorting(instance, selectedSortingProvider.get());
    injectZones(instance, zonesProvider.get());
    injectSelectedZone(instance, selectedZoneProvider.get());
    // The listener is written last. None of these setters reads another field, so the write order
    // does not change the result.
    injectListener(instance, listenerProvider.get());
  }

  /**
   * This writes the subclass's own `presenter` field. The base class field is set separately
   * through `Interactor_MembersInjector`.
   */
  public static void injectPresenter(
      DineInSettingsInteractor instance,
      DineInSettingsInteractor.DineInSettingsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The array reference itself is stored, so later changes to the caller's array show up in the
   * interactor.
   */
  public static void injectSortBy(DineInSettingsInteractor instance, DineInInteractor.Sorting[] sortBy) {
    instance.sortBy = sortBy;
  }

  public static void injectSelectedSorting(
      DineInSettingsInteractor instance, DineInInteractor.Sorting selectedSorting) {
    instance.selectedSorting = selectedSorting;
  }

  /**
   * As with `sortBy`, the array reference is stored as given.
   */
  public static void injectZones(DineInSettingsInteractor instance, String[] zones) {
    instance.zones = zones;
  }

  public static void injectSelectedZone(DineInSettingsInteractor instance, String selectedZone) {
    instance.selectedZone = selectedZone;
  }

  public static void injectListener(
      DineInSettingsInteractor instance, DineInSettingsInteractor.Listener listener) {
    instance.listener = listener;
  }
}
