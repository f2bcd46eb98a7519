/*
 * Turns the interactor's retrofit into a generated implementation of its WebService interface.
 */
package com.fenletor.pos.ribs.initialize

/** Builds web service interface. */
internal fun InitializeInteractor.createWebService(): InitializeInteractor.WebService {
    return retrofit.create(InitializeInteractor.WebService::class.java)
}
