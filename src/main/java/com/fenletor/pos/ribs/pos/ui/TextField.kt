/*
 * Edit text that keeps the cursor at the end and suppresses selection UI. Reflection into
 * TextView's private editor hides the handles and, on each touch down, turns off the insertion
 * controller. An action-mode callback blocks the copy and paste bar. Its own focus listener stays
 * installed, while listeners set from outside are held weakly and told of focus changes before the
 * cursor moves.
 */
package com.fenletor.pos.ribs.pos.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.fenletor.pos.R
import java.lang.ref.WeakReference

class TextField @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.editTextStyle
): TextInputEditText(context, attrs, defStyle) {

    init {
        setSelectionHandle()
        setCustomSelectionActionModeCallback()

        // This calls super because the overridden setter only records an outer listener; the
        // internal listener set here is the one the view actually fires.
        super.setOnFocusChangeListener(CustomOnFocusChangeListener())
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // 禁止Insertion游标
                setInsertionDisabled()
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // 光标跳到结尾，需要延迟到Insertion禁止完才做
                moveCursorToEnd()
            }
        }

        return super.onTouchEvent(event)
    }

    private fun setSelectionHandle() {
        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        // A copy of a null rect is all zeros, so the shared transparent drawable has empty bounds.
        colorDrawable.bounds = Rect(null as Rect?)

        // Any missing field or access failure on this platform version throws, is swallowed, and
        // leaves the normal handles in place.
        try {
            val mEditor = TextView::class.java.getDeclaredField("mEditor")
            mEditor.isAccessible = true
            val editorInstance = mEditor.get(this)
            val mSelectHandleLeft = editorInstance.javaClass.getDeclaredField("mSelectHandleLeft")
            val mSelectHandleRight = editorInstance.javaClass.getDeclaredField("mSelectHandleRight")
            val mSelectHandleCenter = editorInstance.javaClass.getDeclaredField("mSelectHandleCenter")
            mSelectHandleLeft.isAccessible = true
            mSelectHandleRight.isAccessible = true
            mSelectHandleCenter.isAccessible = true

            mSelectHandleLeft.set(editorInstance, colorDrawable)
            mSelectHandleRight.set(editorInstance, colorDrawable)
            mSelectHandleCenter.set(editorInstance, colorDrawable)
        } catch (e: Exception) {
            // Do nothing, if feature is not supported no problem.
        }
    }

    /**
     * This runs on ACTION_DOWN before super.onTouchEvent, so the editor already sees the
     * controller off when it handles the tap; failures are ignored.
     */
    private fun setInsertionDisabled() {
        try {
            val editorField = TextView::class.java.getDeclaredField("mEditor")
            editorField.isAccessible = true
            val editorObject = editorField.get(this)

            val mInsertionControllerEnabledField = editorObject.javaClass.getDeclaredField("mInsertionControllerEnabled")
            mInsertionControllerEnabledField.isAccessible = true
            mInsertionControllerEnabledField.set(editorObject, false)
        } catch (ignored: Exception) { }
    }

    private fun setCustomSelectionActionModeCallback() {
        customSelectionActionModeCallback = CustomActionModeCallback()
    }

    private class CustomActionModeCallback : ActionMode.Callback {
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return false
        }

        /**
         * Returning false here aborts the action mode before it starts.
         */
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode?) {

        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }
    }

    private class CustomOnFocusChangeListener: OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (v !is TextField) return

            v.notifyOnFocusChanged(v, hasFocus)
            if (!hasFocus) return

            v.moveCursorToEnd()
        }
    }

    private fun moveCursorToEnd() {
        // The call is posted so it runs after the current touch or focus handling has placed the
        // cursor. With text "123" the selection lands at index 3, and null text does nothing.
        post { text?.let { text -> setSelection(text.length) }}
    }

    /**
     * This is a weak reference: if nothing else holds the outer listener, it can be collected,
     * after which focus changes stop reaching it.
     */
    private var masterOnFocusChangeListener: WeakReference<OnFocusChangeListener>? = null

    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        masterOnFocusChangeListener = l?.let { WeakReference(l) }
    }

    private fun notifyOnFocusChanged(textField: TextField, hasFocus: Boolean) {
        masterOnFocusChangeListener?.get()?.onFocusChange(textField, hasFocus)
    }
}
