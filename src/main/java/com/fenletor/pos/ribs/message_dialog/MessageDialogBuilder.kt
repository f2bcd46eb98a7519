/*
 * Creates the message dialog's view, interactor and router and wires them through a Dagger
 * component. The caller's strings and listener are bound as instances, and the component injects
 * them into the interactor's fields. The module binds the view as the interactor's presenter. The
 * returned router holds the view and interactor together.
 */
package com.fenletor.pos.ribs.message_dialog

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
import kotlin.annotation.AnnotationRetention
import kotlin.jvm.JvmStatic

class MessageDialogBuilder(dependency: ParentComponent) : ViewBuilder<MessageDialogView, MessageDialogRouter, MessageDialogBuilder.ParentComponent>(dependency) {

    fun build(parentViewGroup: ViewGroup,
              title: String,
              message: String?,
              negativeTitle: String?,
              positiveTitle: String,
              listener: MessageDialogInteractor.Listener): MessageDialogRouter {

        // createView calls inflateView below, so the view exists before the component that binds
        // it is built.
        val view = createView(parentViewGroup)
        // The interactor is created here and bound as an instance, so the component and router use
        // this one object.
        val interactor = MessageDialogInteractor()
        val component =
            DaggerMessageDialogBuilder_Component
                .builder()
                .parentComponent(dependency)
                .view(view)
                .interactor(interactor)
                .title(title)
                .message(message)
                .negativeTitle(negativeTitle)
                .positiveTitle(positiveTitle)
                .messageDialogListener(listener)
                .build()

        return component.messagedialogRouter()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): MessageDialogView {
        // The view is inflated without being attached to the parent; the layout root must be a
        // MessageDialogView or the cast throws.
        return inflater.inflate(R.layout.rib_messagedialog, parentViewGroup, false) as MessageDialogView
    }

    @dagger.Component(modules = [Module::class], dependencies = [ParentComponent::class])
    interface Component : InteractorBaseComponent<MessageDialogInteractor>, BuilderComponent {

        @dagger.Component.Builder
        interface Builder {
            @BindsInstance
            fun interactor(interactor: MessageDialogInteractor): Builder

            @BindsInstance
            fun view(view: MessageDialogView): Builder

            @BindsInstance
            fun messageDialogListener(messageDialogListener: MessageDialogInteractor.Listener): Builder

            @BindsInstance
            fun title(@Named("title") title: String): Builder

            /**
             * message and negativeTitle accept null; a null or empty negativeTitle later hides the
             * negative button.
             */
            @BindsInstance
            fun message(@Named("message") message: String?): Builder

            @BindsInstance
            fun negativeTitle(@Named("negativeTitle") negativeTitle: String?): Builder

            @BindsInstance
            fun positiveTitle(@Named("positiveTitle") positiveTitle: String): Builder

            /**
             * This satisfies the component dependency rather than binding an instance, and build
             * throws if it was not supplied.
             */
            fun parentComponent(component: ParentComponent): Builder

            fun build(): Component
        }
    }

    interface ParentComponent

    @dagger.Module
    abstract class Module {

        /**
         * The view is exposed as the presenter, so the interactor's presenter and the router's
         * view are the same object.
         */
        @Binds
        internal abstract fun presenter(view: MessageDialogView): MessageDialogInteractor.MessageDialogPresenter

        @dagger.Module
        companion object {

            @Provides
            @JvmStatic
            internal fun router(component: Component, view: MessageDialogView, interactor: MessageDialogInteractor): MessageDialogRouter {
                return MessageDialogRouter(view, interactor, component)
            }
        }
    }

    interface BuilderComponent {

        fun messagedialogRouter(): MessageDialogRouter
    }

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    internal annotation class MessageDialogInternal

    @Scope
    @Retention(AnnotationRetention.BINARY)
    internal annotation class MessageDialogScope
}
