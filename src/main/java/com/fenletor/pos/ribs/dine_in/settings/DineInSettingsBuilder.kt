/*
 * Assembles the dine-in settings screen. build inflates the view and creates a bare interactor,
 * then hands both to a Dagger component along with the sort options, the current sorting, the zone
 * names and the current zone. The component also draws the listener from the parent. The module
 * binds the view as the interactor's presenter and builds the router from the view, the interactor
 * and the component itself, which can inject the interactor. Only the router is returned, so
 * callers reach the view and interactor through it.
 */
package com.fenletor.pos.ribs.dine_in.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import com.fenletor.pos.R
import com.fenletor.pos.ribs.dine_in.DineInInteractor
import dagger.Binds
import dagger.BindsInstance
import dagger.Provides
import javax.inject.Named
import javax.inject.Qualifier
import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.jvm.JvmStatic

class DineInSettingsBuilder(dependency: ParentComponent)
    : ViewBuilder<DineInSettingsView, DineInSettingsRouter, DineInSettingsBuilder.ParentComponent>(dependency) {

    /**
     * Each call makes a fresh view, interactor and component, so two built screens share nothing.
     */
    fun build(
        parentViewGroup: ViewGroup,
        sortBy: Array<DineInInteractor.Sorting>,
        selectedSorting: DineInInteractor.Sorting,
        zones: Array<String>,
        selectedZone: String
    ): DineInSettingsRouter {
        val view = createView(parentViewGroup)
        val interactor = DineInSettingsInteractor()

        return DaggerDineInSettingsBuilder_Component.builder()
            .parentComponent(dependency)
            .view(view)
            .interactor(interactor)
            .sortBy(sortBy)
            .selectedSorting(selectedSorting)
            .zones(zones)
            .selectedZone(selectedZone)
            .build()
            .dineinsettingsRouter()
    }

    /**
     * attachToRoot is false, so the parent supplies only layout params; the cast throws if the
     * layout's root is not a DineInSettingsView.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): DineInSettingsView
            = inflater.inflate(R.layout.rib_dinein_settings, parentViewGroup, false) as DineInSettingsView

    /**
     * The parent must expose the listener, because that is what fills the interactor's listener
     * field.
     */
    interface ParentComponent {
        fun dineInSettingsListener(): DineInSettingsInteractor.Listener
    }

    @dagger.Module
    abstract class Module {

        @Binds
        internal abstract fun presenter(view: DineInSettingsView): DineInSettingsInteractor.DineInSettingsPresenter

        @dagger.Module
        companion object {

            @Provides
            @JvmStatic
            internal fun router(component: Component, view: DineInSettingsView, interactor: DineInSettingsInteractor):
                    DineInSettingsRouter = DineInSettingsRouter(view, interactor, component)
        }

    }

    @dagger.Component(dependencies = [ParentComponent::class], modules = [Module::class])
    interface Component
        : InteractorBaseComponent<DineInSettingsInteractor>, BuilderComponent {

        @dagger.Component.Builder
        interface Builder {
            @BindsInstance
            fun interactor(interactor: DineInSettingsInteractor): Builder
            @BindsInstance
            fun view(view: DineInSettingsView): Builder
            /**
             * These Named strings must match the qualifiers on the interactor's fields exactly, or
             * Dagger finds no binding for those fields.
             */
            @BindsInstance
            fun sortBy(@Named("sortBy") sortBy: Array<DineInInteractor.Sorting>): Builder
            @BindsInstance
            fun selectedSorting(@Named("selectedSorting") selectedSorting: DineInInteractor.Sorting): Builder
            @BindsInstance
            fun zones(@Named("zones") zones: Array<String>): Builder
            @BindsInstance
            fun selectedZone(@Named("selectedZone") selectedZone: String): Builder

            fun parentComponent(component: ParentComponent): Builder
            fun build(): Component
        }
    }

    interface BuilderComponent {
        fun dineinsettingsRouter(): DineInSettingsRouter
    }

    @Scope
    @Retention(AnnotationRetention.BINARY)
    annotation class DineInSettingsScope

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class DineInSettingsInternal
}
