/*
 * Wraps a Socket.IO client: it tracks connection state in a relay, lets callers attach handlers to
 * server events, and turns request/acknowledgement pairs into suspend functions that return
 * Result. Each request method switches to the RxJava computation scheduler, builds a JSON payload
 * and calls emit. emit sends the event and blocks that thread on a latch until the acknowledgement
 * arrives or five seconds pass. The acknowledgement is turned into a string and passed to a
 * per-request mapping, usually a parser taken from objectMapper. Failures come back as Error
 * values rather than thrown exceptions.
 */
package com.fenletor.pos.core

import com.jakewharton.rxrelay2.BehaviorRelay
import com.orhanobut.logger.Logger
import com.squareup.moshi.JsonDataException
import com.fenletor.pos.model.v1.V1CouponResponse
import com.fenletor.pos.model.v1.V1LoadCouponListResponse
import com.fenletor.pos.model.v1.V1LoadTableOrder
import com.fenletor.pos.model.v1.V1LoadTableSchemaResponse
import com.fenletor.pos.model.v1.V1LoginResponse
import com.fenletor.pos.model.v1.V1Result
import com.fenletor.pos.model.v1.V1SaveTableOrderResponse
import com.fenletor.pos.model.v1.V1SearchMemberResponse
import com.fenletor.pos.model.v1.V1StockItem
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.asCoroutineDispatcher
import org.json.JSONObject

class SocketIO(uri: String, private val objectMapper: ObjectMapper) {

    /**
     * IO.socket only creates the client; no connection is attempted until connect() is called.
     */
    private val socket = IO.socket(uri)
    /**
     * Starts false; only EVENT_CONNECT and EVENT_CONNECT_ERROR write to it, and the other
     * lifecycle events below are only logged.
     */
    private val isConnectedRelay = BehaviorRelay.createDefault(false)

    companion object {
        const val TAG = "SocketIO"
    }

    init {
        socket.on(Socket.EVENT_CONNECT) {
            Logger.t(TAG).d("connected")
            isConnectedRelay.accept(true)
        }
        socket.on(Socket.EVENT_CONNECT_ERROR) {
            Logger.t(TAG).d("connect error")
            isConnectedRelay.accept(false)
        }
        socket.on(Socket.EVENT_CONNECT_TIMEOUT) {
            Logger.t(TAG).d("connect timeout")
        }
        socket.on(Socket.EVENT_RECONNECT) {
            Logger.t(TAG).d("reconnect")
        }
        socket.on(Socket.EVENT_RECONNECT_ERROR) {
            Logger.t(TAG).d("reconnect error")
        }
        socket.on(Socket.EVENT_RECONNECT_FAILED) {
            Logger.t(TAG).d("reconnect failed")
        }
        socket.on(Socket.EVENT_RECONNECT_ATTEMPT) {
            Logger.t(TAG).d("reconnect attempt")
        }
        socket.on(Socket.EVENT_RECONNECTING) {
            Logger.t(TAG).d("reconnecting")
        }
    }

    /**
     * distinctUntilChanged drops repeats, so several connect errors in a row give a single false.
     */
    fun isConnected(): Observable<Boolean> = isConnectedRelay
        .hide()
        .distinctUntilChanged()

    fun connect () {
        socket.connect()
    }

    fun disconnect () {
        socket.disconnect()
    }

    fun on(event: Event, callback: ((Array<Any?>) -> Unit)) {
        // Calling on twice for the same event registers both handlers; off removes every listener
        // for that event name.
        socket.on(event.value) { callback(it) }
    }

    fun off(event: Event) {
        socket.off(event.value)
    }

    suspend fun login(account: String, password: String): Result<V1LoginResponse, Error> =
        withContext(Schedulers.computation().asCoroutineDispatcher()) {
            emit(Event.Login, JSONObject().apply {
                put("u", account)
                put("p", password)
            }) {
                objectMapper.v1LoginResponse.fromJson(it)
            }
        }

    suspend fun loadStockList(): Result<Array<V1StockItem>, Error> =
        withContext(Schedulers.computation().asCoroutineDispatcher()) {
            emit(Event.LoadStockList) {
                objectMapper.v1StockList.fromJson(it)
            }
        }

    suspend fun fetchTables(): Result<V1LoadTableSchemaResponse, Error> =
        withContext(Schedulers.computation().asCoroutineDispatcher()) {
            emit(Event.LoadTableSchema) {
                objectMapper.v1LoadTableSchema.fromJson(it)
            }
        }

    suspend fun loadTableOrder(table: String): Result<V1LoadTableOrder, Error> =
        withContext(Schedulers.computation().asCoroutineDispatcher()) {
            emit(Event.LoadTableOrder, JSONObject().apply {
                put("tableNum", table)
                // The table number goes with a fixed tableMode value.
                put("tableMode", "eatWriteOrder")
            }) {
                objectMapper.v1LoadTableOrder.fromJson(it)
            }
        }

