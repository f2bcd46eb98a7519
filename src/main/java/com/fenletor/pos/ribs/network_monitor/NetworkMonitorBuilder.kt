/*
 * Assembles the network monitor. build() creates the interactor, hands it and the parent's
 * dependencies to a Dagger-generated component, and returns the router that this component
 * provides. The parent must expose a Context and a NetworkMonitorInteractor.Listener, which the
 * component injects into the interactor's fields.
 */
package com.fenletor.pos.ribs.network_monitor

import android.content.Context
import com.uber.rib.core.Builder
import com.uber.rib.core.EmptyPresenter
import com.uber.rib.core.InteractorBaseComponent
import dagger.BindsInstance
import dagger.Provides
import javax.inject.Qualifier
import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.jvm.JvmStatic

class NetworkMonitorBuilder(dependency: ParentComponent) :
    Builder<NetworkMonitorRouter, NetworkMonitorBuilder.ParentComponent>(dependency) {
    /**
     * Each call makes a new interactor and component. The interactor is bound as an instance, so
     * the router provider receives that same object.
     */
    fun build(): NetworkMonitorRouter =
        NetworkMonitorInteractor().let { interactor ->
            DaggerNetworkMonitorBuilder_Component
                .builder()
                .parentComponent(dependency)
                .interactor(interactor)
                .build()
                .networkmonitorRouter()
        }

    interface ParentComponent {
        fun context(): Context
        fun networkMonitorListener(): NetworkMonitorInteractor.Listener
    }

    @dagger.Module
    abstract class Module {
        @dagger.Module
        companion object {
            /**
             * The interactor has no view, so it is given an EmptyPresenter.
             */
            @Provides
            @JvmStatic
            internal fun presenter(): EmptyPresenter = EmptyPresenter()

            /**
             * The router is built from the component that provides it, together with the bound
             * interactor instance.
             */
            @Provides
            @JvmStatic
            internal fun router(component: Component, interactor: NetworkMonitorInteractor): NetworkMonitorRouter =
                NetworkMonitorRouter(interactor, component)
        }
    }

    @dagger.Component(dependencies = [ParentComponent::class], modules = [NetworkMonitorBuilder.Module::class])
    interface Component : InteractorBaseComponent<NetworkMonitorInteractor>, BuilderComponent {
        @dagger.Component.Builder
        interface Builder {
            @BindsInstance
            fun interactor(interactor: NetworkMonitorInteractor): Builder

            fun parentComponent(component: ParentComponent): Builder

            fun build(): Component
        }
    }

    interface BuilderComponent {
        fun networkmonitorRouter(): NetworkMonitorRouter
    }

    @Scope
    @Retention(AnnotationRetention.BINARY)
    annotation class NetworkMonitorScope

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class NetworkMonitorInternal
}
