/*
 * Exercises shared widget and RIB helpers under Robolectric. Minimal RIB types let a ScreenStack
 * push and pop screens. Each screen's provider builds a fresh child router, while a parent router,
 * attached first, holds the providers. One test checks that routers stay attached while their
 * screens are stacked and detach when removed. Further tests check single selection across a
 * RadioGroup and a FlexboxRadioGroup with a nested RadioGroup, and that Preferences returns
 * resource defaults until a value is stored in the default SharedPreferences.
 */
package com.ralvato

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.preference.PreferenceManager
import com.fenletor.pos.R
import com.fenletor.pos.installManifestProviders
import com.ralvato.appextensions.Preferences
import com.ralvato.ribsextensions.extensions.ScreenStack
import com.ralvato.ribsextensions.extensions.ViewProviderExtended
import com.ralvato.ribsextensions.extensions.ViewRouterExtended
import com.ralvato.widget.FlexboxRadioGroup
import com.ralvato.widget.IRadioButton
import com.ralvato.widget.IRadioGroup
import com.ralvato.widget.RadioButton
import com.ralvato.widget.RadioGroup
import com.uber.rib.core.Interactor
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.Interactor_MembersInjector
import com.uber.rib.core.Router
import com.uber.rib.core.ViewRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MakerLibrariesTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    class TestInteractor : Interactor<Any, Router<*>>() {
        // A placeholder presenter is injected so the interactor has one when it is attached.
        init { Interactor_MembersInjector.injectPresenter(this, Any()) }
    }
    class TestComponent : InteractorBaseComponent<TestInteractor> {
        override fun inject(interactor: TestInteractor) {}
    }
    class ChildRouter(view: FrameLayout) : ViewRouter<FrameLayout, TestInteractor>(view, TestInteractor(), TestComponent())
    /**
     * start attaches the parent, with no saved state, before handing it the providers.
     */
    class ParentRouter(view: FrameLayout) : ViewRouterExtended<FrameLayout, TestInteractor, TestComponent>(view, TestInteractor(), TestComponent()) {
        fun start(vararg providers: ViewProviderExtended) {
            dispatchAttach(null)
            viewProviderWillAttach(*providers)
        }
    }
    class Screen(private val context: Context) : ViewProviderExtended() {
        /**
         * Each call builds a new ChildRouter and sets it as this provider's router, so a screen
         * that is pushed again gets a fresh router.
         */
        override fun buildView(parentView: ViewGroup): View = ChildRouter(FrameLayout(context)).also { setRouter(it) }.view
    }

    @Test
    fun screenStackAttachesRoutersWhileTheirViewsStandAndDetachesThemWhenRemoved() {
        installManifestProviders()
        val container = FrameLayout(context)
        val stack = ScreenStack(container)
        val first = Screen(context)
        val second = Screen(context)
        ParentRouter(FrameLayout(context)).start(first, second)

        stack.pushScreen(first, false)
        val firstRouter = first.router!!
        stack.pushScreen(second, false)
        // A router exists only once its screen has been pushed, hence the reads right after each
        // push.
        val secondRouter = second.router!!
        // Hidden under the second screen, the first keeps its router.
        assertTrue(firstRouter.interactor.isAttached && secondRouter.interactor.isAttached)
        // The top screen's view is the container's child at index 0.
        assertSame(secondRouter.view, container.getChildAt(0))
        // indexOfLastItem counts from 0, so two stacked screens give 1.
        assertEquals(1, stack.indexOfLastItem())

        stack.popScreen(false)
        assertFalse(secondRouter.interactor.isAttached)
        // Popping detaches the router and clears it from the provider.
        assertNull(second.router)
        assertSame(firstRouter.view, container.getChildAt(0))

        stack.pushScreen(second, false)
        // popBackTo(-1) removes every screen, leaving the container empty and the last index at
        // -1.
        stack.popBackTo(-1, false)
        assertFalse(firstRouter.interactor.isAttached)
        assertEquals(0, container.childCount)
        assertEquals(-1, stack.indexOfLastItem())
    }

    @Test
    fun radioGroupsKeepOneButtonCheckedAcrossSubgroups() {
        val group = RadioGroup(context)
        val events = mutableListOf<String>()
        group.setListener(object : IRadioGroup.Listener {
            override fun onCheckedChanged(radioGroup: IRadioGroup, previousCheckedButton: IRadioButton?, checkedButton: IRadioButton?) {
                events += "${previousCheckedButton?.viewId}->${checkedButton?.viewId}"
            }
        })
        val first = RadioButton(context).apply { id = 1 }
        // This button is checked before it joins the group, so adding it reports null->2; clicking
        // the first button then reports 2->1.
        val second = RadioButton(context).apply { id = 2; isChecked = true }
        group.addView(first)
        group.addView(second)
        first.performClick()
        assertTrue(first.isChecked && !second.isChecked)
        assertEquals(1, group.checkedButtonId)
        // checkNoEvent switches the check back to 2 without notifying the listener, so the list
        // still holds only those two events.
        group.checkNoEvent(2)
        assertTrue(second.isChecked && !first.isChecked)
        assertEquals(listOf("null->2", "2->1"), events)

        val flexbox = FlexboxRadioGroup(context)
        val subgroup = RadioGroup(context)
        val inSubgroup = RadioButton(context).also { subgroup.addView(it) }
        val direct = RadioButton(context).also { flexbox.addView(it) }
        flexbox.addView(subgroup)
        inSubgroup.performClick()
        // The flexbox group reports a button checked inside its nested RadioGroup.
        assertEquals(inSubgroup.id, flexbox.checkedButtonId)
        direct.performClick()
        // Checking a button held directly by the flexbox unchecks the one in the subgroup.
        assertFalse(inSubgroup.isChecked)
    }

    @Test
    fun preferencesFallBackToTheDefaultResourceUntilAValueIsStored() {
        // With nothing stored, both reads return the value of the default resource.
        assertEquals(context.getString(R.string.pref_till_def), Preferences.getString(R.string.pref_till_key, R.string.pref_till_def))
        assertEquals(context.resources.getBoolean(R.bool.pref_enableStartAtBoot_def),
            Preferences.getBoolean(R.string.pref_enableStartAtBoot_key, R.bool.pref_enableStartAtBoot_def))

        // commit writes synchronously, so the reads below already see "7" and true.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(context.getString(R.string.pref_till_key), "7")
            .putBoolean(context.getString(R.string.pref_enableStartAtBoot_key), true).commit()
        assertEquals("7", Preferences.getString(R.string.pref_till_key, R.string.pref_till_def))
        assertTrue(Preferences.getBoolean(R.string.pref_enableStartAtBoot_key, R.bool.pref_enableStartAtBoot_def))
    }
}
