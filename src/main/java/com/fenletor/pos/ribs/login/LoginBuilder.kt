/*
 * Builds the Login router through a Dagger component. build() creates a new LoginInteractor, binds
 * it into the component together with the mandatory flag and listener, and returns the router the
 * component provides. The component draws context, socket and POS view from the parent. It also
 * serves as parent component for the Numpad and MessageDialog builders that the router receives.
 */
package com.fenletor.pos.ribs.login

import android.content.Context

import com.uber.rib.core.Builder
import com.uber.rib.core.EmptyPresenter
import com.uber.rib.core.InteractorBaseComponent
import com.fenletor.pos.core.SocketIO
import com.fenletor.pos.ribs.message_dialog.MessageDialogBuilder
import com.fenletor.pos.ribs.numpad.NumpadBuilder
import com.fenletor.pos.ribs.pos.POSView

import dagger.BindsInstance
import dagger.Provides

import javax.inject.Named
import javax.inject.Qualifier
import javax.inject.Scope

import kotlin.jvm.JvmStatic

class LoginBuilder(
    dependency: ParentComponent,
) : Builder<LoginRouter, LoginBuilder.ParentComponent>(dependency) {

    /**
     * These provision methods are what the component takes as its dependency; posView() is the
     * source of the POSView passed to router().
     */
    interface ParentComponent {
        fun context(): Context
        fun socketIO(): SocketIO
        fun posView(): POSView
    }

    @Scope
    @Retention(AnnotationRetention.BINARY)
    annotation class LoginScope

    fun build(
        isMandatory: Boolean,
        listener: LoginInteractor.Listener
    ): LoginRouter {
        // The interactor is created outside Dagger and bound as an instance, so every
        // LoginInteractor injection in this component gets this same object.
        val interactor = LoginInteractor()
        return DaggerLoginBuilder_Component.builder()
            .parentComponent(dependency)
            .interactor(interactor)
            .isMandatory(isMandatory)
            .listener(listener)
            .build()
            .loginRouter()
    }

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    internal annotation class LoginInternal

    @dagger.Component(
        modules = [ Module::class ],
        dependencies = [ ParentComponent::class ]
    )
    /**
     * The component passes itself to NumpadBuilder and MessageDialogBuilder in router(), so it
     * must implement both of their ParentComponent interfaces.
     */
    interface Component : InteractorBaseComponent<LoginInteractor>, BuilderComponent,
        NumpadBuilder.ParentComponent, MessageDialogBuilder.ParentComponent {

        @dagger.Component.Builder
        interface Builder {
            /**
             * This is a dependency rather than a bound instance, and it must be set before
             * build().
             */
            fun parentComponent(component: ParentComponent): Builder
            @BindsInstance
            fun interactor(interactor: LoginInteractor): Builder
            @BindsInstance
            fun listener(listener: LoginInteractor.Listener): Builder
            @BindsInstance
            fun isMandatory(@Named("isMandatory") isMandatory: Boolean): Builder

            fun build(): Component
        }
    }

    interface BuilderComponent {
        fun loginRouter(): LoginRouter
    }

    @dagger.Module
    abstract class Module {

        @dagger.Module
        companion object {

            @Provides
            @JvmStatic
            internal fun presenter(): EmptyPresenter {
                return EmptyPresenter()
            }

            @Provides
            @JvmStatic
            internal fun router(
                component: Component,
                interactor: LoginInteractor,
                posView: POSView,
            ): LoginRouter {
                // The same component instance becomes the parent of both child builders.
                return LoginRouter(
                    interactor,
                    component,
                    posView,
                    NumpadBuilder(component),
                    MessageDialogBuilder(component),
                )
            }
        }
    }
}
