/*
 * Builds and holds the object graph for one numpad unit from its builder inputs: parent component,
 * interactor, view, title, optional subTitle, isMandatory and listener. build rejects any missing
 * required input, and the constructor keeps the plain values in fields. initialize then wires
 * providers for the view, presenter, component, interactor and router. numpadRouter returns one
 * cached router per component. inject copies presenter, title, subTitle, isMandatory and listener
 * into a NumpadInteractor.
 */
package com.fenletor.pos.ribs.numpad;

import com.uber.rib.core.Interactor_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerNumpadBuilder_Component implements NumpadBuilder.Component {
  private Provider<NumpadView> viewProvider;

  private Provider<NumpadInteractor.NumpadPresenter> presenter$app_releaseProvider;

  private Provider<NumpadBuilder.Component> componentProvider;

  private Provider<NumpadInteractor> interactorProvider;

  private Provider<NumpadRouter> router$app_releaseProvider;

  private final String title;

  // May be null, because the subTitle setter skips checkNotNull and build has no requirement for
  // it. inject passes a null straight through to the interactor.
  private final String subTitle;

  // Boxed here but never null after build, since build requires it. It is unboxed when passed to
  // injectIsMandatory.
  private final Boolean isMandatory;

  private final NumpadInteractor.Listener numpadListener;

  private DaggerNumpadBuilder_Component(NumpadBuilder.ParentComponent parentComponentParam,
      NumpadInteractor interactorParam, NumpadView viewParam, String titleParam,
      String subTitleParam, Boolean isMandatoryParam,
      NumpadInteractor.Listener numpadListenerParam) {
    this.title = titleParam;
    this.subTitle = subTitleParam;
    this.isMandatory = isMandatoryParam;
    this.numpadListener = numpadListenerParam;
    initialize(parentComponentParam, interactorParam, viewParam, titleParam, subTitleParam, isMandatoryParam, numpadListenerParam);
  }

  public static NumpadBuilder.Component.Builder builder() {
    return new DaggerNumpadBuilder_Component.Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final NumpadBuilder.ParentComponent parentComponentParam,
      final NumpadInteractor interactorParam, final NumpadView viewParam, final String titleParam,
      final String subTitleParam, final Boolean isMandatoryParam,
      final NumpadInteractor.Listener numpadListenerParam) {
    this.viewProvider = InstanceFactory.<NumpadView>create(viewParam);
    // The presenter is the very NumpadView given to the builder. The raw cast lets the view
    // provider stand in for a NumpadPresenter provider, and DoubleCheck returns that same object
    // on every get.
    this.presenter$app_releaseProvider = DoubleCheck.provider((Provider) this.viewProvider);
    // The component and interactor providers must exist before the router provider is built,
    // because the router factory captures their references when it is created.
    this.componentProvider = InstanceFactory.<NumpadBuilder.Component>create(this);
    this.interactorProvider = InstanceFactory.<NumpadInteractor>create(interactorParam);
    // DoubleCheck makes the router a single instance per component, built lazily on the first
    // numpadRouter call.
    this.router$app_releaseProvider = DoubleCheck.provider(NumpadBuilder_Module_Router$app_releaseFactory.create(componentProvider, viewProvider, interactorProvider));
  }

  @Override
  public void inject(NumpadInteractor interactor) {
    injectNumpadInteractor(interactor);
  }

  @Override
  public NumpadRouter numpadRouter() {
    return router$app_releaseProvider.get();
  }

  private NumpadInteractor injectNumpadInteractor(NumpadInteractor instance) {
    // The same presenter object is set twice: once through Interactor_MembersInjector and once
    // into NumpadInteractor's own presenter field.
    Interactor_MembersInjector.injectPresenter(instance, presenter$app_releaseProvider.get());
    NumpadInteractor_MembersInjector.injectPresenter(instance, presenter$app_releaseProvider.get());
    NumpadInteractor_MembersInjector.injectTitle(instance, title);
    NumpadInteractor_MembersInjector.injectSubTitle(instance, subTitle);
    NumpadInteractor_MembersInjector.injectIsMandatory(instance, isMandatory);
    NumpadInteractor_MembersInjector.injectListener(instance, numpadListener);
    return instance;
  }

  private static final class Builder implements NumpadBuilder.Component.Builder {
    private NumpadBuilder.ParentComponent parentComponent;

    private NumpadInteractor interactor;

    private NumpadView view;

    private String title;

    private String subTitle;

    private Boolean isMandatory;

    private NumpadInteractor.Listener numpadListener;

    @Override
    public Builder interactor(NumpadInteractor interactor) {
      this.interactor = Preconditions.checkNotNull(interactor);
      return this;
    }

    @Override
    public Builder view(NumpadView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder title(String title) {
      this.title = Preconditions.checkNotNull(title);
      return this;
    }

    @Override
    public Builder subTitle(String subTitle) {
      // Unlike the other setters, this one accepts null.
      this.subTitle = subTitle;
      return this;
    }

    @Override
    public Builder isMandatory(boolean isMandatory) {
      // The primitive argument is boxed before the check, so checkNotNull can't fail. This setter
      // matters only because build requires it to have been called: for example, a builder that
      // never calls isMandatory fails in build even when every other input is set.
      this.isMandatory = Preconditions.checkNotNull(isMandatory);
      return this;
    }

    @Override
    public Builder numpadListener(NumpadInteractor.Listener numpadListener) {
      this.numpadListener = Preconditions.checkNotNull(numpadListener);
      return this;
    }

    @Override
    public Builder parentComponent(NumpadBuilder.ParentComponent parentComponent) {
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    @Override
    public NumpadBuilder.Component build() {
      // Each required input throws IllegalStateException if its setter was never called; subTitle
      // is not in this list.
      Preconditions.checkBuilderRequirement(interactor, NumpadInteractor.class);
      Preconditions.checkBuilderRequirement(view, NumpadView.class);
      Preconditions.checkBuilderRequirement(title, String.class);
      Preconditions.checkBuilderRequirement(isMandatory, Boolean.class);
      Preconditions.checkBuilderRequirement(numpadListener, NumpadInteractor.Listener.class);
      Preconditions.checkBuilderRequirement(parentComponent, NumpadBuilder.ParentComponent.class);
      return new DaggerNumpadBuilder_Component(parentComponent, interactor, view, title, subTitle, isMandatory, numpadListener);
    }
  }
}
