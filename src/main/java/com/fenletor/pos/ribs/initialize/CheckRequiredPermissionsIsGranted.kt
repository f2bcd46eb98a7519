/*
 * Runs the root-access check, then returns only whether the required permissions are granted.
 */
package com.fenletor.pos.ribs.initialize

import com.ralvato.appextensions.App
import com.ralvato.deviceextensions.Device

suspend fun InitializeInteractor.checkRequiredPermissionsIsGrantedWork(): Boolean =
        Device.isRootAccessGiven().let {
            App.isGrantedRequiredPermissions()
        }
