package com.fenletor.pos.ribs.initialize

import com.orhanobut.logger.Logger
import java.net.SocketException

// Loads the menu into memory; socket failures are rethrown, anything else is reported as a missing file.
suspend fun InitializeInteractor.downloadRequiredFilesWork(): InitializeInteractor.Error.MissingRequiredFile.FoodJSON? {
    return try {
        menu = webService.foodJSON()
        // Null means success; menu is assigned only when the download succeeds.
        null
    }
    catch(e: Exception) {
        // Socket errors propagate to the caller rather than becoming a missing-file error.
        if(e is SocketException) throw e
        InitializeInteractor.Error.MissingRequiredFile.FoodJSON(e)
            .also { Logger.t(InitializeInteractor.TAG).e(e, "MissingRequiredFile.FoodJSON") }
    }
}
