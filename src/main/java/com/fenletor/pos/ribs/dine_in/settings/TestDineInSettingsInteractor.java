/*
 * Builds a `DineInSettingsInteractor` with all six fields assigned directly, without a component.
 * Unlike the component's Builder, it does no null checks.
 */
package com.fenletor.pos.ribs.dine_in.settings;

import com.fenletor.pos.ribs.dine_in.DineInInteractor;

public class TestDineInSettingsInteractor {

  public static DineInSettingsInteractor create(final DineInSettingsInteractor.DineInSettingsPresenter presenter,
      final DineInInteractor.Sorting[] sortBy, final DineInInteractor.Sorting selectedSorting,
      final String[] zones, final String selectedZone, final DineInSettingsInteractor.Listener listener) {
    // The instance is created with `new`, so nothing runs on it except these field writes.
    final DineInSettingsInteractor interactor = new DineInSettingsInteractor();
    interactor.presenter = presenter;
    interactor.sortBy = sortBy;
    interactor.selectedSorting = selectedSorting;
    interactor.zones = zones;
    interactor.selectedZone = selectedZone;
    interactor.listener = listener;
    return interactor;
  }

  /**
   * The private constructor means the class can only be used through `create`.
   */
  private TestDineInSettingsInteractor() {
  }
}
