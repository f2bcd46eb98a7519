/*
 * Builds the dine-in settings screen's dependency graph and hands its values to the settings
 * interactor. The nested Builder collects seven inputs and refuses nulls, `build()` checks that
 * all seven were set, and the constructor stores the plain values before `initialize` wires the
 * providers. The router comes from a module factory wrapped in `DoubleCheck`, so each component
 * creates it at most once. `inject` writes the presenter, the sort and zone choices, and a
 * listener taken from the parent component into an interactor that the caller has already created.
 */
package com.fenletor.pos.ribs.dine_in.settings;

import com.uber.rib.core.Interactor_MembersInjector;
import com.fenletor.pos.ribs.dine_in.DineInInteractor;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDineInSettingsBuilder_Component implements DineInSettingsBuilder.Component {
  private final String[] zones;

  private final String selectedZone;

  private final DineInInteractor.Sorting[] sortBy;

  private final DineInInteractor.Sorting selectedSorting;

  private final DineInSettingsBuilder.ParentComponent parentComponent;

  private Provider<DineInSettingsBuilder.Component> componentProvider;

  private Provider<DineInSettingsView> viewProvider;

  private Provider<DineInSettingsInteractor.DineInSettingsPresenter> presenterProvider;

  private Provider<DineInSettingsInteractor> interactorProvider;

  private Provider<DineInSettingsRouter> routerProvider;

  @SuppressWarnings("unchecked")
  private DaggerDineInSettingsBuilder_Component(
      DineInSettingsBuilder.ParentComponent parentComponent,
      DineInSettingsInteractor interactorParam,
      DineInSettingsView viewParam,
      DineInInteractor.Sorting[] sortByParam,
      DineInInteractor.Sorting selectedSortingParam,
      String[] zonesParam,
      String selectedZoneParam) {
    this.zones = zonesParam;
    this.selectedZone = selectedZoneParam;
    this.sortBy = sortByParam;
    this.selectedSorting = selectedSortingParam;
    this.parentComponent = parentComponent;
    // The four value fields and `parentComponent` are assigned first, because `initialize` hands
    // `this` to the router factory and `inject` later reads those fields.
    initialize(parentComponent, interactorParam, viewParam);
  }

  public static DineInSettingsBuilder.Component.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final DineInSettingsBuilder.ParentComponent parentComponent,
      final DineInSettingsInteractor interactorParam,
      final DineInSettingsView viewParam) {
    this.viewProvider = InstanceFactory.create(viewParam);
    // The raw cast serves the view itself as the presenter, so the view object must also implement
    // `DineInSettingsPresenter`, or injection fails with a `ClassCastException`. `DoubleCheck`
    // caches the first result.
    this.presenterProvider = DoubleCheck.provider((Provider) viewProvider);
    // Wrapping `this` lets the router factory receive this same component alongside the view and
    // the interactor.
    this.componentProvider = InstanceFactory.create((DineInSettingsBuilder.Component) this);
    this.interactorProvider = InstanceFactory.create(interactorParam);
    // `DoubleCheck` runs the factory only on the first `get()`, so every call to
    // `dineinsettingsRouter()` returns the same router instance.
    this.routerProvider =
        DoubleCheck.provider(
            DineInSettingsBuilder_Module_Router$app_releaseFactory.create(
                componentProvider, viewProvider, interactorProvider));
  }

  @Override
  public void inject(DineInSettingsInteractor interactor) {
    injectDineInSettingsInteractor(interactor);
  }

  @Override
  public DineInSettingsRouter dineinsettingsRouter() {
    return routerProvider.get();
  }

  /**
   * The same cached presenter is written twice, once into the base `Interactor` field and once
   * into the subclass field, so both refer to one object.
   */
  private DineInSettingsInteractor injectDineInSettingsInteractor(
      DineInSettingsInteractor instance) {
    Interactor_MembersInjector.injectPresenter(instance, presenterProvider.get());
    DineInSettingsInteractor_MembersInjector.injectPresenter(instance, presenterProvider.get());
    DineInSettingsInteractor_MembersInjector.injectSortBy(instance, sortBy);
    DineInSettingsInteractor_MembersInjector.injectSelectedSorting(
        instance, selectedSorting);
    DineInSettingsInteractor_MembersInjector.injectZones(instance, zones);
    DineInSettingsInteractor_MembersInjector.injectSelectedZone(instance, selectedZone);
    // The listener is fetched from the parent component on each injection rather than cached. If
    // it is null, a `NullPointerException` with this message is thrown.
    DineInSettingsInteractor_MembersInjector.injectListener(
        instance,
        Preconditions.checkNotNull(
            parentComponent.dineInSettingsListener(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each setter throws on null at once, so a missing value can only come from a setter that was
   * never called.
   */
  private static final class Builder implements DineInSettingsBuilder.Component.Builder {

    private DineInSettingsInteractor interactor;

    private DineInSettingsView view;

    private String[] zones;

    private String selectedZone;

    private DineInInteractor.Sorting[] sortBy;

    private DineInInteractor.Sorting selectedSorting;

    private DineInSettingsBuilder.ParentComponent parentComponent;

    @Override
    public Builder interactor(
        DineInSettingsInteractor interactor) {
      this.interactor = Preconditions.checkNotNull(interactor);
      return this;
    }

    @Override
    public Builder view(DineInSettingsView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DineInSettingsBuilder.Component build() {
      // The checks run in this order and the first unset value throws an `IllegalStateException`
      // naming its type. For example, if only `zones` were never set, the check for `String[]`
      // fails.
      Preconditions.checkBuilderRequirement(interactor, DineInSettingsInteractor.class);
      Preconditions.checkBuilderRequirement(view, DineInSettingsView.class);
      Preconditions.checkBuilderRequirement(sortBy, DineInInteractor.Sorting[].class);
      Preconditions.checkBuilderRequirement(selectedSorting, DineInInteractor.Sorting.class);
      Preconditions.checkBuilderRequirement(zones, String[].class);
      Preconditions.checkBuilderRequirement(selectedZone, String.class);
      Preconditions.checkBuilderRequirement(
          parentComponent, DineInSettingsBuilder.ParentComponent.class);
      return new DaggerDineInSettingsBuilder_Component(
          parentComponent, interactor, view, sortBy, selectedSorting, zones, selectedZone);
    }

    @Override
    public Builder sortBy(DineInInteractor.Sorting[] sortBy) {
      this.sortBy = Preconditions.checkNotNull(sortBy);
      return this;
    }

    @Override
    public Builder selectedSorting(DineInInteractor.Sorting selectedSorting) {
      this.selectedSorting = Preconditions.checkNotNull(selectedSorting);
      return this;
    }

    @Override
    public Builder zones(String[] zones) {
      this.zones = Preconditions.checkNotNull(zones);
      return this;
    }

    @Override
    public Builder selectedZone(String selectedZone) {
      this.selectedZone = Preconditions.checkNotNull(selectedZone);
      return this;
    }

    @Override
    public Builder parentComponent(DineInSettingsBuilder.ParentComponent component) {
      this.parentComponent = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
