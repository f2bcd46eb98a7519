/*
 * Builds the numpad screen. It inflates the view, creates a bare interactor, and passes both to a
 * Dagger component along with the parent dependency, title, subtitle, mandatory flag and listener.
 * The module makes the view act as the interactor's presenter and builds the router from the
 * component, view and interactor. The @Named strings on the builder methods must match the
 * qualifiers on the interactor's fields.
 */
package com.fenletor.pos.ribs.numpad

import android.view.LayoutInflater
import android.view.ViewGroup
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import com.fenletor.pos.R
import dagger.Binds
import dagger.BindsInstance
import dagger.Provides
import javax.inject.Named
import javax.inject.Qualifier
import javax.inject.Scope
import kotlin.jvm.JvmStatic

class NumpadBuilder constructor(dependency: ParentComponent) : ViewBuilder<NumpadView,
        NumpadRouter, NumpadBuilder.ParentComponent>(dependency) {

    fun build( parentViewGroup: ViewGroup,
    title          : String,
    subTitle       : String?,
    isMandatory    : Boolean,
    listener       : NumpadInteractor.Listener
    ): NumpadRouter {
        // The view is inflated first because the component takes it as a bound instance.
        val view = createView(parentViewGroup)
        // The interactor gets no constructor arguments; its fields are filled from this
        // component's bindings.
        val interactor = NumpadInteractor()
        // Dagger's build() fails if a required instance setter was skipped; subTitle is the
        // nullable one.
        val component = DaggerNumpadBuilder_Component.builder()
            .parentComponent(dependency)
            .view(view)
            .interactor(interactor)
            .title(title)
            .subTitle(subTitle)
            .isMandatory(isMandatory)
            .numpadListener(listener)
            .build()
        return component.numpadRouter()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): NumpadView {
        // attachToRoot is false, so the view comes back unattached; the cast fails unless the
        // layout's root is a NumpadView.
        return inflater.inflate(R.layout.rib_numpad, parentViewGroup, false) as NumpadView
    }

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class NumpadInternal

    @Scope
    @Retention(AnnotationRetention.BINARY)
    annotation class NumpadScope

    @dagger.Module
    abstract class Module {

        /**
         * The view implements the presenter interface, so the interactor talks to the view
         * directly.
         */
        @Binds
        internal abstract fun presenter(view: NumpadView): NumpadInteractor.NumpadPresenter

        @dagger.Module
        companion object {

            @Provides
            @JvmStatic
            internal fun router(component: Component,
                                view: NumpadView,
                                interactor: NumpadInteractor): NumpadRouter {
                return NumpadRouter(
                    view,
                    interactor,
                    component
                )
            }
        }
    }

    /**
     * ParentComponent declares no provisions, so every binding comes from the builder instances or
     * the Module.
     */
    @dagger.Component(dependencies = [ParentComponent::class], modules = [Module::class])
    interface Component : InteractorBaseComponent<NumpadInteractor>, BuilderComponent {

        @dagger.Component.Builder
        interface Builder {

            @BindsInstance
            fun view(view: NumpadView): Builder

            @BindsInstance
            fun interactor(interactor: NumpadInteractor): Builder

            /**
             * This sets the component dependency and is not a bound instance, so it carries no
             * qualifier.
             */
            fun parentComponent(component: ParentComponent): Builder

            @BindsInstance
            fun title(@Named("title") title: String): Builder

            @BindsInstance
            fun subTitle(@Named("subTitle") subTitle: String?): Builder

            @BindsInstance
            fun isMandatory(@Named("isMandatory") isMandatory: Boolean): Builder

            @BindsInstance
            fun numpadListener(numpadListener: NumpadInteractor.Listener): Builder

            fun build(): Component
        }
    }

    interface ParentComponent

    interface BuilderComponent {
        /**
         * This exposes the router from the component, which is how build() returns it.
         */
        fun numpadRouter(): NumpadRouter
    }
}
