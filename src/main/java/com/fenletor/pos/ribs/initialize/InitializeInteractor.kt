/*
 * Runs the app's start-up check and reports the outcome through Listener. didBecomeActive wires
 * the presenter's retry and product-icon click streams and then starts initialize, which cancels
 * any pending retry or earlier run before launching a new coroutine on the interactor's MainScope.
 * The suspend steps move blocking work onto RxJava computation or io schedulers, and they fill
 * lateinit fields that initializeComponents later copies into Components. A failure updates the
 * view, re-requests permissions when they were denied, reports false and schedules a retry. A
 * success reports true after keeping the screen up for at least 3000 ms.
 */
package com.fenletor.pos.ribs.initialize

import android.content.Context
import android.os.Environment
import android.os.SystemClock
import com.ralvato.appextensions.App
import com.ralvato.appextensions.Preferences
import com.squareup.moshi.Moshi
import com.uber.autodispose.AutoDispose
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import com.fenletor.pos.R
import com.fenletor.pos.core.Components
import com.fenletor.pos.core.ObjectMapper
import com.fenletor.pos.core.POSRepository
import com.fenletor.pos.core.SocketIO
import com.fenletor.pos.model.v1.V1Menu
import com.fenletor.pos.ribs.initialize.util.InitializeViewModel
import com.fenletor.pos.ribs.network_monitor.Network
import com.fenletor.pos.service.GRANT_PERMISSIONS_SERVICE
import com.fenletor.pos.service.GrantPermissionsService
import com.fenletor.pos.service.PREFERENCES_SERVICE
import com.fenletor.pos.service.PreferencesService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.asCoroutineDispatcher
import retrofit2.Retrofit
import retrofit2.http.GET
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Initialize feature.
 */
