/*
 * Supplies a router by calling router$app_release on a stored module companion instance, passing
 * the component, view and interactor its three providers give. get resolves all three providers on
 * every call and keeps no cache of its own, so a caller that wants a single router must wrap this
 * factory, for example in DoubleCheck. The constructor and create only store references; nothing
 * is resolved until get.
 */
package com.fenletor.pos.ribs.message_dialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessageDialogBuilder_Module_Companion_Router$app_releaseFactory implements Factory<MessageDialogRouter> {
  private final MessageDialogBuilder.Module.Companion module;

  private final Provider<MessageDialogBuilder.Component> componentProvider;

  private final Provider<MessageDialogView> viewProvider;

  private final Provider<MessageDialogInteractor> interactorProvider;

  public MessageDialogBuilder_Module_Companion_Router$app_releaseFactory(
      MessageDialogBuilder.Module.Companion module, Provider<MessageDialogBuilder.Component> componentProvider,
      Provider<MessageDialogView> viewProvider,
      Provider<MessageDialogInteractor> interactorProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MessageDialogRouter get() {
    // Providers are read in the order component, view, interactor, each once per call.
    return router$app_release(module, componentProvider.get(), viewProvider.get(), interactorProvider.get());
  }

  public static MessageDialogBuilder_Module_Companion_Router$app_releaseFactory create(
      MessageDialogBuilder.Module.Companion module, Provider<MessageDialogBuilder.Component> componentProvider,
      Provider<MessageDialogView> viewProvider,
      Provider<MessageDialogInteractor> interactorProvider)
  {
    return new MessageDialogBuilder_Module_Companion_Router$app_releaseFactory(module, componentProvider, viewProvider, interactorProvider);
  }

  public static MessageDialogRouter router$app_release(MessageDialogBuilder.Module.Companion instance,
      MessageDialogBuilder.Component component, MessageDialogView view,
      MessageDialogInteractor interactor) {
    // A null router from the companion method becomes a NullPointerException with this message
    // instead of being handed on.
    return Preconditions.checkNotNull(instance.router$app_release(component, view, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
