/*
 * Shows a modal password prompt and runs a caller-supplied callback once the typed text equals
 * ADMIN_PASSWORD. The IME action, the hardware Enter key and the positive button all lead to the
 * same check. That check clears the field, then either dismisses the prompt and calls back or
 * shows a separate error alert. Listeners reach the fragment and dialog only through weak
 * references. A fragment without a callback dismisses itself when it starts.
 */
package com.fenletor.pos.preferences

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.DialogFragment
import com.fenletor.pos.R
import java.lang.ref.WeakReference

/**
 * **_onPassCompletion_** must be supplied when this dialog is created with [newInstance].
 */
class PasswordDialogFragment : DialogFragment() {

    /** Invoked after the correct password has been entered. */
    private var onPassCompletion: (() -> Unit)? = null
    /**
     * Assigned in onCreateDialog and read afterwards by the submit and keyboard helpers.
     */
    private lateinit var passwordField: EditText

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity, the default Dialog from super is returned and no field is
        // set up.
        return activity?.let { fragmentActivity ->
            val fragmentWeakRef = WeakReference(this)
            val builder = AlertDialog.Builder(fragmentActivity)
            with (fragmentActivity.layoutInflater.inflate(R.layout.dialog_password, null)) {
                passwordField =
                    findViewById<AppCompatEditText>(R.id.editText_passwordDialogFragment_password)
                passwordField.setOnEditorActionListener { _, actionId, _ ->
                    when (actionId) {
                        // Search and Done both submit, and returning true consumes the action.
                        EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_DONE -> {
                            fragmentWeakRef.get()?.onPositiveButtonClick()
                            true
                        }
                        else -> false
                    }
                }
                // The hardware Enter key submits on ACTION_DOWN only, so one press runs the check
                // once rather than twice.
                passwordField.setOnKeyListener { _, keyCode, event ->
                    if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                        fragmentWeakRef.get()?.onPositiveButtonClick()
                        true
                    } else {
                        false
                    }
                }
                builder.setView(this)
            }
            // The positive button gets a null listener here and is wired in the show listener
            // instead. This stops AlertDialog's automatic dismiss from closing the prompt after a
            // wrong password. The negative button keeps its default dismissal.
            builder
                .setNegativeButton(R.string.passwordDialogFragment_negativeButton_title) { _, _ ->
                    fragmentWeakRef.get()?.onNegativeButtonClick()
                }
                .setPositiveButton(R.string.passwordDialogFragment_positiveButton_title, null)
                .create()
                .apply {
                    val dialogWeakRef = WeakReference(this)
                    setCanceledOnTouchOutside(false)
                    setOnShowListener {
                        dialogWeakRef.get()?.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
                            fragmentWeakRef.get()?.onPositiveButtonClick()
                        } ?: return@setOnShowListener
                    }
                }
        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // onPassCompletion is a plain field that is not restored when the system recreates the
        // fragment. A prompt restored without it closes instead of waiting for a password that
        // would trigger nothing.
        if (onPassCompletion == null) dismiss()
    }

    override fun onPause() {
        super.onPause()
        hidePasswordFieldKeyboard()
    }

    private fun onNegativeButtonClick() {
        hidePasswordFieldKeyboard()
    }

    private fun onPositiveButtonClick() {
        val givenPassword = passwordField.text.toString()
        // The text is read and then cleared, so every attempt, right or wrong, leaves the field
        // empty.
        passwordField.text.clear()
        if (givenPassword == ADMIN_PASSWORD) onPasswordMatch() else onPasswordDoNotMatch()
    }

    private fun onPasswordMatch() {
        dismiss()
        onPassCompletion?.invoke()
    }

    /**
     * Returns the activity, or null with no alert when detached. The alert's message and button
     * use the password text size, applied in pixels because getDimension returns pixels.
     */
    private fun onPasswordDoNotMatch() = activity?.also { fragmentActivity ->
        val builder = AlertDialog.Builder(fragmentActivity).setMessage(R.string.passwordDialogFragment_incorrectPassword_message)
        builder
            .setPositiveButton(R.string.passwordDialogFragment_positiveButton_title, null)
            .create()
            .apply {
                val dialogWeakRef = WeakReference(this)
                val dialogTextSize = fragmentActivity.resources.getDimension(R.dimen.passwordDialog_password_textSize)
                setOnShowListener {
                    dialogWeakRef.get()?.run {
                        (findViewById<View>(android.R.id.message) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogTextSize)
                        getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogTextSize)
                    } ?: return@setOnShowListener
                }
                show()
            }
    }

    private fun hidePasswordFieldKeyboard() {
        // The keyboard is hidden only when the IME reports it is accepting text. This runs on
        // pause and on the negative button.
        val inputMngr = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (inputMngr.isAcceptingText) {
            inputMngr.hideSoftInputFromWindow(passwordField.windowToken, 0)
        }
    }

    companion object {

        private const val ADMIN_PASSWORD = "5889"

        fun newInstance(onPass: () -> Unit) = PasswordDialogFragment().also { it.onPassCompletion = onPass }
    }
}
