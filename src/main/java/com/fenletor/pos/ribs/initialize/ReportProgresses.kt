/*
 * Pushes each progress message from the channel to the presenter, suspending until the channel is
 * closed.
 */
package com.fenletor.pos.ribs.initialize

import com.fenletor.pos.ribs.initialize.util.InitializeViewModel
import kotlinx.coroutines.channels.Channel

suspend fun InitializeInteractor.reportProgresses(progresses: Channel<String>) {
    for(progress in progresses) {
        presenter.updateView(InitializeViewModel(progress = progress))
    }
}