class InitializeInteractor :
  Interactor<InitializeInteractor.InitializePresenter, InitializeRouter>(),
  CoroutineScope by MainScope(),
  GrantPermissionsService.Listener {

  interface Listener {
    fun onInitializationResult(result: Boolean)
  }

  interface InitializePresenter {
    fun updateView(viewModel: InitializeViewModel)
    fun retry(): Observable<Any>
    fun productIconClicked(): Observable<Any>
  }

  /**
   * Each case carries its own code, and nested families prefix theirs, so Network.NoActiveNetwork
   * reports "E1001-A" and Update.DownloadFailed reports "E1004-A".
   */
  abstract class Error private constructor(val code: String, val exception: Exception? = null) {
    object PermissionsDenied : Error("E1000")
    object VersionOutOfDate : Error("E1003")
    abstract class Network private constructor(code: String, exception: Exception? = null) : Error("E1001-$code", exception) {
      object NoActiveNetwork : Network("A")
      class ConnectionIssues(exception: Exception) : Network("B", exception)
    }
    abstract class Update private constructor(code: String, exception: Exception? = null) : Error("E1004-$code", exception) {
      object FileWriteFailed : Update("B")
      object CorruptedFile : Update("C")
      object InvalidFileType : Update("D")
      class DownloadFailed(exception: Exception) : Update("A", exception)
    }
    abstract class MissingRequiredFile private constructor(code: String, exception: Exception?) : Error("E1005-$code", exception) {
      class FoodJSON(exception: Exception) : MissingRequiredFile("A", exception)
    }
    class Unexpected(exception: Exception) : Error("E1999", exception)
  }

  internal interface WebService {
    @GET("/data/food.json")
    suspend fun foodJSON(): V1Menu
  }

  @Inject lateinit var context: Context
  @Inject lateinit var presenter: InitializePresenter
  @Inject lateinit var listener: Listener
  @Inject lateinit var network: Observable<Network>
  @Inject lateinit var components: Components

  private lateinit var grantPermissionsService: GrantPermissionsService
  internal lateinit var webServerUrl: String
  internal lateinit var moshi: Moshi
  internal lateinit var retrofit: Retrofit
  internal lateinit var webService: WebService
  internal lateinit var objectMapper : ObjectMapper
  internal lateinit var menu: V1Menu
  private lateinit var socketIO: SocketIO

  private var apkDirectory: File? = null
  private var initialization: Job? = null
  internal var scheduledRetry: Job? = null

  override fun didBecomeActive(savedInstanceState: Bundle?) {
    super.didBecomeActive(savedInstanceState)

    val externalDirectory = File(
      Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
      context.getString(R.string.app_name)
    )

    // getExternalFilesDir can return null when shared storage is unavailable, so a folder under
    // the public Downloads directory, named after the app, is used instead.
    apkDirectory = context.applicationContext.getExternalFilesDir("apks") ?: File(externalDirectory, "apks")

    grantPermissionsService = context.getSystemService(GRANT_PERMISSIONS_SERVICE) as GrantPermissionsService
    grantPermissionsService.addGrantPermissionsListener(this)

    // A retry from the view restarts the whole sequence; initialize cancels any run already in
    // progress first.
    presenter
      .retry()
      .`as`(AutoDispose.autoDisposable(this))
      .subscribe { initialize() }

    // Ten product icon clicks within ten seconds open the preferences
    val clickCounter = BehaviorSubject.createDefault(0).toSerialized()
    // Flow: the first click in a series sets the counter to 1, and that emission opens a fresh
    // window, so the click lands inside it. The window emits its tenth click, or an error if ten
    // seconds pass without one. Either result resets the counter to 0, and only the tenth-click
    // case opens the preferences.
    presenter
      .productIconClicked()
      .doOnNext {
        // blockingFirst returns the BehaviorSubject's current value at once; clicks while the
        // counter is already 1 open no new window.
        when (clickCounter.blockingFirst()) {
          0 -> clickCounter.onNext(1)
        }
      }
      .window(
        clickCounter.filter { it == 1 }
      )
      .concatMap {
        it
          .skip(9)
          .take(1)
          .timeout(10, TimeUnit.SECONDS)
          .materialize()
      }
      .filter {
        // A completed window carries no result, for example the empty window that closes when the
        // first boundary arrives, so it leaves the counter alone.
        it.isOnNext || it.isOnError
      }
      .doOnNext {
        clickCounter.onNext(0)
      }
      .filter {
        it.isOnNext
      }
      .`as`(AutoDispose.autoDisposable(this))
      .subscribe {
        (context.getSystemService(PREFERENCES_SERVICE) as PreferencesService).requestChange()
      }

    presenter.updateView(InitializeViewModel(
      versionName = context.getString(
        R.string.initialize_versionNameFormat,
        "1.1.0-beta1"
      )
    ))

    initialize()
  }

  override fun willResignActive() {
    super.willResignActive()
    // Runs before cancel() so that a socket which never connected is closed while socketIO is
    // still reachable.
    disconnectSocketIOIfFailed()
    grantPermissionsService.removeGrantPermissionsListener(this)
    // Cancels the MainScope, which stops the running initialization and any scheduled retry.
    cancel()
  }

  internal fun initialize() {

    // Both jobs are cancelled so that retry clicks, permission grants and timed retries never
    // leave two initializations running at the same time.
    scheduledRetry?.cancel()

    initialization?.cancel()
    initialization = launch { runInitialize(this) }
  }

  /**
   * Steps run strictly in sequence, because each withContext suspends until its block returns. The
   * fields set here must exist before initializeComponents reads them.
   */
  internal suspend fun preparations(context: Context) {

    val computationContext = Schedulers.computation().asCoroutineDispatcher()

    webServerUrl = withContext(computationContext) { preferencesWebServerUrl() }

    moshi = withContext(computationContext) { buildMoshi() }

    retrofit = withContext(computationContext) { buildRetrofit() }

    webService = withContext(computationContext) { createWebService() }

    objectMapper = withContext(computationContext) { createObjectMapper() }

    socketIO = withContext(computationContext) { connectSocketIo() }

    // clearGlideMemory runs on the main thread; the other steps stay on the computation scheduler.
    withContext(AndroidSchedulers.mainThread().asCoroutineDispatcher()) { context.clearGlideMemory() }

    withContext(computationContext) { context.clearGlideDiskCache() }
  }

  internal suspend fun checkRequiredPermissionsIsGranted() = withContext(Schedulers.computation().asCoroutineDispatcher()) {
    checkRequiredPermissionsIsGrantedWork()
  }

  internal suspend fun checkNetworkConnectivity() = withContext(Schedulers.computation().asCoroutineDispatcher()) {
    checkNetworkConnectivityWork()
  }

  internal suspend fun downloadRequiredFiles() = withContext(Schedulers.io().asCoroutineDispatcher()) {
    downloadRequiredFilesWork()
  }

  /**
   * Requires that menu, socketIO and objectMapper were already assigned; otherwise the lateinit
   * access throws.
   */
  internal fun initializeComponents() {
    components.till = Preferences.getString(R.string.pref_till_key, R.string.pref_till_def)
    components.socketIO = socketIO
    components.objectMapper = objectMapper
    components.posRepository = POSRepository().apply { updateMenu(menu) }
  }

  internal suspend fun scheduleRestart() = withContext(Schedulers.computation().asCoroutineDispatcher()) {
    scheduleRestartWork()
  }

  internal fun initializationFailed(error: Error) {
    presenter.updateView(InitializeViewModel(error = error))
    // The Error cases are singletons, so this equality check matches only the permission failure.
    if (error == Error.PermissionsDenied) {
      grantPermissionsService.grant(App.requiredPermissions)
    }
    // Listener is told false before the retry is queued, so it hears about every failed attempt.
    listener.onInitializationResult(false)
    scheduleRetry()
  }

  internal suspend fun initializationSucceeded(start: Long) {

    val duration = SystemClock.elapsedRealtime() - start

    // Example: if the checks finished 1200 ms after start, this calls awaitMinimumStay(3000,
    // 1200). At 3000 ms or more, the result is reported at once.
    if (duration < 3000) {
      withContext(Schedulers.computation().asCoroutineDispatcher()) {
        awaitMinimumStay(3000, duration)
      }
    }

    listener.onInitializationResult(true)
  }

  private fun scheduleRetry() {
    scheduledRetry = launch {
      retryInitializeAfterDelay()
    }
  }

  internal fun disconnectSocketIOIfFailed() {
    // The guard covers failures that happen before preparations assigned socketIO. blockingFirst
    // waits on the caller's thread for the current connection state.
    if (::socketIO.isInitialized) {
      if (!socketIO.isConnected().blockingFirst()) socketIO.disconnect()
    }
  }

  override fun onRequestPermissionsResult(result: Map<String, Boolean>) {
    // An empty result map contains no false value, so it also triggers a new initialization.
    if (!result.containsValue(false)) {
      initialize()
    }
  }

  companion object {
    internal const val TAG = "Initialize"
  }
}
