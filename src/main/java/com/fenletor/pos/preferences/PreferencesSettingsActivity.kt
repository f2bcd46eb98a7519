/*
 * Hosts a two-page settings screen in a pager, with each page a PreferencesSettingsFragment built
 * from its own preferences XML. Page ordinals double as pager positions. The on-screen back button
 * sends a back key press through dispatchKeyEvent, so it reaches onKeyDown the same way the
 * hardware key does. The exit button simply finishes the activity.
 */
package com.fenletor.pos.preferences

import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.ralvato.appextensions.App
import com.fenletor.pos.R

class PreferencesSettingsActivity : AppCompatActivity() {

    private enum class Page {
        Basic, Advanced;

        companion object {

            private val byOrdinal: Map<Int, Page> = values().associateBy { it.ordinal }

            /**
             * Maps a pager position to its page, and any position outside 0..1 makes
             * requireNotNull throw.
             */
            fun init(value: Int): Page = requireNotNull(byOrdinal[value])
        }
    }

    /**
     * Only the fragment for the page currently shown is moved to the resumed state.
     */
    private class PagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount() = Page.values().size

        override fun getItem(position: Int): Fragment {
            return PreferencesSettingsFragment.newInstance(
                when (Page.init(position)) {
                    Page.Basic -> R.xml.preferences_basic
                    Page.Advanced -> R.xml.preferences_advanced
                }
            )
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Tab titles are the enum names, so position 1 gives "Advanced".
            return Page.init(position).name
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preferences_settings)
        findViewById<CustomViewPager>(R.id.viewPager_settings).apply {
            adapter = PagerAdapter(supportFragmentManager)
        }
        findViewById<CustomViewPager>(R.id.viewPager_settings).setPagingEnabled(false)
        findViewById<AppCompatButton>(R.id.button_settings_back).setOnClickListener {
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        }
        findViewById<AppCompatButton>(R.id.button_settings_exit).setOnClickListener {
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Back calls App.relaunch(), and the default handling below still runs afterwards.
            KeyEvent.KEYCODE_BACK -> { App.relaunch() }
        }
        return super.onKeyDown(keyCode, event)
    }
}
