/*
 * Wires the root RIB with Dagger. build inflates the root layout, creates the interactor, and
 * hands view, interactor, activity and parent component to the generated component, whose module
 * then creates the router with one child builder each for network monitoring, initialization and
 * POS. The component itself is the parent component of all three children, so they receive
 * whatever it exposes. Inside the root scope one network relay, seeded with Network.None, is
 * shared: the interactor writes to it, and readers get a read-only observable of it.
 */
package com.fenletor.pos.ribs.root

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.RibActivity
import com.uber.rib.core.ViewBuilder
import com.fenletor.pos.R
import com.fenletor.pos.core.Components
import com.fenletor.pos.ribs.initialize.InitializeBuilder
import com.fenletor.pos.ribs.initialize.InitializeInteractor
import com.fenletor.pos.ribs.network_monitor.Network
import com.fenletor.pos.ribs.network_monitor.NetworkMonitorBuilder
import com.fenletor.pos.ribs.network_monitor.NetworkMonitorInteractor
import com.fenletor.pos.ribs.pos.POSBuilder

import dagger.Binds
import dagger.BindsInstance
import dagger.Provides

import io.reactivex.Observable

import javax.inject.Qualifier
import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.jvm.JvmStatic

/** Builder for the {@link RootScope}.  */
class RootBuilder(dependency: ParentComponent) :
    ViewBuilder<RootView, RootRouter, RootBuilder.ParentComponent>(dependency) {
  /**
   * Builds a new [RootRouter].
   *
   * @param parentViewGroup parent view group that this router's view will be added to.
   * @return a new [RootRouter].
   */
  fun build(parentViewGroup: ViewGroup, ribActivity: RibActivity): RootRouter {
    // createView calls inflateView below; the view must exist before the component, since it is
    // bound into it as an instance.
    val view = createView(parentViewGroup)
    val interactor = RootInteractor()
    // DaggerRootBuilder_Component is generated from Component; all four builder calls are needed,
    // because Dagger's generated build throws if a bound instance or the dependency is left unset.
    val component = DaggerRootBuilder_Component.builder()
        .parentComponent(dependency)
        .view(view)
        .interactor(interactor)
        .ribActivity(ribActivity)
        .build()
    return component.rootRouter()
  }

  /**
   * attachToRoot is false so the parent decides when to add the view; the cast holds only if the
   * layout's root element is a RootView.
   */
  override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): RootView =
      inflater.inflate(R.layout.rib_root, parentViewGroup, false) as RootView

  /** The parent Component for [RootBuilder].  */
  interface ParentComponent

  @dagger.Module
  internal abstract class Module {

    /**
     * RootView implements RootPresenter, so the view itself serves as the interactor's presenter.
     */
    @Binds
    internal abstract fun presenter(view: RootView): RootInteractor.RootPresenter

    /**
     * Any request for a Context resolves to the activity passed to build.
     */
    @Binds
    internal abstract fun context(ribActivity: RibActivity): Context

    @dagger.Module
    companion object {

      /**
       * The component is the dependency of every child builder, which works because Component
       * extends each child's ParentComponent.
       */
      @Provides
      @JvmStatic
      internal fun router(
          component: Component,
          view: RootView,
          interactor: RootInteractor): RootRouter =
          RootRouter(
              view,
              interactor,
              component,
              NetworkMonitorBuilder(component),
              InitializeBuilder(component),
              POSBuilder(component))

      /**
       * Unscoped, so each injection point receives a new Components instance.
       */
      @Provides
      @JvmStatic
      internal fun components(): Components = Components()

      /**
       * Scoped to the root, so the interactor and every Observable reader share one relay.
       * BehaviorRelay replays its latest value, so a subscriber sees Network.None until the first
       * update; toSerialized serializes concurrent accept calls.
       */
      @RootScope
      @Provides
      @JvmStatic
      internal fun networkRelay(): Relay<Network> =
          BehaviorRelay.createDefault<Network>(Network.None)
              .toSerialized()

      /**
       * hide exposes the relay only as an Observable, so subscribers cannot push values into it.
       */
      @Provides
      @JvmStatic
      internal fun network(networkRelay: Relay<Network>): Observable<Network> =
          networkRelay.hide()

      /**
       * The listeners are inner classes, so their callbacks act on this same injected interactor's
       * relay and router.
       */
      @Provides
      @JvmStatic
      internal fun networkMonitorListener(interactor: RootInteractor): NetworkMonitorInteractor.Listener =
          interactor.NetworkMonitorListener()

      @Provides
      @JvmStatic
      internal fun initializeListener(interactor: RootInteractor): InitializeInteractor.Listener =
          interactor.InitializeListener()
    }
  }

  /** Builds a new [RootRouter].  */
  interface BuilderComponent {
    fun rootRouter(): RootRouter
  }

  @Scope
  @Retention(AnnotationRetention.BINARY)
  internal annotation class RootScope

  @Qualifier
  @Retention(AnnotationRetention.BINARY)
  internal annotation class RootInternal

  @RootScope
  @dagger.Component(
      modules = [Module::class],
      dependencies = [ParentComponent::class]
  )
  /**
   * Extends each child's ParentComponent so the router provider can pass this component to all
   * three child builders.
   */
  interface Component :
      InteractorBaseComponent<RootInteractor>,
      BuilderComponent,
      NetworkMonitorBuilder.ParentComponent,
      POSBuilder.ParentComponent,
      InitializeBuilder.ParentComponent {

    @dagger.Component.Builder
    interface Builder {
      @BindsInstance
      fun interactor(interactor: RootInteractor): Builder

      @BindsInstance
      fun view(view: RootView): Builder

      @BindsInstance
      fun ribActivity(ribActivity: RibActivity): Builder

      fun parentComponent(component: ParentComponent): Builder

      fun build(): Component
    }
  }
}
