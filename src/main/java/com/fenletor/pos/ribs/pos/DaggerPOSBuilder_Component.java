/*
 * Wires the dependency graph for the POS screen. The Builder collects the parent component,
 * interactor and view, build checks that all three were given, and the constructor calls
 * initialize to create every provider once. Values from the parent (components, context, network)
 * are fetched from it on demand, while module-built objects are wrapped in DoubleCheck so each is
 * made on first get() and reused for the component's lifetime. The accessor methods and inject
 * hand out those cached instances, so the interactor and anything built from this component see
 * the same socket, repository, mapper, relays and formatter.
 */
package com.fenletor.pos.ribs.pos;

import android.content.Context;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;
import com.ralvato.extensions.Optional;
import com.ralvato.ribsextensions.extensions.ScreenStack;
import com.uber.rib.core.Interactor_MembersInjector;
import com.fenletor.pos.core.Components;
import com.fenletor.pos.core.ObjectMapper;
import com.fenletor.pos.core.POSRepository;
import com.fenletor.pos.core.SocketIO;
import com.fenletor.pos.model.v1.V1StaffProfile;
import com.fenletor.pos.ribs.member.MemberInteractor;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.threeten.bp.format.DateTimeFormatter;

public final class DaggerPOSBuilder_Component implements POSBuilder.Component {
  /**
   * Kept for values read straight from the parent rather than through a provider: context() and,
   * during injection, context and network.
   */
  private final POSBuilder.ParentComponent parentComponent;

  /**
   * Kept so posView returns the very view passed to the builder.
   */
  private final POSView view;

  private Provider<POSView> viewProvider;

  /**
   * Backed by the view itself, so the presenter and the view are one object.
   */
  private Provider<POSInteractor.POSPresenter> presenter$app_releaseProvider;

  private Provider<Components> componentsProvider;

  private Provider<SocketIO> socketIO$app_releaseProvider;

  private Provider<POSRepository> posRepository$app_releaseProvider;

  private Provider<ObjectMapper> objectMapper$app_releaseProvider;

  private Provider<Relay<Optional<V1StaffProfile>>> loggedInStaffRelay$app_releaseProvider;

  private Provider<BehaviorRelay<Boolean>> discardable$app_releaseProvider;

  /**
   * Wraps this component so the router factory can be given the component as a dependency.
   */
  private Provider<POSBuilder.Component> componentProvider;

  private Provider<POSInteractor> interactorProvider;

  private Provider<ScreenStack> screenStack$app_releaseProvider;

  private Provider<POSRouter> router$app_releaseProvider;

  private Provider<String> till$app_releaseProvider;

  private Provider<DateTimeFormatter> timeFormatter$app_releaseProvider;

  private Provider<Context> contextProvider;

  private Provider<String> loggedInStaffId$app_releaseProvider;

  private Provider<MemberInteractor.Listener> memberListener$app_releaseProvider;

  /**
   * Private so construction only happens through Builder.build, after all three inputs are
   * checked.
   */
  private DaggerPOSBuilder_Component(
      POSBuilder.ParentComponent parentComponentParam,
      POSInteractor interactorParam,
      POSView viewParam) {
    this.parentComponent = parentComponentParam;
    this.view = viewParam;
    initialize(parentComponentParam, interactorParam, viewParam);
  }

