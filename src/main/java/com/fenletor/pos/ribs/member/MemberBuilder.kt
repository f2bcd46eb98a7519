/*
 * Builds the member screen's RIB by inflating its view, creating a new interactor and passing
 * both, with the title and mode, into a Dagger component whose module constructs the router. The
 * host supplies the POS view, context, listener and socket through ParentComponent. The built
 * component in turn serves as the parent of the message dialog builder, so the member RIB can open
 * dialogs without further wiring.
 */
package com.fenletor.pos.ribs.member

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import com.fenletor.pos.R
import com.fenletor.pos.core.SocketIO
import com.fenletor.pos.ribs.message_dialog.MessageDialogBuilder
import com.fenletor.pos.ribs.pos.POSView
import dagger.Binds
import dagger.BindsInstance
import dagger.Provides
import javax.inject.Named
import javax.inject.Qualifier
import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.jvm.JvmStatic

class MemberBuilder(dependency: MemberBuilder.ParentComponent)
	: ViewBuilder<MemberView, MemberRouter, MemberBuilder.ParentComponent>(dependency) {

	/**
	 * Each call inflates a fresh view and interactor and builds a new Dagger component, so no
	 * state is shared between routers built by one builder; title may be null.
	 */
	fun build(parentViewGroup: ViewGroup, title: String?, mode: MemberInteractor.Mode): MemberRouter {
		val view = createView(parentViewGroup)
		val interactor = MemberInteractor()
		return DaggerMemberBuilder_Component
			.builder()
			.parentComponent(dependency)
			.view(view)
			.interactor(interactor)
			.title(title)
			.mode(mode)
			.build()
			.memberRouter()
	}

	/**
	 * The view is inflated without attaching to the parent, and the cast throws ClassCastException
	 * if the layout's root is not a MemberView.
	 */
	override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): MemberView =
		inflater.inflate(R.layout.rib_member, parentViewGroup, false) as MemberView

	interface ParentComponent {
		fun posView(): POSView
		fun context(): Context
		fun memberListener(): MemberInteractor.Listener
		fun socketIO(): SocketIO
	}

	/**
	 * Extending MessageDialogBuilder.ParentComponent lets the router provider below pass this same
	 * component to MessageDialogBuilder.
	 */
	@dagger.Component(dependencies = [MemberBuilder.ParentComponent::class], modules = [Module::class])
	interface Component: InteractorBaseComponent<MemberInteractor>,
		MessageDialogBuilder.ParentComponent,
		BuilderComponent {
		@dagger.Component.Builder
		interface Builder {
			@BindsInstance
			fun interactor(interactor: MemberInteractor): Builder
			@BindsInstance
			fun view(view: MemberView): Builder
			fun parentComponent(component: MemberBuilder.ParentComponent): Builder
			@BindsInstance
			fun title(@Named("title") title: String?): Builder
			@BindsInstance
			fun mode(mode: MemberInteractor.Mode): Builder
			fun build(): Component
		}
	}

	@dagger.Module
	abstract class Module {
		companion object {
			/**
			 * The router receives the component twice: once as its own component and once wrapped
			 * in a new MessageDialogBuilder.
			 */
			@Provides @JvmStatic
			internal fun router(
				component: MemberBuilder.Component,
				view: MemberView,
				interactor: MemberInteractor,
				posView: POSView
			) = MemberRouter(view, interactor, component,
				posView,
				MessageDialogBuilder(component)
			)
		}

		/**
		 * The inflated view is also exposed as the presenter, which only compiles while MemberView
		 * implements MemberPresenter.
		 */
		@Binds
		internal abstract fun presenter(rootView: MemberView): MemberInteractor.MemberPresenter
	}

	interface BuilderComponent {
		fun memberRouter(): MemberRouter
	}

	@Scope
	@Retention(AnnotationRetention.BINARY)
	annotation class MemberScope

	@Qualifier
	@Retention(AnnotationRetention.BINARY)
	annotation class MemberInternal

}
