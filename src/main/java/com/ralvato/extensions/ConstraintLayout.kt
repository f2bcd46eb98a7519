package com.ralvato.extensions

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Adds the view with the constraints that modifier sets on it.
 */
fun ConstraintLayout.addViewAndConstraints(view: View, modifier: ConstraintsModifier.() -> Unit) {
    val params = view.layoutParams
    view.layoutParams = when (params) {
        is ConstraintLayout.LayoutParams -> params
        null -> ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        else -> ConstraintLayout.LayoutParams(params)
    }

    ConstraintsModifier(this).modifier()
    addView(view)
}

/**
 * Sets constraints on the layout params of a view of parent. A target that is the parent itself
 * means the parent's edge.
 */
class ConstraintsModifier internal constructor(private val parent: ConstraintLayout) {

    fun leftToLeftOf(view: View, target: View) {
        params(view).leftToLeft = idOf(target)
    }

    fun topToTopOf(view: View, target: View) {
        params(view).topToTop = idOf(target)
    }

    fun rightToRightOf(view: View, target: View) {
        params(view).rightToRight = idOf(target)
    }

    fun bottomToBottomOf(view: View, target: View) {
        params(view).bottomToBottom = idOf(target)
    }

    private fun params(view: View): ConstraintLayout.LayoutParams =
        view.layoutParams as ConstraintLayout.LayoutParams

    private fun idOf(target: View): Int {
        if (target === parent) {
            return ConstraintLayout.LayoutParams.PARENT_ID
        }
        if (target.id == View.NO_ID) {
            target.id = View.generateViewId()
        }
        return target.id
    }
}
