package com.ralvato.ribsextensions.extensions

import com.uber.rib.core.ViewRouter
import com.uber.rib.core.screenstack.ViewProvider

abstract class ViewProviderExtended : ViewProvider()
{
  var router: ViewRouter<*, *>? = null
    private set

  // Called from buildView with the router whose view it returns.
  protected fun setRouter(router: ViewRouter<*, *>)
  {
    this.router = router
  }

  override fun doOnViewRemoved()
  {
    // Drop the router once the view is removed; it reads null afterwards.
    router = null
  }
}
