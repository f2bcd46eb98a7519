package com.ralvato.logger.okhttp3

import com.orhanobut.logger.Logger
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import okio.GzipSource
import okio.Okio
import java.util.concurrent.TimeUnit

/**
 * Logs each request and its response (line, headers and body) through Logger. Meant as a network
 * interceptor: a gzipped body is inflated for the log only. The response body is peeked, never
 * consumed, so the converter still reads it.
 */
class HttpLoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val requestBody = request.body()?.takeUnless { it.isOneShot || it.isDuplex }?.let {
            Buffer().also { buffer -> it.writeTo(buffer) }.readUtf8()
        }
        Logger.d(message("--> ${request.method()} ${request.url()}", request.headers(), requestBody))

        val start = System.nanoTime()
        val response = chain.proceed(request)
        val took = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)

        val peeked = response.peekBody(Long.MAX_VALUE)
        val responseBody =
            if ("gzip".equals(response.header("Content-Encoding"), ignoreCase = true)) {
                Okio.buffer(GzipSource(peeked.source())).use { it.readUtf8() }
            } else {
                peeked.string()
            }
        Logger.d(
            message(
                "<-- ${response.code()} ${response.message()} ${response.request().url()} (${took}ms)",
                response.headers(),
                responseBody
            )
        )

        return response
    }

    private fun message(line: String, headers: Headers, body: String?): String =
        StringBuilder(line).apply {
            append('\n').append(headers)
            if (!body.isNullOrEmpty()) {
                append('\n').append(body)
            }
        }.toString()
}
