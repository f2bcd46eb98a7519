/*
 * Gates ViewPager's touch handling on one flag: when paging is disabled, both touch methods return
 * false before reaching ViewPager, so drags are neither intercepted nor consumed.
 */
package com.fenletor.pos.preferences

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose swiping can be turned off; pages then change only through setCurrentItem.
 */
class CustomViewPager @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
): ViewPager(context, attrs) {

    private var isPagingEnabled = true

    fun setPagingEnabled(enabled: Boolean) {
        isPagingEnabled = enabled
    }

    /**
     * Short-circuits: with paging off, super is never called and the event is reported as
     * unhandled.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean = isPagingEnabled && super.onTouchEvent(ev)

    /**
     * Returning false here leaves touches to the child views while swiping is off.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = isPagingEnabled && super.onInterceptTouchEvent(ev)
}
