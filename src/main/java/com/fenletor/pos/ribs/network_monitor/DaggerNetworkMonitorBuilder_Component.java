/*
 * Builds and holds the object graph for one network-monitor unit. The Builder collects a parent
 * component and an interactor, build checks that both were set, and initialize wires the
 * providers. After that, networkmonitorRouter hands out the router, and inject fills an
 * interactor's presenter, context and listener. The presenter and the router are each created at
 * most once per component. Context and listener are read from the parent component on every inject
 * call.
 */
package com.fenletor.pos.ribs.network_monitor;

import com.uber.rib.core.EmptyPresenter;
import com.uber.rib.core.Interactor_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerNetworkMonitorBuilder_Component implements NetworkMonitorBuilder.Component {
  // Kept for inject, which asks it for context and listener on each call.
  private final NetworkMonitorBuilder.ParentComponent parentComponent;

  private Provider<EmptyPresenter> presenter$app_releaseProvider;

  private Provider<NetworkMonitorBuilder.Component> componentProvider;

  private Provider<NetworkMonitorInteractor> interactorProvider;

  private Provider<NetworkMonitorRouter> router$app_releaseProvider;

  private DaggerNetworkMonitorBuilder_Component(
      NetworkMonitorBuilder.ParentComponent parentComponentParam,
      NetworkMonitorInteractor interactorParam) {
    this.parentComponent = parentComponentParam;
    initialize(parentComponentParam, interactorParam);
  }

  public static NetworkMonitorBuilder.Component.Builder builder() {
    return new DaggerNetworkMonitorBuilder_Component.Builder();
  }

  private void initialize(final NetworkMonitorBuilder.ParentComponent parentComponentParam,
      final NetworkMonitorInteractor interactorParam) {
    this.presenter$app_releaseProvider = DoubleCheck.provider(NetworkMonitorBuilder_Module_Presenter$app_releaseFactory.create());
    // The component itself and the builder's interactor are wrapped as providers before the router
    // provider is built. The router factory captures these two provider references when it is
    // created, so assigning them afterward would hand it nulls.
    this.componentProvider = InstanceFactory.<NetworkMonitorBuilder.Component>create(this);
    this.interactorProvider = InstanceFactory.<NetworkMonitorInteractor>create(interactorParam);
    this.router$app_releaseProvider = DoubleCheck.provider(NetworkMonitorBuilder_Module_Router$app_releaseFactory.create(componentProvider, interactorProvider));
  }

  @Override
  public void inject(NetworkMonitorInteractor interactor) {
    injectNetworkMonitorInteractor(interactor);
  }

  @Override
  public NetworkMonitorRouter networkmonitorRouter() {
    // DoubleCheck caches the first router, so repeated calls return the same NetworkMonitorRouter
    // for this component.
    return router$app_releaseProvider.get();
  }

  private NetworkMonitorInteractor injectNetworkMonitorInteractor(
      NetworkMonitorInteractor instance) {
    Interactor_MembersInjector.injectPresenter(instance, presenter$app_releaseProvider.get());
    // Each parent value is fetched again on every call and must be non-null; otherwise
    // checkNotNull throws NullPointerException with the quoted message.
    NetworkMonitorInteractor_MembersInjector.injectContext(instance, Preconditions.checkNotNull(parentComponent.context(), "Cannot return null from a non-@Nullable component method"));
    NetworkMonitorInteractor_MembersInjector.injectListener(instance, Preconditions.checkNotNull(parentComponent.networkMonitorListener(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private static final class Builder implements NetworkMonitorBuilder.Component.Builder {
    private NetworkMonitorBuilder.ParentComponent parentComponent;

    private NetworkMonitorInteractor interactor;

    @Override
    public Builder interactor(NetworkMonitorInteractor interactor) {
      this.interactor = Preconditions.checkNotNull(interactor);
      return this;
    }

    @Override
    public Builder parentComponent(NetworkMonitorBuilder.ParentComponent parentComponent) {
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    @Override
    public NetworkMonitorBuilder.Component build() {
      // Throws IllegalStateException if interactor or parentComponent was never set. The setters
      // already reject null, so this catches only a missing call.
      Preconditions.checkBuilderRequirement(interactor, NetworkMonitorInteractor.class);
      Preconditions.checkBuilderRequirement(parentComponent, NetworkMonitorBuilder.ParentComponent.class);
      return new DaggerNetworkMonitorBuilder_Component(parentComponent, interactor);
    }
  }
}
