/*
 * Builds the member screen's object graph for Dagger and the RIBs framework. The nested builder
 * collects the interactor, view, parent component, title and mode, checks the required ones and
 * constructs the component. initialize then wires providers so that the view serves as presenter
 * and one router is made from this component, the view, the interactor and the parent's POS view.
 * memberRouter hands out that router, and inject fills an interactor's fields from the same inputs
 * and from the parent component.
 */
package com.fenletor.pos.ribs.member;

import com.uber.rib.core.Interactor_MembersInjector;
import com.fenletor.pos.ribs.pos.POSView;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final
class DaggerMemberBuilder_Component implements MemberBuilder.Component {
  /**
   * Memoized by DoubleCheck in initialize, so every memberRouter call returns the same router
   * instance.
   */
  private Provider<MemberRouter> routerProvider;

  private final MemberBuilder.ParentComponent parentComponent;

  private Provider<MemberBuilder.Component> componentProvider;

  private Provider<MemberView> viewProvider;

  private Provider<MemberInteractor.MemberPresenter> presenterProvider;

  private Provider<MemberInteractor> interactorProvider;

  private Provider<POSView> posViewProvider;

  /**
   * Kept as a plain value rather than a provider; injectMemberInteractor copies it straight into
   * the interactor. It may be null because the builder never requires a title.
   */
  private final String title;

  private final MemberInteractor.Mode mode;

  /**
   * Reached only through Builder.build, which has already rejected a missing interactor, view,
   * parent component or mode.
   */
  private
  DaggerMemberBuilder_Component(
      MemberBuilder.ParentComponent parentComponentParam,
      MemberInteractor interactorParam,
      MemberView viewParam,
      String titleParam,
      MemberInteractor.Mode modeParam) {

    this.parentComponent = parentComponentParam;
    this.title = titleParam;
    this.mode = modeParam;
    initialize(parentComponentParam, interactorParam, viewParam, titleParam,
        modeParam);

  }

  public static MemberBuilder.Component.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each provider captures field values at the moment it is built.
   * viewProvider must be set before presenterProvider and routerProvider, and the component,
   * interactor and POS view providers must be set before routerProvider; moving a line up would
   * pass a null provider on.
   */
  private void initialize(
      final MemberBuilder.ParentComponent parentComponentParam,
      final MemberInteractor interactorParam, final MemberView viewParam, final String titleParam,
      final MemberInteractor.Mode modeParam) {

    // The presenter provider below returns this same view object through a raw cast, so the view
    // must implement MemberPresenter or the cast in injectMemberInteractor fails at runtime.
    this.viewProvider = InstanceFactory.create(viewParam);

    // The view doubles as the presenter.
    this.presenterProvider = DoubleCheck.provider((Provider) this.viewProvider);

    // Lets the router factory receive this very component as its first argument.
    this.componentProvider = InstanceFactory.<MemberBuilder.Component>create(this);

    this.interactorProvider = InstanceFactory.<MemberInteractor>create(interactorParam);

    // Reads the parent's posView only when get is called; because the router provider is memoized,
    // this happens once, when the first router is built.
    this.posViewProvider =
          new ParentComponentPosViewProvider(parentComponentParam);

    // The router is built on the first memberRouter call, not here.
    this.routerProvider = DoubleCheck
        .provider(MemberBuilder_Module_Router$app_releaseFactory.create(this.componentProvider,
        this.viewProvider, this.interactorProvider, this.posViewProvider));
  }

  /**
   * Fills the fields of an interactor passed in by the caller; initialize never calls this, so the
   * interactor given to the builder is not injected automatically.
   */
  @Override
  public void inject(MemberInteractor arg0) {
    injectMemberInteractor(arg0);
  }

  @Override
  public MemberRouter memberRouter() {
    return routerProvider.get();
  }

  /**
   * Each call reads memberListener, context and socketIO from the parent again. A null from any of
   * them throws NullPointerException with the given message, and the fields after it stay unset,
   * so the instance is left partly injected.
   */
  private MemberInteractor injectMemberInteractor(MemberInteractor instance) {
    // The presenter is set twice, first through the RIBs base Interactor injector and then through
    // this module's injector. Both calls get the same view object because the memoized provider
    // returns one instance.
    Interactor_MembersInjector.injectPresenter(instance, (MemberInteractor.MemberPresenter) presenterProvider.get());
    MemberInteractor_MembersInjector.injectPresenter(instance, presenterProvider.get());
    MemberInteractor_MembersInjector.injectListener(instance, Preconditions.checkNotNull(parentComponent.memberListener(), "Cannot return null from a non-@Nullable component method"));
    MemberInteractor_MembersInjector.injectContext(instance, Preconditions.checkNotNull(parentComponent.context(), "Cannot return null from a non-@Nullable component method"));
    MemberInteractor_MembersInjector.injectSocketIO(instance, Preconditions.checkNotNull(parentComponent.socketIO(), "Cannot return null from a non-@Nullable component method"));
   MemberInteractor_MembersInjector.injectTitle(instance, title);
   MemberInteractor_MembersInjector.injectMode(instance, mode);
    return instance;
  }

  /**
   * Inputs can be set in any order. Every setter except title rejects null at once with
   * NullPointerException, and build rejects any required input that was never set.
   */
  private static final class Builder implements MemberBuilder.Component.Builder {
    private MemberInteractor interactor;

    private MemberView view;

    private MemberBuilder.ParentComponent parentComponent;

    private String title;

    private MemberInteractor.Mode mode;

    @Override
    public Builder interactor(MemberInteractor interactor) {
      this.interactor = Preconditions.checkNotNull(interactor);
      return this;
    }

    @Override
    public Builder view(MemberView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder parentComponent(MemberBuilder.ParentComponent parentComponent) {
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    @Override
    public Builder title(String title) {
      // There is no null check here and no requirement in build, so leaving out the title is
      // allowed.
      this.title = (title);
      return this;
    }

    @Override
    public Builder mode(MemberInteractor.Mode mode) {
      this.mode = Preconditions.checkNotNull(mode);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing type; for example,
     * building without a mode passes the first three checks and fails on the fourth.
     */
    @Override
    public MemberBuilder.Component build() {
      Preconditions.checkBuilderRequirement(interactor, MemberInteractor.class);
      Preconditions.checkBuilderRequirement(view, MemberView.class);
      Preconditions.checkBuilderRequirement(parentComponent, MemberBuilder.ParentComponent.class);
      Preconditions.checkBuilderRequirement(mode, MemberInteractor.Mode.class);
      return new DaggerMemberBuilder_Component(parentComponent, interactor, view, title, mode);
    }
  }

  /**
   * Adapts the parent component's posView accessor to a Provider, so the router factory can take
   * it like its other inputs.
   */
  private static class ParentComponentPosViewProvider implements Provider<POSView> {
    private final MemberBuilder.ParentComponent parentComponent;

    ParentComponentPosViewProvider(MemberBuilder.ParentComponent parentComponent) {
      this.parentComponent = parentComponent;
    }

    @Override
    public POSView get() {
      // Throws NullPointerException if the parent returns null.
      return Preconditions.checkNotNull(parentComponent.posView(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
