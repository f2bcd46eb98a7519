/*
 * Router that ties the dialog view and interactor to the builder's component.
 */
package com.fenletor.pos.ribs.message_dialog

import com.uber.rib.core.ViewRouter

class MessageDialogRouter(view: MessageDialogView, interactor: MessageDialogInteractor,
                          component: MessageDialogBuilder.Component) : ViewRouter<MessageDialogView, MessageDialogInteractor>(view, interactor, component)
