/*
 * Wires the order subtree with Dagger: build() creates a fresh OrderInteractor, binds it and the
 * chosen order type into a new Component whose other dependencies come from the parent, and
 * returns the router that component provides. The module creates the router with message-dialog
 * and member children built from this same component, which works because Component also
 * implements their parent interfaces. The member child's listener is an inner object of the same
 * interactor, so member events reach the order interactor that owns the router.
 */
package com.fenletor.pos.ribs.order

import android.content.Context

import com.jakewharton.rxrelay2.BehaviorRelay
import com.ralvato.ribsextensions.extensions.ScreenStack
import com.uber.rib.core.Builder
import com.uber.rib.core.EmptyPresenter
import com.uber.rib.core.InteractorBaseComponent
import com.fenletor.pos.core.ObjectMapper
import com.fenletor.pos.core.POSRepository
import com.fenletor.pos.core.SocketIO
import com.fenletor.pos.ribs.member.MemberBuilder
import com.fenletor.pos.ribs.member.MemberInteractor
import com.fenletor.pos.ribs.member.MemberScreen
import com.fenletor.pos.ribs.message_dialog.MessageDialogBuilder
import com.fenletor.pos.ribs.pos.POSView

import dagger.BindsInstance
import dagger.Provides

import javax.inject.Named
import javax.inject.Qualifier
import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.jvm.JvmStatic

/**
 * The builder class for {@link OrderInteractor}s subtree.
 */
class OrderBuilder(dependency: ParentComponent) :
    Builder<OrderRouter, OrderBuilder.ParentComponent>(dependency) {

    interface ParentComponent {
        fun screenStack(): ScreenStack
        fun context(): Context
        fun posView(): POSView
        @Named("till")
        fun till(): String
        @Named("loggedInStaffId")
        fun loggedInStaffId(): String
        fun objectMapper(): ObjectMapper
        fun posRepository(): POSRepository
        fun socketIO(): SocketIO
        fun orderListener(): OrderInteractor.Listener
        @Named("discardable")
        fun discardable(): BehaviorRelay<Boolean>
    }

    @dagger.Module
    abstract class Module {
        @dagger.Module
        companion object {
            @JvmStatic @Provides
            internal fun presenter(): EmptyPresenter {
                return EmptyPresenter()
            }

            @JvmStatic @Provides
            internal fun router(
                component: Component,
                interactor: OrderInteractor,
                posView: POSView,
                screenStack: ScreenStack
            ): OrderRouter {
                return OrderRouter(
                    interactor,
                    component,
                    posView,
                    MessageDialogBuilder(component),
                    screenStack,
                    MemberScreen(MemberBuilder(component))
                )
            }

            /**
             * Returns a new MemberListener created on the injected interactor, so it is tied to
             * the same interactor the router drives.
             */
            @JvmStatic @Provides
            internal fun memberListener(interactor: OrderInteractor): MemberInteractor.Listener {
                return interactor.MemberListener()
            }
        }
    }

    @dagger.Component(modules = [Module::class], dependencies = [ParentComponent::class])
    interface Component : InteractorBaseComponent<OrderInteractor>, BuilderComponent,
        MemberBuilder.ParentComponent, MessageDialogBuilder.ParentComponent{
        @dagger.Component.Builder
        interface Builder {
            @BindsInstance
            fun interactor(interactor: OrderInteractor): Builder
            @BindsInstance
            fun orderType(orderType: OrderInteractor.OrderType): Builder
            fun parentComponent(component: ParentComponent): Builder
            fun build(): Component
        }
    }

    /**
     * Each call builds a separate interactor and component, so routers from two calls share no
     * order-level state.
     */
    fun build(orderType: OrderInteractor.OrderType): OrderRouter {
        val interactor = OrderInteractor()
        val component = DaggerOrderBuilder_Component.builder()
            .parentComponent(dependency)
            .interactor(interactor)
            .orderType(orderType)
            .build()
        return component.orderRouter()
    }

    /**
     * Exposes the router from the component so build() can fetch it once Dagger has wired the
     * graph.
     */
    interface BuilderComponent {
        fun orderRouter(): OrderRouter
    }

/**
 * Dagger scope for the order.
 */
@Scope
@Retention(AnnotationRetention.BINARY)
annotation class OrderScope

/**
 * Qualifier for order-internal dependencies.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class OrderInternal
}
