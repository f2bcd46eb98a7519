package com.ralvato.ribsextensions.extensions

import com.uber.rib.core.Interactor
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.Router

/**
 * A Router that attaches the routers of its screens (see viewProviderWillAttach). C is the type
 * of the component it is built with.
 */
abstract class RouterExtended<I : Interactor<*, *>, C : InteractorBaseComponent<*>>(
  interactor: I,
  component: C
) : Router<I>(interactor, component)
{
  private val viewProviderRouters = ViewProviderRouters({ attachChild(it) }, { detachChild(it) })

  /**
   * From now on, the router of each provider is a child of this router while its view is on the
   * screen stack: attached when the view appears, detached when it is removed.
   */
  protected fun viewProviderWillAttach(vararg viewProviders: ViewProviderExtended)
  {
    viewProviderRouters.observe(viewProviders)
  }
}
