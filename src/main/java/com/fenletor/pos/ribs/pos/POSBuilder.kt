/*
 * Builds the POS screen. It inflates the rib_pos layout, creates a POSInteractor and assembles a
 * Dagger component from the parent dependency, the view and the interactor; the component's
 * posRouter() then returns the router. The same component is also the parent component for the
 * Login, MessageDialog, DineIn and Member builders, so those child screens draw their dependencies
 * from it. The module supplies services taken from Components, a scope-wide logged-in staff relay
 * and values derived from it, formatters, and the router with its ScreenStack and child screens.
 */
package com.fenletor.pos.ribs.pos

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import com.ralvato.extensions.None
import com.ralvato.extensions.Optional
import com.ralvato.extensions.getValue
import com.ralvato.ribsextensions.extensions.ScreenStack
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import com.fenletor.pos.R
import com.fenletor.pos.core.Components
import com.fenletor.pos.core.ObjectMapper
import com.fenletor.pos.core.POSRepository
import com.fenletor.pos.core.SocketIO
import com.fenletor.pos.model.v1.V1StaffProfile
import com.fenletor.pos.ribs.dine_in.DineInBuilder
import com.fenletor.pos.ribs.dine_in.DineInScreen
import com.fenletor.pos.ribs.login.LoginBuilder
import com.fenletor.pos.ribs.member.MemberBuilder
import com.fenletor.pos.ribs.member.MemberInteractor
import com.fenletor.pos.ribs.member.MemberScreen
import com.fenletor.pos.ribs.message_dialog.MessageDialogBuilder
import com.fenletor.pos.ribs.network_monitor.Network
import dagger.Binds
import dagger.BindsInstance
import dagger.Provides
import io.reactivex.Observable
import java.util.Locale
import javax.inject.Named
import javax.inject.Qualifier
import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.jvm.JvmStatic
import org.threeten.bp.format.DateTimeFormatter

class POSBuilder(dependency: ParentComponent) : ViewBuilder<POSView, POSRouter, POSBuilder.ParentComponent>(dependency) {

	/**
	 * The view, the interactor and the parent component must all be set before build(), or Dagger
	 * cannot satisfy the component.
	 */
	fun build(parentViewGroup: ViewGroup): POSRouter {
		val view = createView(parentViewGroup)
		val interactor = POSInteractor()
		val component =	DaggerPOSBuilder_Component.builder()
			.parentComponent(dependency)
			.view(view)
			.interactor(interactor)
			.build()

		return component.posRouter()
	}

	/**
	 * Passing false for attachToRoot means parentViewGroup only supplies layout params; the
	 * inflated view is not added to the parent here.
	 */
	override fun	inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup) = inflater.inflate(R.layout.rib_pos, parentViewGroup, false) as POSView

	/**
	 * Lists what the host must provide: a Context, the shared Components, and a stream of Network
	 * values.
	 */
	interface	ParentComponent {

		fun	context(): Context

		fun	components(): Components
		fun	network(): Observable<Network>
	}

	@POSScope
	@dagger.Component(dependencies = [ParentComponent::class], modules = [Module::class])
	interface	Component
	: 	InteractorBaseComponent<POSInteractor>, BuilderComponent,
		LoginBuilder.ParentComponent, MessageDialogBuilder.ParentComponent, DineInBuilder.ParentComponent, MemberBuilder.ParentComponent
	{

		@dagger.Component.Builder
		interface	Builder {

			@BindsInstance
			fun	view(view: POSView): Builder

			@BindsInstance
			fun	interactor(interactor: POSInteractor): Builder

			fun	parentComponent(component: ParentComponent): Builder

			fun	build(): Component
		}
	}

	interface	BuilderComponent {

		fun	posRouter(): POSRouter
	}

	@dagger.Module
	abstract class Module {

		@Binds
		internal abstract fun	presenter(view: POSView): POSInteractor.POSPresenter

		@dagger.Module
		companion object {

			@JvmStatic
			@Provides
			internal fun	screenStack(view: POSView) = ScreenStack(view.container)

			@JvmStatic
			@Provides
			internal fun	objectMapper(components: Components): ObjectMapper = components.objectMapper

			@JvmStatic
			@Provides
			internal fun	socketIO(components: Components): SocketIO = components.socketIO

			@JvmStatic
			@Provides
			internal fun	posRepository(components: Components): POSRepository = components.posRepository

			/**
			 * POSScope gives one relay per component, so every consumer shares the same logged-in
			 * state; the relay starts at None, meaning no staff is set yet.
			 */
			@POSScope
			@JvmStatic
			@Provides
			internal fun	loggedInStaffRelay(): Relay<Optional<V1StaffProfile>> = BehaviorRelay.createDefault(None)
			@JvmStatic
			@Provides
			internal fun	loggedInStaff(loggedInStaffRelay: Relay<Optional<V1StaffProfile>>): Observable<Optional<V1StaffProfile>> = loggedInStaffRelay.hide()
			@JvmStatic
			@Provides
			@Named("loggedInStaffId")
			internal fun loggedInStaffId(loggedInStaffRelay: Relay<Optional<V1StaffProfile>>): String = loggedInStaffRelay.blockingFirst().let { requireNotNull(it.getValue()) }.id

			@JvmStatic
			@Provides
			@Named("discardable")
			internal fun	discardable(): BehaviorRelay<Boolean> = BehaviorRelay.createDefault(true)

			@JvmStatic
			@Provides
			@Named("till")
			internal fun	till(components: Components): String = components.till

			@JvmStatic
			@Provides
			@Named("timeFormatter")
			internal fun	timeFormatter(context: Context): DateTimeFormatter = DateTimeFormatter.ofPattern(context.getString(R.string.pos_time_format), Locale.ENGLISH)

			@JvmStatic
			@Provides
			internal fun memberListener(interactor: POSInteractor): MemberInteractor.Listener = interactor.MemberListener()

			@JvmStatic
			@Provides
			internal fun	router(
				component: Component,
				view: POSView,
				interactor: POSInteractor,
				screenStack: ScreenStack
			) = POSRouter(
					view,
					interactor,
					component,
					LoginBuilder(component),
					MessageDialogBuilder(component),
					screenStack,
					DineInScreen(
						DineInBuilder(component)
					),
					MemberScreen(
						MemberBuilder(component)
					).also {
						// This MemberScreen starts in Search mode, unlike
						// OrderRouter.attachMember, which sets Ordering mode.
						it.mode = MemberInteractor.Mode.Search
					}
				)
		}
	}

	/**
	 * BINARY retention keeps the annotation in the compiled classes, where Dagger's annotation
	 * processing can see it.
	 */
	@Retention(AnnotationRetention.BINARY)
	@Scope
	annotation class POSScope

	@Retention(AnnotationRetention.BINARY)
	@Qualifier
	annotation class POSInternal
}
