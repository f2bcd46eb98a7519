/*
 * Dagger component that wires one OrderInteractor together with its router, presenter and member
 * listener. The Builder takes the interactor, the parent component and the order type, and refuses
 * to build unless all three are set. The constructor then links the providers in initialize. The
 * presenter, router and member listener are wrapped in DoubleCheck, so each is created once per
 * component and reused. posView and screenStack are read from the parent on every request. inject
 * fills the interactor's fields from these providers and from the parent, and throws
 * NullPointerException if the parent returns null for any of them.
 */
package com.fenletor.pos.ribs.order;

import android.content.Context;

import com.ralvato.ribsextensions.extensions.ScreenStack;
import com.uber.rib.core.EmptyPresenter;
import com.uber.rib.core.Interactor_MembersInjector;
import com.fenletor.pos.core.SocketIO;
import com.fenletor.pos.ribs.member.MemberInteractor;
import com.fenletor.pos.ribs.pos.POSView;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderBuilder_Component implements OrderBuilder.Component {
  /**
   * Source of every dependency this component does not create itself; it is asked again on each
   * request, not snapshotted.
   */
  private final OrderBuilder.ParentComponent parentComponent;

  private Provider<OrderInteractor> interactorProvider;

  /**
   * Kept as a plain field because it is injected into the interactor as given, without a provider.
   */
  private final OrderInteractor.OrderType orderType;

  private Provider<EmptyPresenter> presenter$app_releaseProvider;

  private Provider<OrderBuilder.Component> componentProvider;

  private Provider<POSView> posViewProvider;

  private Provider<ScreenStack> screenStackProvider;

  private Provider<OrderRouter> router$app_releaseProvider;

  private Provider<MemberInteractor.Listener> memberListener$app_releaseProvider;

  private DaggerOrderBuilder_Component(
      OrderBuilder.ParentComponent parentComponentParam,
      OrderInteractor interactorParam,
      OrderInteractor.OrderType orderTypeParam) {
    this.parentComponent = parentComponentParam;
    this.orderType = orderTypeParam;
    // Runs after both fields are set, since the providers built there capture this component and
    // the parent.
    initialize(parentComponentParam, interactorParam, orderTypeParam);
  }

  public static OrderBuilder.Component.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final OrderBuilder.ParentComponent parentComponentParam,
      final OrderInteractor interactorParam,
      final OrderInteractor.OrderType orderTypeParam) {
    // DoubleCheck caches the first result, so every interactor injected by this component gets the
    // same presenter.
    this.presenter$app_releaseProvider =
        DoubleCheck.provider(OrderBuilder_Module_Presenter$app_releaseFactory.create());
    // The component provides itself so the router factory can receive it; InstanceFactory hands
    // back this same object on every get.
    this.componentProvider = InstanceFactory.create((OrderBuilder.Component) this);
    // The interactor passed to the builder is provided unchanged, so the router and the member
    // listener both receive this exact instance.
    this.interactorProvider = InstanceFactory.create(interactorParam);
    this.posViewProvider =
        new com_fenletor_pos_ribs_order_OrderBuilder_ParentComponent_posView(parentComponentParam);
    this.screenStackProvider =
        new com_fenletor_pos_ribs_order_OrderBuilder_ParentComponent_screenStack(parentComponentParam);
    // The router is built lazily on the first orderRouter() call and then cached, so repeated
    // calls return the same router.
    this.router$app_releaseProvider =
        DoubleCheck.provider(
            OrderBuilder_Module_Router$app_releaseFactory.create(
                componentProvider, interactorProvider, posViewProvider, screenStackProvider));
    // Cached like the router, so the listener wraps the same interactor for the component's
    // lifetime.
    this.memberListener$app_releaseProvider =
        DoubleCheck.provider(
            OrderBuilder_Module_MemberListener$app_releaseFactory.create(interactorProvider));
  }

  @Override
  public void inject(OrderInteractor interactor) {
    // The returned instance is ignored because the interactor is filled in place.
    injectOrderInteractor(interactor);
  }

  @Override
  public OrderRouter orderRouter() {
    return router$app_releaseProvider.get();
  }

  @Override
  public MemberInteractor.Listener memberListener() {
    return memberListener$app_releaseProvider.get();
  }

  @Override
  public Context context() {
    // Not cached: each call asks the parent again, and a null from the parent throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        parentComponent.context(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public POSView posView() {
    return Preconditions.checkNotNull(
        parentComponent.posView(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SocketIO socketIO() {
    return Preconditions.checkNotNull(
        parentComponent.socketIO(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Fills the presenter first, then the interactor's own fields. Every value except the order type
   * comes from a provider or from the parent.
   */
  private OrderInteractor injectOrderInteractor(OrderInteractor instance) {
    Interactor_MembersInjector.injectPresenter(
        instance, presenter$app_releaseProvider.get());
    OrderInteractor_MembersInjector.injectListener(
        instance,
        Preconditions.checkNotNull(
            parentComponent.orderListener(),
            "Cannot return null from a non-@Nullable component method"));
    OrderInteractor_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            parentComponent.context(),
            "Cannot return null from a non-@Nullable component method"));
    // No null check is needed here, because the builder has already rejected a null order type.
    OrderInteractor_MembersInjector.injectOrderType(instance, orderType);
    OrderInteractor_MembersInjector.injectSocketIO(
        instance,
        Preconditions.checkNotNull(
            parentComponent.socketIO(),
            "Cannot return null from a non-@Nullable component method"));
    OrderInteractor_MembersInjector.injectTill(
        instance,
        Preconditions.checkNotNull(
            parentComponent.till(),
            "Cannot return null from a non-@Nullable component method"));
    OrderInteractor_MembersInjector.injectLoggedInStaffId(
        instance,
        Preconditions.checkNotNull(
            parentComponent.loggedInStaffId(),
            "Cannot return null from a non-@Nullable component method"));
    OrderInteractor_MembersInjector.injectPosRepository(
        instance,
        Preconditions.checkNotNull(
            parentComponent.posRepository(),
            "Cannot return null from a non-@Nullable component method"));
    OrderInteractor_MembersInjector.injectObjectMapper(
        instance,
        Preconditions.checkNotNull(
            parentComponent.objectMapper(),
            "Cannot return null from a non-@Nullable component method"));
    OrderInteractor_MembersInjector.injectDiscardable(
        instance,
        Preconditions.checkNotNull(
            parentComponent.discardable(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each setter rejects null at once, and build throws IllegalStateException for any value that
   * was never set. Setters may be called in any order or repeated; the last value wins.
   */
  private static final class Builder implements OrderBuilder.Component.Builder {
    private OrderBuilder.ParentComponent parentComponent;

    private OrderInteractor interactor;

    private OrderInteractor.OrderType orderType;

    @Override
    public Builder interactor(OrderInteractor interactor) {
      this.interactor = Preconditions.checkNotNull(interactor);
      return this;
    }

    @Override
    public Builder parentComponent(OrderBuilder.ParentComponent component) {
      this.parentComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder orderType(OrderInteractor.OrderType orderType) {
      this.orderType = Preconditions.checkNotNull(orderType);
      return this;
    }

    @Override
    public OrderBuilder.Component build() {
      Preconditions.checkBuilderRequirement(interactor, OrderInteractor.class);
      Preconditions.checkBuilderRequirement(parentComponent, OrderBuilder.ParentComponent.class);
      Preconditions.checkBuilderRequirement(orderType, OrderInteractor.OrderType.class);
      // All three requirements were checked above, so the constructor always receives non-null
      // arguments.
      return new DaggerOrderBuilder_Component(parentComponent, interactor, orderType);
    }
  }

  /**
   * Adapts the parent's posView() to a Provider, so the router factory gets whatever view the
   * parent returns at the time get runs.
   */
  private static class com_fenletor_pos_ribs_order_OrderBuilder_ParentComponent_posView
      implements Provider<POSView> {
    private final OrderBuilder.ParentComponent parentComponent;

    com_fenletor_pos_ribs_order_OrderBuilder_ParentComponent_posView(
        OrderBuilder.ParentComponent parentComponent) {
      this.parentComponent = parentComponent;
    }

    @Override
    public POSView get() {
      return Preconditions.checkNotNull(
          parentComponent.posView(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for the parent's screen stack; a null from the parent throws on get.
   */
  private static class com_fenletor_pos_ribs_order_OrderBuilder_ParentComponent_screenStack
      implements Provider<ScreenStack> {
    private final OrderBuilder.ParentComponent parentComponent;

    com_fenletor_pos_ribs_order_OrderBuilder_ParentComponent_screenStack(
        OrderBuilder.ParentComponent parentComponent) {
      this.parentComponent = parentComponent;
    }

    @Override
    public ScreenStack get() {
      return Preconditions.checkNotNull(
          parentComponent.screenStack(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
