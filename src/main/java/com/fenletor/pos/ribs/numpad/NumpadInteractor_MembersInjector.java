/*
 * Copies a NumpadInteractor's presenter, title, subTitle, isMandatory and listener into its
 * fields. injectMembers does this all together from five providers, while
 * DaggerNumpadBuilder_Component calls the static helpers one at a time with its stored values.
 * None of the helpers checks for null.
 */
package com.fenletor.pos.ribs.numpad;

import com.uber.rib.core.Interactor_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NumpadInteractor_MembersInjector implements MembersInjector<NumpadInteractor> {
  private final Provider<NumpadInteractor.NumpadPresenter> presenterProvider;

  private final Provider<String> titleProvider;

  private final Provider<String> subTitleProvider;

  private final Provider<Boolean> isMandatoryProvider;

  private final Provider<NumpadInteractor.Listener> listenerProvider;

  public NumpadInteractor_MembersInjector(
      Provider<NumpadInteractor.NumpadPresenter> presenterProvider,
      Provider<String> titleProvider, Provider<String> subTitleProvider,
      Provider<Boolean> isMandatoryProvider,
      Provider<NumpadInteractor.Listener> listenerProvider) {
    this.presenterProvider = presenterProvider;
    this.titleProvider = titleProvider;
    this.subTitleProvider = subTitleProvider;
    this.isMandatoryProvider = isMandatoryProvider;
    this.listenerProvider = listenerProvider;
  }

  public static MembersInjector<NumpadInteractor> create(
      Provider<NumpadInteractor.NumpadPresenter> presenterProvider,
      Provider<String> titleProvider, Provider<String> subTitleProvider,
      Provider<Boolean> isMandatoryProvider,
      Provider<NumpadInteractor.Listener> listenerProvider) {
    return new NumpadInteractor_MembersInjector(presenterProvider, titleProvider, subTitleProvider, isMandatoryProvider, listenerProvider);
  }

  @Override
  public void injectMembers(NumpadInteractor instance) {
    // presenterProvider is read twice, once for Interactor_MembersInjector and once for the
    // presenter field. A provider that does not return the same object each time would leave the
    // two holding different presenters.
    Interactor_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectTitle(instance, titleProvider.get());
    // subTitle may be null and is written through unchanged.
    injectSubTitle(instance, subTitleProvider.get());
    // The Boolean from the provider is unboxed to match injectIsMandatory's boolean parameter, so
    // a null value throws NullPointerException here.
    injectIsMandatory(instance, isMandatoryProvider.get());
    injectListener(instance, listenerProvider.get());
  }

  // Writes the field directly, so each of these fields must stay accessible from this package.
  public static void injectPresenter(NumpadInteractor instance,
      NumpadInteractor.NumpadPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTitle(NumpadInteractor instance, String title) {
    instance.title = title;
  }

  public static void injectSubTitle(NumpadInteractor instance, String subTitle) {
    instance.subTitle = subTitle;
  }

  public static void injectIsMandatory(NumpadInteractor instance, boolean isMandatory) {
    instance.isMandatory = isMandatory;
  }

  public static void injectListener(NumpadInteractor instance,
      NumpadInteractor.Listener listener) {
    instance.listener = listener;
  }
}
