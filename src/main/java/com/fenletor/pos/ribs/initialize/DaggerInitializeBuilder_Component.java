/*
 * Builds the dependency graph for the initialize screen. The nested Builder collects the
 * interactor, view and parent component, then the constructor wires providers in initialize.
 * inject fills the interactor's fields from the presenter provider and from the parent component.
 * initializeRouter returns a router built from this component, the view and the interactor. The
 * parent component's methods are called again on every inject and are not cached here.
 */
package com.fenletor.pos.ribs.initialize;

import com.uber.rib.core.Interactor_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerInitializeBuilder_Component implements InitializeBuilder.Component {
  private final InitializeBuilder.ParentComponent parentComponent;

  private Provider<InitializeInteractor> interactorProvider;

  private Provider<InitializeView> viewProvider;

  private Provider<InitializeInteractor.InitializePresenter> presenter$app_releaseProvider;

  private Provider<InitializeBuilder.Component> componentProvider;

  private Provider<InitializeRouter> router$app_releaseProvider;

  private DaggerInitializeBuilder_Component(InitializeBuilder.ParentComponent parentComponent,
      InitializeInteractor interactorParam,
      InitializeView viewParam) {
    this.parentComponent = parentComponent;
    initialize(parentComponent, interactorParam, viewParam);
  }

  public static InitializeBuilder.Component.Builder builder() {
    return new DaggerInitializeBuilder_Component.Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final InitializeBuilder.ParentComponent parentComponent,
      final InitializeInteractor interactorParam,
      final InitializeView viewParam) {
    this.viewProvider = InstanceFactory.create(viewParam);
    // The view provider is cast to a presenter provider, so the view instance itself is handed out
    // as the presenter, and DoubleCheck makes every get return that same object.
    this.presenter$app_releaseProvider = DoubleCheck.provider((Provider) this.viewProvider);
    // The component offers itself as a dependency so the router factory can receive it.
    this.componentProvider = InstanceFactory.create(this);
    this.interactorProvider = InstanceFactory.create(interactorParam);
    // DoubleCheck runs the factory on the first initializeRouter call and returns that same router
    // on every later call for this component.
    this.router$app_releaseProvider = DoubleCheck.provider(InitializeBuilder_Module_Router$app_releaseFactory.create(componentProvider, viewProvider, interactorProvider));
  }

  @Override
  public void inject(InitializeInteractor interactor) {
    injectInitializeInteractor(interactor);
  }

  @Override
  public InitializeRouter initializeRouter() {
    return router$app_releaseProvider.get();
  }

  private InitializeInteractor injectInitializeInteractor(InitializeInteractor instance) {
    // The presenter goes into two fields, the base interactor's and InitializeInteractor's own.
    // Both get the same cached view.
    Interactor_MembersInjector.injectPresenter(instance, presenter$app_releaseProvider.get());
    InitializeInteractor_MembersInjector.injectPresenter(instance, presenter$app_releaseProvider.get());
    // A null from any parent component method throws NullPointerException with this message
    // instead of leaving the field null.
    InitializeInteractor_MembersInjector.injectListener(instance, Preconditions.checkNotNull(parentComponent.initializeListener(), "Cannot return null from a non-@Nullable component method"));
    InitializeInteractor_MembersInjector.injectContext(instance, Preconditions.checkNotNull(parentComponent.context(), "Cannot return null from a non-@Nullable component method"));
    InitializeInteractor_MembersInjector.injectComponents(instance, Preconditions.checkNotNull(parentComponent.components(), "Cannot return null from a non-@Nullable component method"));
    InitializeInteractor_MembersInjector.injectNetwork(instance, Preconditions.checkNotNull(parentComponent.network(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private static final class Builder implements InitializeBuilder.Component.Builder {
    private InitializeInteractor interactor;

    private InitializeView view;

    private InitializeBuilder.ParentComponent parentComponent;

    @Override
    public Builder interactor(InitializeInteractor interactor) {
      this.interactor = Preconditions.checkNotNull(interactor);
      return this;
    }

    @Override
    public Builder view(InitializeView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder parentComponent(InitializeBuilder.ParentComponent parentComponent) {
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    @Override
    public InitializeBuilder.Component build() {
      // build throws IllegalStateException if any of the three setters was never called. The
      // setters already reject null arguments with NullPointerException.
      Preconditions.checkBuilderRequirement(interactor, InitializeInteractor.class);
      Preconditions.checkBuilderRequirement(view, InitializeView.class);
      Preconditions.checkBuilderRequirement(parentComponent, InitializeBuilder.ParentComponent.class);
      return new DaggerInitializeBuilder_Component(parentComponent, interactor, view);
    }
  }
}
