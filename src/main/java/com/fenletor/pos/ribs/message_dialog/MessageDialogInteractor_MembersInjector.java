/*
 * Sets a message dialog interactor's presenter, title, message, button titles and listener, either
 * all together through injectMembers using six providers or one field at a time through the static
 * methods. The static methods write straight to the interactor's fields, which lets the dialog
 * component fill an interactor from plain values without wrapping each string in a provider.
 * injectMembers reads each provider once per field, in field order, and stores whatever comes
 * back, null included.
 */
package com.fenletor.pos.ribs.message_dialog;

import com.uber.rib.core.Interactor_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageDialogInteractor_MembersInjector implements MembersInjector<MessageDialogInteractor> {
  private final Provider<MessageDialogInteractor.MessageDialogPresenter> presenterProvider;

  private final Provider<String> titleProvider;

  private final Provider<String> messageProvider;

  private final Provider<String> negativeTitleProvider;

  private final Provider<String> positiveTitleProvider;

  private final Provider<MessageDialogInteractor.Listener> listenerProvider;

  public MessageDialogInteractor_MembersInjector(
      Provider<MessageDialogInteractor.MessageDialogPresenter> presenterProvider,
      Provider<String> titleProvider, Provider<String> messageProvider,
      Provider<String> negativeTitleProvider, Provider<String> positiveTitleProvider,
      Provider<MessageDialogInteractor.Listener> listenerProvider) {
    this.presenterProvider = presenterProvider;
    this.titleProvider = titleProvider;
    this.messageProvider = messageProvider;
    this.negativeTitleProvider = negativeTitleProvider;
    this.positiveTitleProvider = positiveTitleProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Same as the constructor, but typed as the MembersInjector interface.
   */
  public static MembersInjector<MessageDialogInteractor> create(
      Provider<MessageDialogInteractor.MessageDialogPresenter> presenterProvider,
      Provider<String> titleProvider, Provider<String> messageProvider,
      Provider<String> negativeTitleProvider, Provider<String> positiveTitleProvider,
      Provider<MessageDialogInteractor.Listener> listenerProvider) {
    return new MessageDialogInteractor_MembersInjector(presenterProvider, titleProvider, messageProvider, negativeTitleProvider, positiveTitleProvider, listenerProvider);
  }

  @Override
  public void injectMembers(MessageDialogInteractor instance) {
    // presenterProvider.get is called twice, so a provider that builds a new object on each call
    // would leave the two presenter assignments holding different objects.
    Interactor_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectTitle(instance, titleProvider.get());
    injectMessage(instance, messageProvider.get());
    injectNegativeTitle(instance, negativeTitleProvider.get());
    injectPositiveTitle(instance, positiveTitleProvider.get());
    injectListener(instance, listenerProvider.get());
  }

  /**
   * Each static setter assigns one field with no check, so passing null clears that field.
   */
  public static void injectPresenter(MessageDialogInteractor instance,
      MessageDialogInteractor.MessageDialogPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTitle(MessageDialogInteractor instance, String title) {
    instance.title = title;
  }

  public static void injectMessage(MessageDialogInteractor instance, String message) {
    instance.message = message;
  }

  public static void injectNegativeTitle(MessageDialogInteractor instance, String negativeTitle) {
    instance.negativeTitle = negativeTitle;
  }

  public static void injectPositiveTitle(MessageDialogInteractor instance, String positiveTitle) {
    instance.positiveTitle = positiveTitle;
  }

  public static void injectListener(MessageDialogInteractor instance,
      MessageDialogInteractor.Listener listener) {
    instance.listener = listener;
  }
}
