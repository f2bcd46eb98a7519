/*
 * Wires the dine-in screen's dependencies: a Builder collects the interactor, view and parent
 * component, and the constructor runs initialize once to build the provider chain. Values this
 * screen owns are cached once per component through DoubleCheck: the router, the order and
 * settings listeners, the zone and sort relays, and the presenter. Everything else is fetched from
 * the parent component on every request. The interactor's fields are filled only when inject is
 * called on it, and the relays it receives are the same instances the component keeps for its
 * lifetime.
 */
package com.fenletor.pos.ribs.dine_in;

import android.content.Context;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;
import com.ralvato.ribsextensions.extensions.ScreenStack;
import com.uber.rib.core.Interactor_MembersInjector;
import com.fenletor.pos.core.ObjectMapper;
import com.fenletor.pos.core.POSRepository;
import com.fenletor.pos.core.SocketIO;
import com.fenletor.pos.ribs.dine_in.settings.DineInSettingsInteractor;
import com.fenletor.pos.ribs.order.OrderInteractor;
import com.fenletor.pos.ribs.pos.POSView;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Instances come only from builder(), because the constructor is private.
 */
public final class DaggerDineInBuilder_Component implements DineInBuilder.Component {
  /**
   * Supplies every value this screen does not own; component methods and injection delegate to it
   * on each call rather than keeping copies.
   */
  private final DineInBuilder.ParentComponent parentComponent;

  /**
   * Wraps this component itself so that the router factory can receive it as an input.
   */
  private Provider<DineInBuilder.Component> componentProvider;

  private Provider<DineInInteractor> interactorProvider;

  private Provider<POSView> posViewProvider;

  private Provider<ScreenStack> screenStackProvider;

  /**
   * Cached after the first get, so dineinRouter returns the same router for the life of this
   * component.
   */
  private Provider<DineInRouter> router$app_releaseProvider;

  private Provider<OrderInteractor.Listener> orderListener$app_releaseProvider;

  private Provider<DineInInteractor.DineInPresenter> presenter$app_releaseProvider;

  /**
   * One relay per component; injection hands this same instance to the interactor each time.
   */
  private Provider<Relay<DineInInteractor.Sorting>> sortByRelay$app_releaseProvider;

  private Provider<Relay<String>> zoneRelay$app_releaseProvider;

  private Provider<DineInSettingsInteractor.Listener> dineInSettingsListener$app_releaseProvider;

  private Provider<DineInView> viewProvider;

  /**
   * Reachable only through Builder.build, which has already checked that all three arguments were
   * set.
   */
  private DaggerDineInBuilder_Component(
      DineInBuilder.ParentComponent parentComponentParam,
      DineInInteractor interactorParam,
      DineInView viewParam) {
    this.parentComponent = parentComponentParam;
    // Must run before any component method, because every provider field stays null until
    // initialize assigns it.
    initialize(parentComponentParam, interactorParam, viewParam);
  }

  public static DineInBuilder.Component.Builder builder() {
    return new DaggerDineInBuilder_Component.Builder();
  }

  /**
   * Order matters here: each factory create call captures the provider values passed to it at that
   * moment. The view, component, interactor, posView and screenStack providers must therefore be
   * assigned before the router and listener providers are built; otherwise those factories would
   * hold null and fail on their first get.
   */
  private void initialize(final DineInBuilder.ParentComponent parentComponentParam,
      final DineInInteractor interactorParam, final DineInView viewParam) {
    this.viewProvider = InstanceFactory.create(viewParam);
    // The view also serves as the presenter
    this.presenter$app_releaseProvider = DoubleCheck.provider((Provider) viewProvider);
    // DoubleCheck creates the relay on first use and returns that one instance on every later get.
    this.zoneRelay$app_releaseProvider = DoubleCheck.provider(DineInBuilder_Module_ZoneRelay$app_releaseFactory.create());
    this.sortByRelay$app_releaseProvider = DoubleCheck.provider(DineInBuilder_Module_SortByRelay$app_releaseFactory.create());
    this.componentProvider = InstanceFactory.create(this);
    this.interactorProvider = InstanceFactory.create(interactorParam);
    // Not cached, so each get asks the parent again; the router provider calls it only once, since
    // the router itself is cached.
    this.posViewProvider = new PosViewProvider(parentComponentParam);
    this.screenStackProvider = new ScreenStackProvider(parentComponentParam);
    // The first get pulls all five inputs at once, including this component through
    // componentProvider, and builds the router.
    this.router$app_releaseProvider = DoubleCheck.provider(DineInBuilder_Module_Router$app_releaseFactory.create(componentProvider, viewProvider, interactorProvider, posViewProvider, screenStackProvider));
    // Both listeners are built from the one interactor instance that was passed to the builder.
    this.orderListener$app_releaseProvider = DoubleCheck.provider(DineInBuilder_Module_OrderListener$app_releaseFactory.create(interactorProvider));
    this.dineInSettingsListener$app_releaseProvider = DoubleCheck.provider(DineInBuilder_Module_DineInSettingsListener$app_releaseFactory.create(interactorProvider));
  }

  @Override
  public void inject(DineInInteractor interactor) {
    injectDineInInteractor(interactor);
  }

  @Override
  public DineInRouter dineinRouter() {
    return router$app_releaseProvider.get();
  }

