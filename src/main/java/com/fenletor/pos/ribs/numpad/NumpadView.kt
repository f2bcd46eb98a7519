/*
 * Builds an on-screen numeric keypad around a text field and exposes it to a presenter as Rx
 * streams. After inflation the views are bound and the system soft keyboard is suppressed. Each
 * digit or backspace key then injects a key event through the hosting activity into the focused
 * field, while reset clears the field directly. A text watcher enables the enter view only while
 * the field holds text. The presenter pushes titles and the mandatory flag through updateView and
 * listens to the input, cancel and enter streams; an enter click drops focus and shows the loading
 * group.
 */
package com.fenletor.pos.ribs.numpad

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.InitialValueObservable
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.ralvato.extensions.activity
import com.fenletor.pos.R
import com.fenletor.pos.ribs.numpad.util.NumpadViewModel
import com.fenletor.pos.ribs.pos.ui.FunctionKey
import io.reactivex.Observable

class NumpadView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), NumpadInteractor.NumpadPresenter {

    @BindView(R.id.textField_pos_numpad_input)
    lateinit var input: TextInputEditText

    @BindView(R.id.textFieldLayout_pos_numpad_input)
    lateinit var inputLayout: TextInputLayout

    @BindViews(
            R.id.view_pos_numpad_key_1,
            R.id.view_pos_numpad_key_2,
            R.id.view_pos_numpad_key_3,
            R.id.view_pos_numpad_key_4,
            R.id.view_pos_numpad_key_5,
            R.id.view_pos_numpad_key_6,
            R.id.view_pos_numpad_key_7,
            R.id.view_pos_numpad_key_8,
            R.id.view_pos_numpad_key_9,
            R.id.view_pos_numpad_key_0
    )
    /**
     * Key codes are chosen by view id rather than by array position, so the order of the ids above
     * does not matter.
     */
    lateinit var digitKeys: Array<@JvmSuppressWildcards AppCompatTextView>

    @BindViews(
            R.id.view_pos_numpad_key_reset,
            R.id.view_pos_numpad_key_backspace
    )
    /**
     * Only these two ids get a touch listener below; any other id falls to null and is left
     * untouched.
     */
    lateinit var functionKeys: Array<@JvmSuppressWildcards FunctionKey>

    @BindView(R.id.view_pos_numpad_enter)
    lateinit var enter: View

    @BindView(R.id.group_pos_numpad_close)
    lateinit var closeGroup: Group

    @BindView(R.id.view_pos_numpad_subTitle)
    lateinit var subTitle: AppCompatTextView

    @BindView(R.id.view_pos_numpad_title)
    lateinit var title: AppCompatTextView

    @BindView(R.id.view_pos_numpad_close)
    lateinit var close: View

    @BindView(R.id.group_pos_numpad_loading)
    lateinit var loading: Group

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Binding must happen before any lateinit view field is read, or the access throws.
        ButterKnife.bind(this)

        // On Lollipop and above the field stays focusable but focus no longer opens the system
        // keyboard; older versions fall back to making the text selectable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            input.showSoftInputOnFocus = false
        } else {
            input.setTextIsSelectable(true)
        }

        inputLayout.setOnClickListener { input.requestFocus() }
        input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Deleting the last character leaves an empty string and disables enter; typing
                // "5" enables it again.
                enter.isEnabled = p0.toString().isNotEmpty()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        })
        // Digit keys inject key events through the activity so the focused input receives them
        digitKeys.forEach { view ->
            when (view.id) {
                R.id.view_pos_numpad_key_0 -> KeyEvent.KEYCODE_0
                R.id.view_pos_numpad_key_1 -> KeyEvent.KEYCODE_1
                R.id.view_pos_numpad_key_2 -> KeyEvent.KEYCODE_2
                R.id.view_pos_numpad_key_3 -> KeyEvent.KEYCODE_3
                R.id.view_pos_numpad_key_4 -> KeyEvent.KEYCODE_4
                R.id.view_pos_numpad_key_5 -> KeyEvent.KEYCODE_5
                R.id.view_pos_numpad_key_6 -> KeyEvent.KEYCODE_6
                R.id.view_pos_numpad_key_7 -> KeyEvent.KEYCODE_7
                R.id.view_pos_numpad_key_8 -> KeyEvent.KEYCODE_8
                R.id.view_pos_numpad_key_9 -> KeyEvent.KEYCODE_9
                else -> null
            }?.let { keyCode ->
                val event = KeyEvent(KeyEvent.ACTION_DOWN, keyCode)
                // One event object is built per key and reused for every press. Returning false
                // lets the touch continue to the view's own handling.
                view.setOnTouchListener { v, motionEvent ->
                    input.requestFocus()
                    if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                        // Dispatching only on ACTION_DOWN yields one digit per tap, and focus was
                        // requested just before so that the activity routes the key to the input.
                        // If no activity is found, nothing is dispatched.
                        v.activity()?.dispatchKeyEvent(event)
                    }
                    false
                }
            }
        }
        functionKeys.forEach { key ->
            when (key.id) {
                R.id.view_pos_numpad_key_backspace -> View.OnTouchListener { v, motionEvent ->
                    input.requestFocus()
                    if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                        // KEYCODE_DEL removes the character before the cursor, as a hardware
                        // backspace would.
                        v.activity()?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    }
                    false
                }
                R.id.view_pos_numpad_key_reset -> View.OnTouchListener { _, motionEvent ->
                    if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                        // Reset edits the text directly instead of sending a key event; the
                        // watcher still sees the change and disables enter.
                        input.text?.clear()
                        input.requestFocus()
                    }
                    false
                }
                else -> null
            }?.let(key::setOnTouchListener)
        }
        // Initial focus makes sure the first digit pressed lands in the input.
        input.requestFocus()
    }

    override fun updateView(viewModel: NumpadViewModel) {
        title.text = viewModel.title
        subTitle.text = viewModel.subTitle
        // A null or empty subtitle uses GONE, so the view takes no layout space.
        subTitle.visibility = when (viewModel.subTitle.isNullOrEmpty()) {
            true -> View.GONE
            false -> View.VISIBLE
        }
        // When the numpad is mandatory, the close controls are hidden.
        closeGroup.visibility = when (viewModel.isMandatory) {
            true -> View.GONE
            false -> View.VISIBLE
        }
    }

    override fun input(): InitialValueObservable<CharSequence> {
        // This stream emits the current text on subscription, before any later change.
        return RxTextView.textChanges(input)
    }

    override fun cancel(): Observable<Any> {
        return RxView.clicks(close)
    }

    override fun enter(): Observable<Any> {
        // The side effects run inside the stream, so focus is cleared and loading shown only for
        // subscribed clicks, before downstream receives them.
        return RxView.clicks(enter).doOnNext {
            input.clearFocus()
            loading.visibility = View.VISIBLE
        }
    }
}
