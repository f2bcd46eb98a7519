/*
 * Holds optional initialization screen state: version name, progress text and an interactor error.
 */
package com.fenletor.pos.ribs.initialize.util

import com.fenletor.pos.ribs.initialize.InitializeInteractor

data class InitializeViewModel(
    val versionName: String? = null,
    val progress: String? = null,
    val error: InitializeInteractor.Error? = null,
)
