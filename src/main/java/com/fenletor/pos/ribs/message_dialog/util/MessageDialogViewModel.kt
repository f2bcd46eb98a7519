/*
 * Carries the texts for a message dialog; the message and the negative button title may be null.
 */
package com.fenletor.pos.ribs.message_dialog.util

data class MessageDialogViewModel(
    val title: String,
    val message: String?,
    val negativeTitle: String?,
    val positiveTitle: String
)
