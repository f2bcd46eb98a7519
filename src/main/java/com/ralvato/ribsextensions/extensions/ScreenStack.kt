package com.ralvato.ribsextensions.extensions

import android.view.View
import android.view.ViewGroup
import com.uber.rib.core.screenstack.ScreenStackBase
import com.uber.rib.core.screenstack.ViewProvider

/**
 * A stack of screens shown in parentViewGroup; only the top one is in it. Each provider hears
 * what happens to its view: appeared (on top), hidden (covered by a push; the view is kept and
 * shown again when the screens above are popped) and removed (popped).
 */
class ScreenStack(private val parentViewGroup: ViewGroup) : ScreenStackBase
{
  private class Screen(val viewProvider: ViewProvider, val view: View)

  private val screens = ArrayList<Screen>()

  /** The index of the top screen, or -1 when the stack is empty. */
  fun indexOfLastItem(): Int = screens.lastIndex

  override fun size(): Int = screens.size

  override fun pushScreen(viewProvider: ViewProvider) = pushScreen(viewProvider, true)

  override fun pushScreen(viewProvider: ViewProvider, shouldAnimate: Boolean)
  {
    val previous = screens.lastOrNull()
    val screen = Screen(viewProvider, viewProvider.buildView(parentViewGroup))

    screens.add(screen)

    previous?.let {
      parentViewGroup.removeView(it.view)
      it.viewProvider.onViewHidden()
    }
    show(screen, shouldAnimate)
  }

  override fun popScreen() = popScreen(true)

  override fun popScreen(shouldAnimate: Boolean)
  {
    if (screens.isNotEmpty())
    {
      popBackTo(screens.lastIndex - 1, shouldAnimate)
    }
  }

  /**
   * Pops the screens above index (from 0); -1 clears the stack. The screen at index appears again.
   */
  override fun popBackTo(index: Int, shouldAnimate: Boolean)
  {
    if (index >= screens.lastIndex)
    {
      return
    }

    // Each screen leaves the list before its provider hears of it, so a provider that pops in
    // turn sees the stack as it is.
    while (screens.lastIndex > index)
    {
      val screen = screens.removeAt(screens.lastIndex)

      parentViewGroup.removeView(screen.view)
      screen.viewProvider.onViewRemoved()
    }
    screens.lastOrNull()?.let { show(it, shouldAnimate) }
  }

  override fun handleBackPress() = handleBackPress(true)

  /**
   * The top screen's provider handles the back press, or else the top screen is popped.
   */
  override fun handleBackPress(shouldAnimate: Boolean): Boolean
  {
    val screen = screens.lastOrNull() ?: return false

    if (!screen.viewProvider.onBackPress())
    {
      popScreen(shouldAnimate)
    }
    return true
  }

  private fun show(screen: Screen, shouldAnimate: Boolean)
  {
    val view = screen.view

    if (view.parent == null)
    {
      parentViewGroup.addView(view)
    }

    // A short fade in, or none.
    view.animate().cancel()
    view.alpha = if (shouldAnimate) 0f else 1f
    if (shouldAnimate)
    {
      view.animate().alpha(1f)
    }

    screen.viewProvider.onViewAppeared()
  }
}
