/*
 * Builds the core ObjectMapper from the interactor's moshi instance.
 */
package com.fenletor.pos.ribs.initialize

import com.fenletor.pos.core.ObjectMapper

internal suspend fun InitializeInteractor.createObjectMapper() = ObjectMapper(moshi)
