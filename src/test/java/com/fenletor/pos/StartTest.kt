package com.fenletor.pos

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest : AppHarness() {

    @Test
    fun startReachesPosScreenThroughInitialize() {
        startServer()
        prepareHost()
        launch()
        waitUntil("the POS screen", 30) { posShown() }
        assertTrue(seenTexts.toString(), seenTexts.contains(app.getString(R.string.initialize_progress_downloadRequiredFiles)))
        assertTrue(seenTexts.toString(), seenTexts.contains(app.getString(R.string.initialize_versionNameFormat, "1.1.0-beta1")))
    }
}
