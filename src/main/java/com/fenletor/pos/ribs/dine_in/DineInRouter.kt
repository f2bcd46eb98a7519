/*
 * Attaches and detaches the child ribs of the dine-in screen: a message dialog, a numpad, the
 * dine-in settings panel and an order rib. Each attach builds the child through its builder, keeps
 * the returned router in a nullable field and attaches it as a child. For the three overlays it
 * also adds the child's view to posView, pinned to all four edges. Each detach reverses those
 * steps and clears the field, and does nothing when the field is already null, so extra detach
 * calls do no harm.
 */
package com.fenletor.pos.ribs.dine_in

import com.ralvato.extensions.addViewAndConstraints
import com.ralvato.ribsextensions.extensions.ScreenStack
import com.ralvato.ribsextensions.extensions.ViewRouterExtended
import com.fenletor.pos.ribs.dine_in.settings.DineInSettingsBuilder
import com.fenletor.pos.ribs.dine_in.settings.DineInSettingsRouter
import com.fenletor.pos.ribs.message_dialog.MessageDialogBuilder
import com.fenletor.pos.ribs.message_dialog.MessageDialogInteractor
import com.fenletor.pos.ribs.message_dialog.MessageDialogRouter
import com.fenletor.pos.ribs.numpad.NumpadBuilder
import com.fenletor.pos.ribs.numpad.NumpadInteractor
import com.fenletor.pos.ribs.numpad.NumpadRouter
import com.fenletor.pos.ribs.order.OrderBuilder
import com.fenletor.pos.ribs.order.OrderInteractor
import com.fenletor.pos.ribs.order.OrderRouter
import com.fenletor.pos.ribs.pos.POSView

class DineInRouter : ViewRouterExtended<DineInView, DineInInteractor, DineInBuilder.Component> {

    /**
     * Parent view group for every overlay; the dialog, numpad and settings views are added here
     * rather than to this router's own view.
     */
    private val posView: POSView
    private val messageDialogBuilder: MessageDialogBuilder
    private val numpadBuilder: NumpadBuilder
    private val dineInSettingsBuilder: DineInSettingsBuilder
    private val screenStack: ScreenStack
    private val orderBuilder: OrderBuilder

    /**
     * Each field holds the child router that is attached now, or null when none is; the detach
     * methods use the null check to decide whether there is anything to undo.
     */
    private var messageDialogRouter: MessageDialogRouter? = null
    private var numpadRouter: NumpadRouter? = null
    private var dineInSettingsRouter: DineInSettingsRouter? = null
    private var orderRouter: OrderRouter? = null

    constructor(
        view: DineInView,
        interactor: DineInInteractor,
        component: DineInBuilder.Component,
        posView: POSView,
        messageDialogBuilder: MessageDialogBuilder,
        numpadBuilder: NumpadBuilder,
        dineInSettingsBuilder: DineInSettingsBuilder,
        screenStack: ScreenStack,
        orderBuilder: OrderBuilder
    ) : super(view, interactor, component) {
        this.posView = posView
        this.messageDialogBuilder = messageDialogBuilder
        this.numpadBuilder = numpadBuilder
        this.dineInSettingsBuilder = dineInSettingsBuilder
        this.screenStack = screenStack
        this.orderBuilder = orderBuilder
    }

    /**
     * Runs every detach so that no child router or overlay view outlives this router; each one is
     * a no-op when its child was never attached.
     */
    override fun willDetach() {
        super.willDetach()
        detachOrder()
        detachScreens()
        detachDineInSettings()
        detachNumpad()
        detachMessageDialog()
    }

    /**
     * Passes null as the negative title, so only the positive button title reaches the dialog
     * builder.
     */
    fun attachMessageDialog(title: String, message: String, positiveButtonTitle: String,
                            listener: MessageDialogInteractor.Listener
    ) {
        messageDialogBuilder.build(
            parentViewGroup = posView,
            title = title,
            message = message,
            negativeTitle = null,
            positiveTitle = positiveButtonTitle,
            listener = listener
        ).also { child ->
            messageDialogRouter = child
            this.attachChild(child)
            // Constraining the child to the left, top, right and bottom of posView makes the
            // overlay fill the whole POS view.
            posView.addViewAndConstraints(
                view = child.view,
                modifier = {
                    leftToLeftOf(child.view, posView)
                    topToTopOf(child.view, posView)
                    rightToRightOf(child.view, posView)
                    bottomToBottomOf(child.view, posView)
                }
            )

        }
    }

    fun detachMessageDialog() {
        messageDialogRouter?.also { child ->
            this.detachChild(child)
            // This router added the view to posView by hand, so it must also remove it here;
            // otherwise the overlay would stay on screen after the child is detached.
            posView.removeView(child.view)
            messageDialogRouter = null
        }
    }

    fun attachNumpad(title: String, subTitle: String, listener: NumpadInteractor.Listener) {
        // Detaching first keeps at most one numpad attached; without this, a second call would
        // overwrite numpadRouter and leave the old child attached and its view in posView.
        detachNumpad()
        numpadBuilder.build(
            parentViewGroup = posView,
            title = title,
            subTitle = subTitle,
            isMandatory = false,
            listener = listener
        ).also { child ->
            numpadRouter = child
            this.attachChild(child)
            posView.addViewAndConstraints(
                view = child.view,
                modifier = {
                    leftToLeftOf(child.view, posView)
                    topToTopOf(child.view, posView)
                    rightToRightOf(child.view, posView)
                    bottomToBottomOf(child.view, posView)
                }
            )
        }
    }

    fun detachNumpad() {
        numpadRouter?.also { child ->
            this.detachChild(child)
            posView.removeView(child.view)
            numpadRouter = null
        }
    }

    fun attachDineInSettings(
        sortBy: Array<DineInInteractor.Sorting>,
        selectedSorting: DineInInteractor.Sorting,
        zones: Array<String>,
        selectedZone: String
    ) {
        // Same single-instance rule as attachNumpad: any settings panel already shown is removed
        // before the new one is built.
        detachDineInSettings()
        dineInSettingsBuilder.build(
            parentViewGroup = posView,
            sortBy = sortBy,
            selectedSorting = selectedSorting,
            zones = zones,
            selectedZone = selectedZone
        ).also { child ->
            dineInSettingsRouter = child
            attachChild(child)
            posView.addViewAndConstraints(
                view = child.view,
                modifier = {
                    leftToLeftOf(child.view, posView)
                    topToTopOf(child.view, posView)
                    rightToRightOf(child.view, posView)
                    bottomToBottomOf(child.view, posView)
                }
            )
        }
    }

    fun detachDineInSettings() {
        dineInSettingsRouter?.also { child ->
            detachChild(child)
            posView.removeView(child.view)
            dineInSettingsRouter = null
        }
    }

    fun attachOrder(orderType: OrderInteractor.OrderType) {
        // Unlike the overlays, no view is added to posView here, so detachOrder only detaches the
        // child and does not remove a view.
        orderBuilder.build(orderType = orderType).also { child ->
            orderRouter = child
            attachChild(child)
        }
    }

    fun detachOrder() {
        orderRouter?.also { child ->
            detachChild(child)
            orderRouter = null
        }
    }

    /**
     * Pops only the top screen of screenStack.
     */
    fun detachLatest() { screenStack.popScreen() }
    /**
     * willDetach calls this after detachOrder and before the overlays are detached.
     */
    fun detachScreens() { screenStack.popBackTo(-1, false) }
}
