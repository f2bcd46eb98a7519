/*
 * Supplies a router by passing the component, view and interactor from three providers to the
 * static router$app_release on MessageDialogBuilder.Module, so it holds no module instance. The
 * message dialog component wraps it in DoubleCheck, which makes get run once per component; get on
 * its own would build a new router on every call.
 */
package com.fenletor.pos.ribs.message_dialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessageDialogBuilder_Module_Router$app_releaseFactory implements Factory<MessageDialogRouter> {
  private final Provider<MessageDialogBuilder.Component> componentProvider;

  private final Provider<MessageDialogView> viewProvider;

  private final Provider<MessageDialogInteractor> interactorProvider;

  public MessageDialogBuilder_Module_Router$app_releaseFactory(Provider<MessageDialogBuilder.Component> componentProvider,
      Provider<MessageDialogView> viewProvider,
      Provider<MessageDialogInteractor> interactorProvider) {
    this.componentProvider = componentProvider;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MessageDialogRouter get() {
    return router$app_release(componentProvider.get(), viewProvider.get(), interactorProvider.get());
  }

  public static MessageDialogBuilder_Module_Router$app_releaseFactory create(
      Provider<MessageDialogBuilder.Component> componentProvider,
      Provider<MessageDialogView> viewProvider,
      Provider<MessageDialogInteractor> interactorProvider) {
    return new MessageDialogBuilder_Module_Router$app_releaseFactory(componentProvider, viewProvider, interactorProvider);
  }

  public static MessageDialogRouter router$app_release(MessageDialogBuilder.Component component,
      MessageDialogView view, MessageDialogInteractor interactor) {
    // A null router becomes a NullPointerException with this message, so callers never receive
    // null.
    return Preconditions.checkNotNull(MessageDialogBuilder.Module.router$app_release(component, view, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
