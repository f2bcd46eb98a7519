/*
 * Both strategies read the shared radius field. From Lollipop on, the view's outline provider
 * reads it, and clipToOutline is on only while it is positive. On older platforms, a round-rect
 * path sized in onLayout clips the canvas between save and restore. setCornerRadius updates the
 * field and then refreshes the outline or rebuilds the path.
 */
package com.ralvato.widget.rounded_corners

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clips a view to rounded corners. The view calls onLayout from its onLayout, and wraps its
 * drawing between beforeDispatchDraw and afterDispatchDraw (the calls may nest).
 */
abstract class ClipViewStrategy(protected var radius: Float) {

    open fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}

    open fun beforeDispatchDraw(canvas: Canvas) {}

    open fun afterDispatchDraw(canvas: Canvas) {}

    open fun setCornerRadius(cornerRadius: Float) {
        radius = cornerRadius
    }

    companion object {
        /**
         * Reads the radius from attrs (styleable[radiusIndex], a dimension; 0 without attrs) and
         * picks the outline clip where the platform has it, a canvas clip otherwise.
         */
        fun create(
            view: View,
            context: Context,
            attrs: AttributeSet?,
            styleable: IntArray,
            radiusIndex: Int
        ): ClipViewStrategy {
            var radius = 0f

            if (attrs != null) {
                val a = context.obtainStyledAttributes(attrs, styleable, 0, 0)
                radius = a.getDimension(radiusIndex, 0f)
                a.recycle()
            }

            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) OutlineClip(view, radius) else CanvasClip(radius)
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private class OutlineClip(private val view: View, cornerRadius: Float) : ClipViewStrategy(cornerRadius) {

        init {
            view.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // Reads radius at each outline query and covers the view's current size, e.g.
                    // 0,0 to 200,100 for a 200 by 100 view.
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                }
            }
            view.clipToOutline = cornerRadius > 0
        }

        override fun setCornerRadius(cornerRadius: Float) {
            super.setCornerRadius(cornerRadius)
            view.clipToOutline = cornerRadius > 0
            // Without this the outline keeps the old radius until something else invalidates it.
            view.invalidateOutline()
        }
    }

    private class CanvasClip(cornerRadius: Float) : ClipViewStrategy(cornerRadius) {

        private val path = Path()
        private val bounds = RectF()

        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            // Local coordinates: a view laid out at l=10, t=20, r=110, b=70 gets bounds 0,0 to
            // 100,50, matching the canvas origin during dispatch.
            bounds.set(0f, 0f, (r - l).toFloat(), (b - t).toFloat())
            updatePath()
        }

        override fun beforeDispatchDraw(canvas: Canvas) {
            // save runs even when no clip is applied, so the restore in afterDispatchDraw always
            // has a matching save.
            canvas.save()
            if (radius > 0) {
                canvas.clipPath(path)
            }
        }

        override fun afterDispatchDraw(canvas: Canvas) {
            canvas.restore()
        }

        override fun setCornerRadius(cornerRadius: Float) {
            super.setCornerRadius(cornerRadius)
            updatePath()
        }

        /**
         * Until the first onLayout the bounds are empty, so the path encloses nothing; onLayout
         * rebuilds it once the size is known.
         */
        private fun updatePath() {
            path.reset()
            path.addRoundRect(bounds, radius, radius, Path.Direction.CW)
        }
    }
}
