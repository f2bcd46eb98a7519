/*
 * Sets up the dine-in screen with Dagger. build inflates the view, creates the interactor and
 * passes both, together with the parent component, to a generated component that returns the
 * router. The module makes the view serve as the interactor's presenter and builds the router with
 * child builders for the message dialog, numpad, settings and order screens. It also gives those
 * children the interactor's inner listener objects. Two scoped relays hold the chosen zone and the
 * sort order; each is shared within one component and published as a read-only Observable under a
 * name.
 */
package com.fenletor.pos.ribs.dine_in

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import com.ralvato.ribsextensions.extensions.ScreenStack
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import com.fenletor.pos.R
import com.fenletor.pos.core.ObjectMapper
import com.fenletor.pos.core.POSRepository
import com.fenletor.pos.core.SocketIO
import com.fenletor.pos.ribs.dine_in.settings.DineInSettingsBuilder
import com.fenletor.pos.ribs.dine_in.settings.DineInSettingsInteractor
import com.fenletor.pos.ribs.message_dialog.MessageDialogBuilder
import com.fenletor.pos.ribs.numpad.NumpadBuilder
import com.fenletor.pos.ribs.order.OrderBuilder
import com.fenletor.pos.ribs.order.OrderInteractor
import com.fenletor.pos.ribs.pos.POSView
import dagger.Binds
import dagger.BindsInstance
import dagger.Provides
import io.reactivex.Observable
import javax.inject.Named
import javax.inject.Qualifier
import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.jvm.JvmStatic
import org.threeten.bp.format.DateTimeFormatter

class DineInBuilder(dependency: ParentComponent) : ViewBuilder<DineInView, DineInRouter, DineInBuilder.ParentComponent>(dependency) {


  /**
   * Builds a new [DineInRouter].
   *
   * @param parentViewGroup parent view group that this router's view will be added to.
   * @return a new [DineInRouter].
   */
  fun build(parentViewGroup: ViewGroup): DineInRouter {
    // Each call makes a new view, interactor and component, so routers from separate builds share
    // no state, including the scoped relays.
    val view = createView(parentViewGroup)
    val interactor = DineInInteractor()
    val component = DaggerDineInBuilder_Component.builder()
        .parentComponent(dependency)
        .view(view)
        .interactor(interactor)
        .build()
    return component.dineinRouter()
  }

  override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): DineInView {
    // attachToRoot is false, so the view is returned unattached and parentViewGroup only supplies
    // its layout params.
    return inflater.inflate(R.layout.rib_dinein, parentViewGroup, false) as DineInView
  }

  interface ParentComponent {
    fun context(): Context
    fun posRepository(): POSRepository
    fun socketIO(): SocketIO
    fun objectMapper(): ObjectMapper
    fun screenStack(): ScreenStack
    @Named("discardable") fun discardable(): BehaviorRelay<Boolean>
    @Named("loggedInStaffId") fun loggedInStaffId(): String
    @Named("till") fun till(): String
    @Named("timeFormatter") fun timeFormatter(): DateTimeFormatter
    fun posView(): POSView
  }

  @dagger.Module
  abstract class Module {

    /**
     * The view is bound as the presenter, so when the interactor talks to its presenter it is
     * talking to the same DineInView object that was handed to the component builder.
     */
    @Binds
    internal abstract fun presenter(view: DineInView): DineInInteractor.DineInPresenter

    @dagger.Module
    companion object {

      @Provides
      @JvmStatic
      internal fun router(
          component: Component,
          view: DineInView,
          interactor: DineInInteractor,
          posView: POSView,
          screenStack: ScreenStack
      ): DineInRouter {
        // Every child builder receives this same component as its dependency. This works because
        // Component extends each child's ParentComponent.
        return DineInRouter(
            view,
            interactor,
            component,
            posView,
            MessageDialogBuilder(component),
            NumpadBuilder(component),
            DineInSettingsBuilder(component),
            screenStack,
            OrderBuilder(component)
        )
      }

      @Provides
      @JvmStatic
      internal fun orderListener(interactor: DineInInteractor): OrderInteractor.Listener {
        // OrderListener is an inner class of the interactor, so callbacks from the order child act
        // on this screen's interactor instance.
        return interactor.OrderListener()
      }

      @Provides
      @JvmStatic
      internal fun dineInSettingsListener(interactor: DineInInteractor): DineInSettingsInteractor.Listener {
        return interactor.DineInSettingsListener()
      }

      @DineInScope
      @Provides
      @JvmStatic
      internal fun zoneRelay(): Relay<String> {
        // Because of the scope, there is one relay per component. BehaviorRelay starts empty and
        // replays the last zone to each new subscriber, and toSerialized lets several threads call
        // accept.
        return BehaviorRelay.create<String>().toSerialized()
      }

      @Provides
      @JvmStatic
      @Named("zone")
      internal fun zone(zoneRelay: Relay<String>): Observable<String> {
        // hide wraps the relay so that readers of the named zone Observable cannot cast it back
        // and push values.
        return zoneRelay.hide()
      }

      @DineInScope
      @Provides
      @JvmStatic
      internal fun sortByRelay(): Relay<DineInInteractor.Sorting> {
        // The relay starts with TableNo, so a subscriber to sortBy gets a value at once, before
        // any sort has been chosen.
        return BehaviorRelay.createDefault<DineInInteractor.Sorting>(DineInInteractor.Sorting.TableNo).toSerialized()
      }

      @Provides
      @JvmStatic
      @Named("sortBy")
      internal fun sortBy(sortByRelay: Relay<DineInInteractor.Sorting>): Observable<DineInInteractor.Sorting> {
        return sortByRelay.hide()
      }
    }
  }

  @DineInScope
  @dagger.Component(dependencies = [ParentComponent::class], modules = [Module::class])
  interface Component : InteractorBaseComponent<DineInInteractor>, BuilderComponent,
      OrderBuilder.ParentComponent, MessageDialogBuilder.ParentComponent, NumpadBuilder.ParentComponent, DineInSettingsBuilder.ParentComponent {

    @dagger.Component.Builder
    interface Builder {
      @BindsInstance
      fun interactor(interactor: DineInInteractor): Builder

      @BindsInstance
      fun view(view: DineInView): Builder

      fun parentComponent(component: ParentComponent): Builder

      fun build(): Component
    }
  }

  interface BuilderComponent {
    fun dineinRouter(): DineInRouter
  }

  @Scope
  @Retention(AnnotationRetention.BINARY)
  annotation class DineInScope

  @Qualifier
  @Retention(AnnotationRetention.BINARY)
  internal annotation class DineInInternal
}
