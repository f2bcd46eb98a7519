/*
 * Builds a MessageDialogInteractor with its presenter, strings and listener assigned directly,
 * without going through the dialog component or its builder checks. No argument is checked, so any
 * of them may be null, including those the builder requires.
 */
package com.fenletor.pos.ribs.message_dialog;

public class TestMessageDialogInteractor {
    /**
     * Private, so the class is reached only through the static create.
     */
    private TestMessageDialogInteractor() {}

    public static MessageDialogInteractor create(final MessageDialogInteractor.MessageDialogPresenter presenter,
                                                 final String title,
                                                 final String message,
                                                 final String negativeTitle,
                                                 final String positiveTitle,
                                                 final MessageDialogInteractor.Listener listener) {
        final MessageDialogInteractor messageDialogInteractor = new MessageDialogInteractor();
        messageDialogInteractor.presenter = presenter;
        messageDialogInteractor.title = title;
        messageDialogInteractor.message = message;
        messageDialogInteractor.negativeTitle = negativeTitle;
        messageDialogInteractor.positiveTitle = positiveTitle;
        messageDialogInteractor.listener = listener;
        return messageDialogInteractor;
    }
}