    suspend fun lockTable(table: String, till: String): Result<V1Result, Error> =
        withContext(Schedulers.computation().asCoroutineDispatcher()) {
            emit(Event.LockTable, JSONObject().apply {
                put("tableCode", table)
                put("till", till)
            }) {
                // The raw acknowledgement string is handed to V1Result.init unparsed.
                V1Result.init(it)
            }
        }

    suspend fun releaseTable(table: String): Result<V1Result, Error> =
        withContext(Schedulers.computation().asCoroutineDispatcher()) {
            emit(Event.ReleaseTable, JSONObject().apply {
                put("tableCode", table)
            }) {
                // The release counts as OK only when the server echoes back the same table code.
                // For example, releasing "A1" with the reply "A1" gives Success(OK), while any
                // other reply gives Success(Error), not a Failure.
                if (it == table) {
                   V1Result.OK
                } else {
                    V1Result.Error
                }
            }
        }

    suspend fun searchMemberByCode(code: String): Result<V1SearchMemberResponse, Error> =
        withContext(Schedulers.computation().asCoroutineDispatcher()) {
            emit(Event.SearchMember, JSONObject().apply {
                put("membercode", code)
            }) {
                objectMapper.v1SearchMemberResponse.fromJson(it)
            }
        }

    suspend fun saveTableOrder(json: JSONObject): Result<V1SaveTableOrderResponse, Error> =
        withContext(Schedulers.computation().asCoroutineDispatcher()) {
            // The caller's JSON is sent as the whole request body without change.
            emit(Event.SaveTableOrder, json) {
                objectMapper.v1SaveTableOrderResponse.fromJson(it)
            }
        }

    suspend fun loadCouponList(memberCode: String): Result<V1LoadCouponListResponse, Error> =
        withContext(Schedulers.computation().asCoroutineDispatcher()) {
            emit(Event.LoadCouponList, JSONObject().apply {
                put("memberId", memberCode)
            }) {
                objectMapper.v1LoadCouponListResponse.fromJson(it)
            }
        }

    suspend fun updateCoupon(json: JSONObject): Result<V1CouponResponse, Error> =
        withContext(Schedulers.computation().asCoroutineDispatcher()) {
            emit(Event.UseCoupon, json) {
                objectMapper.v1CouponResponse.fromJson(it)
            }
        }

    // Blocks until the server acknowledges the event or 5 seconds pass.
    @Suppress("BlockingMethodInNonBlockingContext")
    private fun <Model> emit(event: Event, request: Any = JSONObject(), mapping: (String) -> Model?): Result<Model, Error> {
        // The acknowledgement callback counts down once, which releases the waiting thread.
        val latch = CountDownLatch(1)
        // Set by the acknowledgement callback and read after the wait; it is still null if no
        // acknowledgement arrived in time.
        var result: Result<Model, Error>? = null
        socket.emit(event.value, request, Ack {
            try {
                // Only the first acknowledgement argument is used. A JSONObject is turned back
                // into text so every mapping takes a String. Any other type raises
                // ClassCastException, and an empty argument list raises
                // ArrayIndexOutOfBoundsException.
                val json = when (it[0]) {
                    is JSONObject -> (it[0] as JSONObject).toString()
                    else -> it[0] as String
                }
                // If the mapping returns null, requireNotNull throws IllegalArgumentException,
                // which ends up as Error.Unknown.
                result = Result.Success(requireNotNull(mapping(json)))
            } catch (e: Exception) {
                // A reply of the wrong shape maps to InvalidArguments, and IOException or
                // JsonDataException map to InvalidJSON; both log the raw arguments. Any other
                // exception maps to Unknown.
                result = Result.Failure(when (e) {
                    is ArrayIndexOutOfBoundsException,
                    is ClassCastException -> {
                        Logger.t(TAG).e("unknown response:\n${it.joinToString("\n")}")
                        Error.InvalidArguments
                    }
                    is IOException,
                    is JsonDataException -> {
                        Logger.t(TAG).e(e, "invalid json\n${it.joinToString("\n")}")
                        Error.InvalidJSON
                    }
                    else -> {
                        Logger.t(TAG).e(e, "unknown")
                        Error.Unknown
                    }
                })
            }
            // Reached on both the success and the failure path, so the wait ends as soon as a
            // reply has been handled.
            latch.countDown()
        })
        // The boolean return is ignored; whether the wait timed out is read from the latch count
        // below.
        latch.await(5, TimeUnit.SECONDS)
        // A null result with the count still at one means no acknowledgement came within five
        // seconds, which gives Timeout. An acknowledgement that arrives later still runs the
        // callback, but its result is never read.
        return result ?: Result.Failure(if (latch.isTimeout()) Error.Timeout else Error.Unknown)
    }
}

/**
 * A count above zero after await means countDown never ran, so the wait ended by timeout.
 */
fun CountDownLatch.isTimeout(): Boolean {
    return this.count > 0
}
