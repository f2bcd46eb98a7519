/*
 * Wires the root RIB's object graph. The builder collects the interactor, view, activity and
 * parent component and refuses to build until all four are set. The constructor then passes them
 * to initialize, which wraps each one in a provider. Memoized providers make the presenter,
 * context, components, network relay, router and both listeners one instance per component, so
 * repeated accessor calls return the same object. The interactor given to the builder is not
 * filled in here: callers pass an interactor to inject to set its presenter, components, context
 * and relay.
 */
package com.fenletor.pos.ribs.root;

import android.content.Context;

import com.jakewharton.rxrelay2.Relay;
import com.uber.rib.core.Interactor_MembersInjector;
import com.uber.rib.core.RibActivity;
import com.fenletor.pos.core.Components;
import com.fenletor.pos.ribs.initialize.InitializeInteractor;
import com.fenletor.pos.ribs.network_monitor.Network;
import com.fenletor.pos.ribs.network_monitor.NetworkMonitorInteractor;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerRootBuilder_Component implements RootBuilder.Component {
  private Provider<RootInteractor> interactorProvider;

  private Provider<RootBuilder.Component> componentProvider;

  private Provider<RootView> viewProvider;

  private Provider<InitializeInteractor.Listener> initializeListener$app_releaseProvider;

  /**
   * Built from the view provider through a raw cast, so the presenter handed to the interactor is
   * the RootView instance itself.
   */
  private Provider<RootInteractor.RootPresenter> presenter$app_releaseProvider;

  private Provider<RootRouter> router$app_releaseProvider;

  private Provider<Relay<Network>> networkRelay$app_releaseProvider;

  private Provider<Context> context$app_releaseProvider;

  /**
   * Derived from the relay provider, so subscribers to this observable see what is pushed into the
   * relay the interactor receives.
   */
  private Provider<Observable<Network>> network$app_releaseProvider;

  private Provider<NetworkMonitorInteractor.Listener> networkMonitorListener$app_releaseProvider;

  private Provider<RibActivity> ribActivityProvider;

  private Provider<Components> components$app_releaseProvider;

  private DaggerRootBuilder_Component(
      final RootBuilder.ParentComponent parentComponent,
      final RootInteractor interactorParam,
      final RootView viewParam,
      final RibActivity ribActivityParam) {
    initialize(parentComponent, interactorParam, viewParam, ribActivityParam);
  }

  public static RootBuilder.Component.Builder builder() {
    return new DaggerRootBuilder_Component.Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final RootBuilder.ParentComponent parentComponent,
      final RootInteractor interactorParam,
      final RootView viewParam,
      final RibActivity ribActivityParam) {
    // Providers are assigned before any factory that reads them: the view before the presenter,
    // the activity before the context, the relay before the network observable, and the component,
    // view and interactor before the router. Reordering these steps would hand a still-null field
    // to a factory, which fails only later, when get is called.
    this.viewProvider = InstanceFactory.create(viewParam);
    this.presenter$app_releaseProvider =
        DoubleCheck.provider((Provider) this.viewProvider);
    // The module method runs at most once per component; later calls reuse its result.
    this.components$app_releaseProvider =
        DoubleCheck.provider(RootBuilder_Module_Components$app_releaseFactory.create());
    this.ribActivityProvider = InstanceFactory.create(ribActivityParam);
    // The activity itself serves as the context.
    this.context$app_releaseProvider =
        DoubleCheck.provider((Provider) this.ribActivityProvider);
    // Because this is memoized, the relay injected into the interactor and the relay the network
    // observable is built from are one object.
    this.networkRelay$app_releaseProvider =
        DoubleCheck.provider(RootBuilder_Module_NetworkRelay$app_releaseFactory.create());
    // Wraps the component that is still being constructed; the router factory reads it only when
    // the router is first requested, after the constructor has returned.
    this.componentProvider = InstanceFactory.create(this);
    this.interactorProvider = InstanceFactory.create(interactorParam);
    // The first rootRouter call builds the router from the component, the view and the builder's
    // interactor; later calls return that same router.
    this.router$app_releaseProvider =
        DoubleCheck.provider(
            RootBuilder_Module_Router$app_releaseFactory.create(
                componentProvider, viewProvider, interactorProvider));
    // Both listeners are built from the builder's interactor, not from whatever instance is later
    // passed to inject.
    this.networkMonitorListener$app_releaseProvider =
        DoubleCheck.provider(
            RootBuilder_Module_NetworkMonitorListener$app_releaseFactory.create(
                interactorProvider));
    this.network$app_releaseProvider =
        DoubleCheck.provider(
            RootBuilder_Module_Network$app_releaseFactory.create(networkRelay$app_releaseProvider));
    this.initializeListener$app_releaseProvider =
        DoubleCheck.provider(
            RootBuilder_Module_InitializeListener$app_releaseFactory.create(interactorProvider));
  }

  @Override
  public void inject(RootInteractor interactor) {
    injectRootInteractor(interactor);
  }

  @Override
  public RootRouter rootRouter() {
    return router$app_releaseProvider.get();
  }

  @Override
  public NetworkMonitorInteractor.Listener networkMonitorListener() {
    return networkMonitorListener$app_releaseProvider.get();
  }

  @Override
  public Context context() {
    return context$app_releaseProvider.get();
  }

  @Override
  public Components components() {
    return components$app_releaseProvider.get();
  }

  @Override
  public Observable<Network> network() {
    return network$app_releaseProvider.get();
  }

  @Override
  public InitializeInteractor.Listener initializeListener() {
    return initializeListener$app_releaseProvider.get();
  }

  /**
   * Sets the presenter twice, once on the base Interactor field and once on the RootInteractor
   * field; the memoized provider makes both the same view object.
   */
  private RootInteractor injectRootInteractor(RootInteractor instance) {
    Interactor_MembersInjector.injectPresenter(instance, presenter$app_releaseProvider.get());
    RootInteractor_MembersInjector.injectPresenter(instance, presenter$app_releaseProvider.get());
    RootInteractor_MembersInjector.injectComponents(instance, components$app_releaseProvider.get());
    RootInteractor_MembersInjector.injectContext(instance, context$app_releaseProvider.get());
    RootInteractor_MembersInjector.injectNetworkRelay(instance, networkRelay$app_releaseProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null at once with a NullPointerException, and calling a setter twice keeps
   * the last value.
   */
  private static final class Builder implements RootBuilder.Component.Builder {
    private RootInteractor interactor;

    private RootView view;

    private RibActivity ribActivity;

    private RootBuilder.ParentComponent parentComponent;

    @Override
    public Builder interactor(RootInteractor interactor) {
      this.interactor = Preconditions.checkNotNull(interactor);
      return this;
    }

    @Override
    public Builder view(RootView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder ribActivity(RibActivity ribActivity) {
      this.ribActivity = Preconditions.checkNotNull(ribActivity);
      return this;
    }

    @Override
    public Builder parentComponent(RootBuilder.ParentComponent parentComponent) {
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    @Override
    public RootBuilder.Component build() {
      // Each check throws IllegalStateException naming the missing type, so a builder with, for
      // example, no view set fails here and not inside initialize.
      Preconditions.checkBuilderRequirement(interactor, RootInteractor.class);
      Preconditions.checkBuilderRequirement(view, RootView.class);
      Preconditions.checkBuilderRequirement(ribActivity, RibActivity.class);
      Preconditions.checkBuilderRequirement(parentComponent, RootBuilder.ParentComponent.class);
      return new DaggerRootBuilder_Component(parentComponent, interactor, view, ribActivity);
    }
  }
}
