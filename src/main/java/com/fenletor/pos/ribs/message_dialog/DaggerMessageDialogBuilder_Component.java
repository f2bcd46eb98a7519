/*
 * Wires one message dialog unit together. A Builder collects the parent component, interactor,
 * view, four strings and a listener, checks the required ones and constructs the component. The
 * constructor keeps the strings and listener in fields and builds a provider chain in which the
 * view doubles as presenter and the router is made from the component, view and interactor.
 * Callers get the router from messagedialogRouter and hand the interactor to inject, which copies
 * the presenter, strings and listener into it. Router and presenter are each created at most once
 * per component.
 */
package com.fenletor.pos.ribs.message_dialog;

import com.uber.rib.core.Interactor_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerMessageDialogBuilder_Component implements MessageDialogBuilder.Component {
    /**
     * Hands out this component itself, which the router factory takes as its first input.
     */
    private Provider<MessageDialogBuilder.Component> componentProvider;

    /**
     * Wrapped in DoubleCheck, so one component yields one router no matter how often it is asked.
     */
    private Provider<MessageDialogRouter> routerProvider;

    private Provider<MessageDialogView> viewProvider;

    private Provider<MessageDialogInteractor> interactorProvider;

    private Provider<MessageDialogInteractor.MessageDialogPresenter> presenterProvider;

    /**
     * These five values are held only so inject can copy them into an interactor; message and
     * negativeTitle may be null because build does not require them.
     */
    private final String title;
    private final String message;
    private final String negativeTitle;
    private final String positiveTitle;
    private final MessageDialogInteractor.Listener messageDialogListener;

    private DaggerMessageDialogBuilder_Component(final MessageDialogBuilder.ParentComponent parentComponentParam,
                                                 final MessageDialogInteractor interactorParam,
                                                 final MessageDialogView viewParam,
                                                 final String titleParam,
                                                 final String messageParam,
                                                 final String negativeTitleParam,
                                                 final String positiveTitleParam,
                                                 final MessageDialogInteractor.Listener messageDialogListenerParam) {
        title = titleParam;
        message = messageParam;
        negativeTitle = negativeTitleParam;
        positiveTitle = positiveTitleParam;
        messageDialogListener = messageDialogListenerParam;
        initialize(parentComponentParam, interactorParam, viewParam, titleParam, messageParam, negativeTitleParam, positiveTitleParam, messageDialogListenerParam);

    }

    public static MessageDialogBuilder.Component.Builder builder() {
        return new Builder();
    }

    private void initialize(final MessageDialogBuilder.ParentComponent parentComponentParam,
                            final MessageDialogInteractor interactorParam,
                            final MessageDialogView viewParam,
                            final String titleParam,
                            final String messageParam,
                            final String negativeTitleParam,
                            final String positiveTitleParam,
                            final MessageDialogInteractor.Listener messageDialogListenerParam) {

        this.viewProvider = InstanceFactory.create(viewParam);
        // The view itself serves as the presenter
        this.presenterProvider = DoubleCheck.provider((Provider) viewProvider);
        // componentProvider, viewProvider and interactorProvider must all be assigned before
        // routerProvider is built, since the factory captures the provider references when it is
        // created.
        this.componentProvider = InstanceFactory.create(this);
        this.interactorProvider = InstanceFactory.create(interactorParam);
        // DoubleCheck defers the router factory until the first get, then returns that cached
        // router for the life of this component.
        this.routerProvider = DoubleCheck.provider(MessageDialogBuilder_Module_Router$app_releaseFactory.create(componentProvider, viewProvider, interactorProvider));

    }

    /**
     * Fills the given interactor in place; see injectMessageDialogInteractor for what is set.
     */
    @Override
    public void inject(final MessageDialogInteractor arg0) {
        injectMessageDialogInteractor(arg0);
    }

    /**
     * The first call builds the router; every later call returns the same instance.
     */
    @Override
    public MessageDialogRouter messagedialogRouter() {
        return routerProvider.get();
    }

    private MessageDialogInteractor injectMessageDialogInteractor(final MessageDialogInteractor instance) {
        // The presenter is assigned twice, once through the base Interactor injector and once
        // through this dialog's own injector; both receive the same view because presenterProvider
        // caches it.
        Interactor_MembersInjector.injectPresenter(instance, presenterProvider.get());
        MessageDialogInteractor_MembersInjector.injectPresenter(instance, presenterProvider.get());
        MessageDialogInteractor_MembersInjector.injectTitle(instance, this.title);
        MessageDialogInteractor_MembersInjector.injectMessage(instance, this.message);
        MessageDialogInteractor_MembersInjector.injectNegativeTitle(instance, this.negativeTitle);
        MessageDialogInteractor_MembersInjector.injectPositiveTitle(instance, this.positiveTitle);
        MessageDialogInteractor_MembersInjector.injectListener(instance, this.messageDialogListener);
        return instance;
    }

    /**
     * Each setter stores its value and returns the builder for chaining; the setters that use
     * checkNotNull throw NullPointerException at once on null.
     */
    private static final class Builder implements MessageDialogBuilder.Component.Builder {
        private MessageDialogBuilder.ParentComponent parentComponent;
        private String title;
        private String message;
        private String negativeTitle;
        private String positiveTitle;
        private MessageDialogInteractor.Listener messageDialogListener;
        private MessageDialogInteractor interactor;
        private MessageDialogView view;

        @Override
        public Builder interactor(final MessageDialogInteractor interactorParam) {
            this.interactor = Preconditions.checkNotNull(interactorParam);
            return this;
        }

        @Override
        public Builder view(final MessageDialogView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
        @Override
        public Builder title(final String title) {
            this.title = Preconditions.checkNotNull(title);
            return this; }

        @Override
        public Builder message(final String message) {
            // Not null-checked here and not required by build, so a dialog can be built with no
            // message.
            this.message = message;
            return this; }

        @Override
        public Builder negativeTitle(final String negativeTitle) {
            // Also optional: null is stored as given and passed through to the interactor.
            this.negativeTitle = negativeTitle;
            return this; }

        @Override
        public Builder positiveTitle(final String positiveTitle) {
            this.positiveTitle = Preconditions.checkNotNull(positiveTitle);
            return this; }

        @Override
        public Builder messageDialogListener(final MessageDialogInteractor.Listener listener) {
            this.messageDialogListener = Preconditions.checkNotNull(listener);
            return this; }

        @Override
        public Builder parentComponent(final MessageDialogBuilder.ParentComponent parentComponent) {
            this.parentComponent = Preconditions.checkNotNull(parentComponent);
            return this;
        }

        /**
         * Throws IllegalStateException for the first required value left unset, checked in this
         * order; for example, setting only interactor and view fails on the title check with a
         * message naming String.
         */
        @Override
        public MessageDialogBuilder.Component build() {
            Preconditions.checkBuilderRequirement(interactor, MessageDialogInteractor.class);
            Preconditions.checkBuilderRequirement(view, MessageDialogView.class);
            Preconditions.checkBuilderRequirement(title, String.class);
            Preconditions.checkBuilderRequirement(positiveTitle, String.class);
            Preconditions.checkBuilderRequirement(messageDialogListener, MessageDialogInteractor.Listener.class);
            Preconditions.checkBuilderRequirement(parentComponent, MessageDialogBuilder.ParentComponent.class);
            return new DaggerMessageDialogBuilder_Component(parentComponent, interactor, view, title, message, negativeTitle, positiveTitle, messageDialogListener);
        }
    }
}
