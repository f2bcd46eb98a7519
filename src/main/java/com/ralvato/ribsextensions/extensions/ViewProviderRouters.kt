package com.ralvato.ribsextensions.extensions

import com.uber.rib.core.Router
import com.uber.rib.core.screenstack.lifecycle.ScreenStackEvent

/**
 * Follows the screen stack lifecycle of view providers for a parent router: the router of a
 * provider is attached when its view appears and detached when its view is removed. A hidden view
 * keeps its router attached, and appearing again does not attach it twice.
 */
internal class ViewProviderRouters(
  private val attach: (Router<*>) -> Unit,
  private val detach: (Router<*>) -> Unit
)
{
  private val attached = HashMap<ViewProviderExtended, Router<*>>()

  fun observe(viewProviders: Array<out ViewProviderExtended>)
  {
    // Kept for the parent's lifetime: didLoad runs once, and the providers belong to its scope.
    viewProviders.forEach { viewProvider ->
      viewProvider.lifecycle().subscribe { event ->
        when (event)
        {
          ScreenStackEvent.APPEARED -> viewProvider.router?.let { router ->
            if (attached[viewProvider] !== router)
            {
              attached.remove(viewProvider)?.let(detach)
              attached[viewProvider] = router
              attach(router)
            }
          }
          ScreenStackEvent.REMOVED -> attached.remove(viewProvider)?.let(detach)
          else -> Unit
        }
      }
    }
  }
}
