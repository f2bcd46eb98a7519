package com.ralvato.ribsextensions.extensions

import com.uber.rib.core.ViewRouter
import com.uber.rib.core.screenstack.ViewProvider

abstract class ViewProviderExtended : ViewProvider()
{
  var router: ViewRouter<*, *, *>? = null
    protected set

  override fun doOnViewRemoved()
  {
    // Drop the router once the view is removed; it reads null afterwards.
    router = null
  }
}
