/*
 * Builds the Retrofit client for the interactor, pointed at its webServerUrl and converting bodies
 * with its moshi.
 */
package com.fenletor.pos.ribs.initialize

import com.ralvato.logger.okhttp3.HttpLoggingInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal fun InitializeInteractor.buildRetrofit(): Retrofit {
    // Retrofit rejects a base URL that has a path but no trailing slash; the network interceptor
    // logs each request as it is sent.
    return Retrofit.Builder()
        .baseUrl(webServerUrl)
        .client(
            OkHttpClient.Builder()
                .addNetworkInterceptor(HttpLoggingInterceptor())
                .build()
        )
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
}