  @Override
  public OrderInteractor.Listener orderListener() {
    return orderListener$app_releaseProvider.get();
  }

  @Override
  public Context context() {
    // Delegates to the parent on every call, with no caching; if the parent returns null, this
    // throws NullPointerException with this message instead of returning null.
    return Preconditions.checkNotNull(parentComponent.context(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public POSView posView() {
    return Preconditions.checkNotNull(parentComponent.posView(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ScreenStack screenStack() {
    return Preconditions.checkNotNull(parentComponent.screenStack(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SocketIO socketIO() {
    return Preconditions.checkNotNull(parentComponent.socketIO(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public String till() {
    return Preconditions.checkNotNull(parentComponent.till(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public String loggedInStaffId() {
    return Preconditions.checkNotNull(parentComponent.loggedInStaffId(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public POSRepository posRepository() {
    return Preconditions.checkNotNull(parentComponent.posRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ObjectMapper objectMapper() {
    return Preconditions.checkNotNull(parentComponent.objectMapper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BehaviorRelay<Boolean> discardable() {
    return Preconditions.checkNotNull(parentComponent.discardable(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DineInSettingsInteractor.Listener dineInSettingsListener() {
    return dineInSettingsListener$app_releaseProvider.get();
  }

  /**
   * The presenter is injected twice, once through the base Interactor injector and once through
   * DineInInteractor's own, and both calls receive the one cached view. Context, till,
   * posRepository, socketIO and timeFormatter are read from the parent on each injection. Zone and
   * sortBy get the relays cached in this component, so repeated injection shares those relays.
   */
  private DineInInteractor injectDineInInteractor(DineInInteractor instance) {
    Interactor_MembersInjector.injectPresenter(instance, presenter$app_releaseProvider.get());
    DineInInteractor_MembersInjector.injectPresenter(instance, presenter$app_releaseProvider.get());
    DineInInteractor_MembersInjector.injectContext(instance, Preconditions.checkNotNull(parentComponent.context(), "Cannot return null from a non-@Nullable component method"));
    DineInInteractor_MembersInjector.injectTill(instance, Preconditions.checkNotNull(parentComponent.till(), "Cannot return null from a non-@Nullable component method"));
    DineInInteractor_MembersInjector.injectPosRepository(instance, Preconditions.checkNotNull(parentComponent.posRepository(), "Cannot return null from a non-@Nullable component method"));
    DineInInteractor_MembersInjector.injectSocketIO(instance, Preconditions.checkNotNull(parentComponent.socketIO(), "Cannot return null from a non-@Nullable component method"));
    // timeFormatter is taken from the parent only for injection; this component exposes no method
    // that returns it.
    DineInInteractor_MembersInjector.injectTimeFormatter(instance, Preconditions.checkNotNull(parentComponent.timeFormatter(), "Cannot return null from a non-@Nullable component method"));
    DineInInteractor_MembersInjector.injectZone(instance, zoneRelay$app_releaseProvider.get());
    DineInInteractor_MembersInjector.injectSortBy(instance, sortByRelay$app_releaseProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null immediately, and if a setter is called again the last value wins.
   */
  private static final class Builder implements DineInBuilder.Component.Builder {
    private DineInInteractor interactor;

    private DineInView view;

    private DineInBuilder.ParentComponent parentComponent;

    @Override
    public DaggerDineInBuilder_Component.Builder interactor(DineInInteractor interactor) {
      this.interactor = Preconditions.checkNotNull(interactor);
      return this;
    }

    @Override
    public DaggerDineInBuilder_Component.Builder view(DineInView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DaggerDineInBuilder_Component.Builder parentComponent(DineInBuilder.ParentComponent parentComponent) {
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    @Override
    public DineInBuilder.Component build() {
      // Checks run in this order, and checkBuilderRequirement throws IllegalStateException naming
      // the first type that is missing; calling build without a view or a parent fails on
      // DineInView.
      Preconditions.checkBuilderRequirement(interactor, DineInInteractor.class);
      Preconditions.checkBuilderRequirement(view, DineInView.class);
      Preconditions.checkBuilderRequirement(parentComponent, DineInBuilder.ParentComponent.class);
      // Each build makes a new component with its own router, listeners and relays, so nothing is
      // shared between two builds.
      return new DaggerDineInBuilder_Component(parentComponent, interactor, view);
    }
  }

  /**
   * Reads posView from the parent only when get is called, so the parent is not consulted until
   * the router is first requested.
   */
  private static class PosViewProvider implements Provider<POSView> {
    private final DineInBuilder.ParentComponent parentComponent;

    PosViewProvider(DineInBuilder.ParentComponent parentComponent) {
      this.parentComponent = parentComponent;
    }

    @Override
    public POSView get() {
      return Preconditions.checkNotNull(parentComponent.posView(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Like PosViewProvider, it defers the parent lookup to get and keeps no result between calls.
   */
  private static class ScreenStackProvider implements Provider<ScreenStack> {
    private final DineInBuilder.ParentComponent parentComponent;

    ScreenStackProvider(DineInBuilder.ParentComponent parentComponent) {
      this.parentComponent = parentComponent;
    }

    @Override
    public ScreenStack get() {
      return Preconditions.checkNotNull(parentComponent.screenStack(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
