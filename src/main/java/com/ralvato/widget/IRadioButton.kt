package com.ralvato.widget

/**
 * A button of an IRadioGroup. Its id (viewId) is its key in the group.
 */
interface IRadioButton {

    val viewId: Int

    var isChecked: Boolean

    /** Told of every change of isChecked; the group sets it when the button joins. */
    var listener: Listener?

    /** Whatever the button stands for, read back by the group's listener. */
    var value: Any?

    interface Listener {
        fun onCheckedChanged(radioButton: IRadioButton, isChecked: Boolean)
    }
}