  public static POSBuilder.Component.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final POSBuilder.ParentComponent parentComponentParam,
      final POSInteractor interactorParam,
      final POSView viewParam) {
    // InstanceFactory returns the same wrapped object on every get().
    this.viewProvider = InstanceFactory.create(viewParam);
    // The view itself acts as the presenter
    this.presenter$app_releaseProvider =
        DoubleCheck.provider((Provider) viewProvider);
    // The parent's components are fetched through an adapter that null-checks on every call;
    // socket, repository, object mapper and till are all derived from it.
    this.componentsProvider = new com_fenletor_pos_ribs_pos_POSBuilder_ParentComponent_components(parentComponentParam);
    // DoubleCheck calls the factory on the first get() only and returns the cached result
    // afterwards, with locking so concurrent first calls still yield one instance.
    this.socketIO$app_releaseProvider = DoubleCheck.provider(POSBuilder_Module_SocketIO$app_releaseFactory.create(componentsProvider));
    this.posRepository$app_releaseProvider = DoubleCheck.provider(POSBuilder_Module_PosRepository$app_releaseFactory.create(componentsProvider));
    this.objectMapper$app_releaseProvider = DoubleCheck.provider(POSBuilder_Module_ObjectMapper$app_releaseFactory.create(componentsProvider));
    // Neither of these two factories takes inputs, so each component instance gets its own
    // logged-in staff relay and discardable relay, shared within the component through
    // DoubleCheck.
    this.loggedInStaffRelay$app_releaseProvider = DoubleCheck.provider(POSBuilder_Module_LoggedInStaffRelay$app_releaseFactory.create());
    this.discardable$app_releaseProvider = DoubleCheck.provider(POSBuilder_Module_Discardable$app_releaseFactory.create());
    // Providers must be assigned before they are passed to another factory, so component and
    // interactor come before the router that depends on them.
    this.componentProvider = InstanceFactory.create((POSBuilder.Component) this);
    this.interactorProvider = InstanceFactory.create(interactorParam);
    this.screenStack$app_releaseProvider = DoubleCheck.provider(POSBuilder_Module_ScreenStack$app_releaseFactory.create(viewProvider));
    // The router needs the component, view, interactor and screen stack; it is built lazily on the
    // first posRouter() call.
    this.router$app_releaseProvider = DoubleCheck.provider(POSBuilder_Module_Router$app_releaseFactory.create(componentProvider, viewProvider, interactorProvider, screenStack$app_releaseProvider));
    this.till$app_releaseProvider = DoubleCheck.provider(POSBuilder_Module_Till$app_releaseFactory.create(componentsProvider));
    this.contextProvider = new com_fenletor_pos_ribs_pos_POSBuilder_ParentComponent_context(parentComponentParam);
    this.timeFormatter$app_releaseProvider =
        DoubleCheck.provider(
            POSBuilder_Module_TimeFormatter$app_releaseFactory.create(contextProvider));
    // Because DoubleCheck caches the result, the staff id string is fixed at its first request;
    // later values pushed into the relay do not change what loggedInStaffId() returns.
    this.loggedInStaffId$app_releaseProvider = DoubleCheck.provider(POSBuilder_Module_LoggedInStaffId$app_releaseFactory.create(loggedInStaffRelay$app_releaseProvider));
    // The member listener is derived from the POS interactor given to the builder.
    this.memberListener$app_releaseProvider = DoubleCheck.provider(POSBuilder_Module_MemberListener$app_releaseFactory.create(interactorProvider));
  }

  /**
   * Fills whatever instance is passed, which need not be the interactor given to the builder.
   */
  @Override
  public void inject(POSInteractor interactor) {
    injectPOSInteractor(interactor);
  }

  @Override
  public POSRouter posRouter() {
    return router$app_releaseProvider.get();
  }

  @Override
  public String till() {
    return till$app_releaseProvider.get();
  }

  @Override
  public ScreenStack screenStack() {
    return screenStack$app_releaseProvider.get();
  }

  @Override
  public POSRepository posRepository() {
    return posRepository$app_releaseProvider.get();
  }

  @Override
  public DateTimeFormatter timeFormatter() {
    return timeFormatter$app_releaseProvider.get();
  }

  @Override
  public String loggedInStaffId() {
    return loggedInStaffId$app_releaseProvider.get();
  }

  @Override
  public ObjectMapper objectMapper() {
    return objectMapper$app_releaseProvider.get();
  }

  @Override
  public BehaviorRelay<Boolean> discardable() {
    return discardable$app_releaseProvider.get();
  }

  @Override
  public MemberInteractor.Listener memberListener() {
    return memberListener$app_releaseProvider.get();
  }

  /**
   * Reads the parent's context on each call instead of caching it, throwing NullPointerException
   * if the parent returns null.
   */
  @Override
  public Context context() {
    return Preconditions.checkNotNull(
        parentComponent.context(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public POSView posView() {
    return view;
  }

  @Override
  public SocketIO socketIO() {
    return socketIO$app_releaseProvider.get();
  }

  /**
   * The presenter is set twice, once into the RIBs base field and once into POSInteractor's own
   * field; both get the same cached view.
   */
  private POSInteractor injectPOSInteractor(POSInteractor instance) {
    Interactor_MembersInjector.injectPresenter(
        instance, presenter$app_releaseProvider.get());
    POSInteractor_MembersInjector.injectPresenter(
        instance, presenter$app_releaseProvider.get());
    POSInteractor_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            parentComponent.context(),
            "Cannot return null from a non-@Nullable component method"));
    POSInteractor_MembersInjector.injectSocketIO(
        instance, socketIO$app_releaseProvider.get());
    POSInteractor_MembersInjector.injectPosRepository(
        instance, posRepository$app_releaseProvider.get());
    POSInteractor_MembersInjector.injectObjectMapper(
        instance, objectMapper$app_releaseProvider.get());
    POSInteractor_MembersInjector.injectLoggedInStaff(
        instance, loggedInStaffRelay$app_releaseProvider.get());
    // The network is fetched only here, straight from the parent, with the same null check as the
    // context.
    POSInteractor_MembersInjector.injectNetwork(
        instance,
        Preconditions.checkNotNull(
            parentComponent.network(),
            "Cannot return null from a non-@Nullable component method"));
    POSInteractor_MembersInjector.injectDiscardable(
        instance, discardable$app_releaseProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null at once; build throws IllegalStateException if any of the three was
   * never set, and a setter called twice keeps the last value.
   */
  private static final class Builder implements POSBuilder.Component.Builder {
    private POSBuilder.ParentComponent parentComponent;

    private POSInteractor interactor;

    private POSView view;

    @Override
    public Builder interactor(POSInteractor interactor) {
      this.interactor = Preconditions.checkNotNull(interactor);
      return this;
    }

    @Override
    public Builder view(POSView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder parentComponent(POSBuilder.ParentComponent parentComponent) {
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    @Override
    public POSBuilder.Component build() {
      Preconditions.checkBuilderRequirement(interactor, POSInteractor.class);
      Preconditions.checkBuilderRequirement(view, POSView.class);
      Preconditions.checkBuilderRequirement(parentComponent, POSBuilder.ParentComponent.class);
      return new DaggerPOSBuilder_Component(parentComponent, interactor, view);
    }
  }

  /**
   * Adapts the parent's components() to a Provider without caching, so each get() asks the parent
   * again and fails on null.
   */
  private static class com_fenletor_pos_ribs_pos_POSBuilder_ParentComponent_components implements Provider<Components> {
    private final POSBuilder.ParentComponent parentComponent;

    com_fenletor_pos_ribs_pos_POSBuilder_ParentComponent_components(POSBuilder.ParentComponent parentComponent) {
      this.parentComponent = parentComponent;
    }

    @Override
    public Components get() {
      return Preconditions.checkNotNull(parentComponent.components(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for the parent's context, feeding the time formatter factory.
   */
  private static class com_fenletor_pos_ribs_pos_POSBuilder_ParentComponent_context implements Provider<Context> {
    private final POSBuilder.ParentComponent parentComponent;

    com_fenletor_pos_ribs_pos_POSBuilder_ParentComponent_context(POSBuilder.ParentComponent parentComponent) {
      this.parentComponent = parentComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(parentComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
