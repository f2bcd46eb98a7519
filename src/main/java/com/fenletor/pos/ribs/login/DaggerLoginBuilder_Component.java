/*
 * Builds the object graph for the login screen. The nested Builder collects a parent component, an
 * interactor, a listener and a mandatory flag, and refuses to build while any is unset. It passes
 * them to the private constructor, which wires the providers in initialize. loginRouter returns a
 * router made from this component, the supplied interactor and the parent's POS view. inject fills
 * the interactor's presenter, listener, context, socket and flag fields. The presenter and router
 * providers are wrapped in DoubleCheck, so each object is created at most once per component and
 * then reused.
 */
package com.fenletor.pos.ribs.login;

import com.uber.rib.core.EmptyPresenter;
import com.uber.rib.core.Interactor_MembersInjector;
import com.fenletor.pos.ribs.pos.POSView;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginBuilder_Component implements LoginBuilder.Component {
  private Provider<LoginBuilder.Component> componentProvider;

  private Provider<LoginInteractor> interactorProvider;

  private Provider<POSView> posViewProvider;

  /**
   * Builds the router on the first get and returns that same router on every later call.
   */
  private Provider<LoginRouter> router$app_releaseProvider;

  private final LoginBuilder.ParentComponent parentComponent;

  private final LoginInteractor.Listener listener;

  private Provider<EmptyPresenter> presenter$app_releaseProvider;

  private final Boolean isMandatory;

  private DaggerLoginBuilder_Component(
      LoginBuilder.ParentComponent parentComponentParam,
      LoginInteractor interactorParam,
      Boolean isMandatoryParam,
      LoginInteractor.Listener listenerParam) {
    // Listener, parent and flag are kept as fields because injectLoginInteractor reads them
    // directly instead of through providers.
    this.listener = listenerParam;
    this.parentComponent = parentComponentParam;
    this.isMandatory = isMandatoryParam;
    // Must run before inject or loginRouter can be used, since both read providers that only
    // initialize assigns.
    initialize(parentComponentParam, interactorParam, isMandatoryParam, listenerParam);
  }

  public static LoginBuilder.Component.Builder builder() {
    return new Builder();
  }

  private void initialize(
      final LoginBuilder.ParentComponent parentComponentParam,
      final LoginInteractor interactorParam,
      final Boolean isMandatoryParam,
      final LoginInteractor.Listener listenerParam) {
    this.presenter$app_releaseProvider =
        DoubleCheck.provider(LoginBuilder_Module_Presenter$app_releaseFactory.create());
    // Created before the router factory below, which captures it; it hands back this very
    // component rather than a new one.
    this.componentProvider = InstanceFactory.create(this);
    this.interactorProvider = InstanceFactory.create(interactorParam);
    // Asks the parent for posView on every get and throws NullPointerException if the parent
    // returns null.
    this.posViewProvider =
        new com_fenletor_pos_ribs_login_LoginBuilder_ParentComponent_posView(parentComponentParam);
    // Nothing is built here, so the parent's posView is first queried when loginRouter is called.
    this.router$app_releaseProvider =
        DoubleCheck.provider(
            LoginBuilder_Module_Router$app_releaseFactory.create(
                componentProvider, interactorProvider, posViewProvider));
  }

  @Override
  public void inject(LoginInteractor arg0) {
    injectLoginInteractor(arg0);
  }

  @Override
  public LoginRouter loginRouter() {
    return router$app_releaseProvider.get();
  }

  /**
   * Sets the presenter first through the base Interactor injector, then the listener, context,
   * socket and flag. Context and socketIO are fetched from the parent on each call, and a null
   * from either throws before the later fields are set.
   */
  private LoginInteractor injectLoginInteractor(LoginInteractor instance) {
    Interactor_MembersInjector.injectPresenter(
        instance, (EmptyPresenter) presenter$app_releaseProvider.get());
    LoginInteractor_MembersInjector.injectListener(instance, listener);
    LoginInteractor_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            parentComponent.context(), "Cannot return null from a non-@Nullable component method"));
    LoginInteractor_MembersInjector.injectSocketIO(
        instance,
        Preconditions.checkNotNull(
            parentComponent.socketIO(),
            "Cannot return null from a non-@Nullable component method"));
    // The stored Boolean is unboxed for the primitive parameter; build guarantees it is non-null
    // by this point.
    LoginInteractor_MembersInjector.injectIsMandatory(instance, isMandatory);
    return instance;
  }

  /**
   * Each setter rejects null at once. build then checks the four values in the order interactor,
   * parent, flag, listener and reports only the first one missing.
   */
  private static final class Builder implements LoginBuilder.Component.Builder {
    private LoginBuilder.ParentComponent parentComponent;

    private LoginInteractor interactor;

    private LoginInteractor.Listener listener;

    private Boolean isMandatory;

    @Override
    public Builder interactor(LoginInteractor interactor) {
      this.interactor = Preconditions.checkNotNull(interactor);
      return this;
    }

    @Override
    public Builder parentComponent(LoginBuilder.ParentComponent component) {
      this.parentComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder isMandatory(boolean isMandatory) {
      // The primitive is boxed before the check, so this check cannot fail; the field stays null
      // only if this setter is never called.
      this.isMandatory = Preconditions.checkNotNull(isMandatory);
      return this;
    }

    @Override
    public Builder listener(LoginInteractor.Listener listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public LoginBuilder.Component build() {
      // For example, if only the interactor and parent were set, the flag check fails first and
      // the message names java.lang.Boolean.
      if (interactor == null) {
        throw new IllegalStateException(LoginInteractor.class.getCanonicalName() + " must be set");
      }
      if (parentComponent == null) {
        throw new IllegalStateException(
            LoginBuilder.ParentComponent.class.getCanonicalName() + " must be set");
      }
      if (isMandatory == null) {
        throw new IllegalStateException(Boolean.class.getCanonicalName() + " must be set");
      }
      if (listener == null) {
        throw new IllegalStateException(
            LoginInteractor.Listener.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginBuilder_Component(parentComponent, interactor, isMandatory, listener);
    }
  }

  /**
   * Adapts the parent component's posView method into a Provider so it can be passed to the router
   * factory.
   */
  private static class com_fenletor_pos_ribs_login_LoginBuilder_ParentComponent_posView
      implements Provider<POSView> {
    private final LoginBuilder.ParentComponent parentComponent;

    com_fenletor_pos_ribs_login_LoginBuilder_ParentComponent_posView(
        LoginBuilder.ParentComponent parentComponent) {
      this.parentComponent = parentComponent;
    }

    @Override
    public POSView get() {
      return Preconditions.checkNotNull(
          parentComponent.posView(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
