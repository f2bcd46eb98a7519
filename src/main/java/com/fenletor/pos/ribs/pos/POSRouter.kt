/*
 * Routes the POS screen's children: it builds and attaches a login child and a full-screen message
 * dialog child, and switches the main area between the dine-in and member screens on a shared
 * screen stack. The login and dialog routers are kept in nullable fields, so each detach call can
 * find the child it has to remove and does nothing when none is attached. Every screen switch
 * first runs detachScreens and then pushes one screen. willDetach clears the screen stack and the
 * login child when the router leaves.
 */
package com.fenletor.pos.ribs.pos

import com.ralvato.extensions.addViewAndConstraints
import com.ralvato.ribsextensions.extensions.ScreenStack
import com.ralvato.ribsextensions.extensions.ViewRouterExtended
import com.fenletor.pos.ribs.dine_in.DineInScreen
import com.fenletor.pos.ribs.login.LoginBuilder
import com.fenletor.pos.ribs.login.LoginInteractor
import com.fenletor.pos.ribs.login.LoginRouter
import com.fenletor.pos.ribs.member.MemberScreen
import com.fenletor.pos.ribs.message_dialog.MessageDialogBuilder
import com.fenletor.pos.ribs.message_dialog.MessageDialogInteractor
import com.fenletor.pos.ribs.message_dialog.MessageDialogRouter

class POSRouter(
        view: POSView,
        interactor: POSInteractor,
        component: POSBuilder.Component,

        private val loginBuilder: LoginBuilder,
        private val messageDialogBuilder: MessageDialogBuilder,

        private val screenStack: ScreenStack,
        private val dineInScreen: DineInScreen,
        private val memberScreen: MemberScreen
) : ViewRouterExtended<POSView, POSInteractor, POSBuilder.Component>(view, interactor, component) {

    //region variables for outside
    private var loginRouter: LoginRouter? = null
    private var messageDialogRouter: MessageDialogRouter? = null
    //endregion

    //region functions for intro (RIBs lifecycle)
    override fun didLoad() {
        super.didLoad()

        // Both screens are handed to viewProviderWillAttach once the view has loaded, before
        // either is pushed by attachDineIn or attachMember.
        viewProviderWillAttach(dineInScreen, memberScreen)
    }

    override fun willDetach() {
        super.willDetach()

        // Screens are cleared before the login child is removed.
        detachScreens()
        detachLogin()
    }
    //endregion

    //region functions for outside
    fun attachLogin(listener: LoginInteractor.Listener) {
        // The router is stored so that detachLogin can detach this same instance later.
        val router = this.loginBuilder.build(true, listener)
        this.loginRouter = router
        this.attachChild(router)
    }

    fun detachLogin() {
        // The let block only runs when a login router is attached, so a second call does nothing.
        // Clearing the field afterwards keeps a stale router from being detached twice.
        this.loginRouter?.let {
            this.detachChild(it)
            this.loginRouter = null
        }
    }

    fun attachMessageDialog(title: String, message: String, negativeTitle: String?, positiveTitle: String, listener: MessageDialogInteractor.Listener) {
        // The POS view is passed in as the dialog's parent. negativeTitle may be null and is
        // passed through unchanged.
        val router = this.messageDialogBuilder.build(this.view, title, message, negativeTitle, positiveTitle, listener)
        this.messageDialogRouter = router

        this.attachChild(router)
        // Constraining the dialog view to all four edges makes it cover the whole POS view.
        this.view.addViewAndConstraints(router.view) {
            leftToLeftOf(router.view, this@POSRouter.view)
            topToTopOf(router.view, this@POSRouter.view)
            rightToRightOf(router.view, this@POSRouter.view)
            bottomToBottomOf(router.view, this@POSRouter.view)
        }
    }

    fun detachMessageDialog() {
        // Both the child router and its view are removed, because attachMessageDialog added both.
        // With no dialog attached the call does nothing.
        this.messageDialogRouter?.let {
            this.detachChild(it)
            this.view.removeView(it.view)
            this.messageDialogRouter = null
        }
    }

    fun attachDineIn() {
        // The stack is emptied first, so pushing here replaces whichever screen was showing.
        this.detachScreens()

        this.screenStack.pushScreen(this.dineInScreen)
    }

    fun attachMember() {
        this.detachScreens()

        this.screenStack.pushScreen(this.memberScreen)
    }

    fun detachScreens() {
        // attachDineIn, attachMember and willDetach all go through this same pop.
        this.screenStack.popBackTo(-1, false)
    }
    //endregion
}
