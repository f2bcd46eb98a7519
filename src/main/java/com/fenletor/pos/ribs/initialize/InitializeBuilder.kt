/*
 * Builds the Initialize screen unit: it inflates the view, creates the interactor and wires both,
 * with the parent's dependencies, into a Dagger component. The component then yields the router
 * that owns them. Module binds the view as the interactor's presenter and creates the router with
 * the component itself.
 */
package com.fenletor.pos.ribs.initialize

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import com.fenletor.pos.R
import com.fenletor.pos.core.Components
import com.fenletor.pos.ribs.network_monitor.Network
import dagger.Binds
import dagger.BindsInstance
import dagger.Provides
import io.reactivex.Observable
import javax.inject.Qualifier
import javax.inject.Scope

class InitializeBuilder(
  dependency: ParentComponent
): ViewBuilder<InitializeView, InitializeRouter, InitializeBuilder.ParentComponent>(dependency) {

  /**
   * View and interactor are created here and handed to the component as bound instances, so the
   * router resolved from it wraps these exact objects.
   */
  fun build(parentViewGroup: ViewGroup): InitializeRouter {
    val view = createView(parentViewGroup)
    val interactor = InitializeInteractor()
    val component =
      DaggerInitializeBuilder_Component.builder()
        .parentComponent(dependency)
        .view(view)
        .interactor(interactor)
        .build()
    return component.initializeRouter()
  }

  override fun inflateView(
    inflater: LayoutInflater, parentViewGroup: ViewGroup
  ): InitializeView =
    inflater.inflate(R.layout.rib_initialize, parentViewGroup, false) as InitializeView

  @Scope
  @Retention(AnnotationRetention.BINARY)
  internal annotation class InitializeScope

  @Qualifier
  @Retention(AnnotationRetention.BINARY)
  internal annotation class InitializeInternal

  interface BuilderComponent {
    fun initializeRouter(): InitializeRouter
  }

  /**
   * Everything the parent must expose; Dagger reads these through the component dependency.
   */
  interface ParentComponent {
    fun context(): Context

    fun components(): Components

    fun network(): Observable<Network>

    fun initializeListener(): InitializeInteractor.Listener
  }

  @dagger.Module
  abstract class Module {
    /**
     * The view doubles as the presenter, so the interactor talks to the same object the router
     * holds.
     */
    @Binds
    internal abstract fun presenter(view: InitializeView): InitializeInteractor.InitializePresenter

    @dagger.Module
    companion object {
      @Provides
      @JvmStatic
      internal fun router(component: Component, view: InitializeView,
        interactor: InitializeInteractor): InitializeRouter {
        return InitializeRouter(view, interactor, component)
      }
    }
  }

  @dagger.Component(modules = [Module::class], dependencies = [ParentComponent::class])
  interface Component : InteractorBaseComponent<InitializeInteractor>, BuilderComponent {
    @dagger.Component.Builder
    interface Builder {
      @BindsInstance
      fun view(view: InitializeView): Builder

      @BindsInstance
      fun interactor(interactor: InitializeInteractor): Builder

      /**
       * Required: build() fails if no parent component was set.
       */
      fun parentComponent(component: ParentComponent): Builder

      fun build(): Component
    }
  }
}
