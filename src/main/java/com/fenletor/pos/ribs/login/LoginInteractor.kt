/*
 * Runs the staff login flow inside a RIB: a numpad child collects a staff ID and, when needed, a
 * password, and each entry re-enters run(), which picks the next step from whichever of username
 * and password are still null. Logins run on a background coroutine, and their results come back
 * on the main thread. Success reports the staff profile through Listener.onFinished. A failure
 * either asks for a password or shows a dialog whose confirm button clears both fields and starts
 * over.
 */
package com.fenletor.pos.ribs.login

import android.content.Context
import com.uber.rib.core.Bundle
import com.uber.rib.core.EmptyPresenter
import com.uber.rib.core.Interactor
import com.fenletor.pos.R
import com.fenletor.pos.core.Error
import com.fenletor.pos.core.Result
import com.fenletor.pos.core.SocketIO
import com.fenletor.pos.model.v1.V1LoginResponse
import com.fenletor.pos.model.v1.V1StaffProfile
import com.fenletor.pos.ribs.message_dialog.MessageDialogInteractor
import com.fenletor.pos.ribs.numpad.NumpadInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Named
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.asCoroutineDispatcher

class LoginInteractor : Interactor<EmptyPresenter, LoginRouter>(), CoroutineScope {

  /**
   * Launches made through this scope go into mainScope, so the cancel() in willResignActive also
   * stops any login still in flight. The getter reads mainScope only when called, after
   * construction, so declaring mainScope below it is fine.
   */
  override val coroutineContext: CoroutineContext get() = mainScope.coroutineContext
  private val mainScope = MainScope()

  @Inject lateinit var context: Context
  @Inject lateinit var listener: Listener
  /**
   * Picks which pair of numpad listeners didBecomeActive builds, and is also passed to the numpad
   * when it asks for the staff ID.
   */
  @Inject @Named("isMandatory") @JvmField var isMandatory: Boolean = true
  @Inject lateinit var socketIO: SocketIO
  var username: String? = null
  var password: String? = null
  lateinit var usernameListener: NumpadInteractor.Listener
  lateinit var passwordListener: NumpadInteractor.Listener

  override fun didBecomeActive(savedInstanceState: Bundle?) {
    super.didBecomeActive(savedInstanceState)

    if (isMandatory) {
      // In mandatory mode one listener serves both numpad steps: the first entry fills username
      // and the second fills password. Cancel at either step clears both and asks again.
      usernameListener = object : NumpadInteractor.Listener {
        override fun onCancel() {
          reset()
        }

        override fun onEnter(value: String) {
          if (username == null) {
            username = value
          } else if (password == null) {
            password = value
          }
          run()
        }
      }

      passwordListener = usernameListener
    } else if (!isMandatory) {
      // In optional mode, cancel at the staff-ID step ends the flow with a null profile, while
      // cancel at the password step restarts the login.
      usernameListener = object : NumpadInteractor.Listener {
        override fun onCancel() {
          listener.onFinished(null)
        }

        override fun onEnter(value: String) {
          username = value
          run()
        }
      }

      passwordListener = object : NumpadInteractor.Listener {
        override fun onCancel() {
          reset()
        }

        override fun onEnter(value: String) {
          password = value
          run()
        }
      }
    }

    run()
  }

  override fun willResignActive() {
    super.willResignActive()
    cancel()
  }

  /**
   * For example, with username "12" and password null, login is first tried with an empty
   * password. An InvalidJSON or InvalidArguments error then opens the password numpad, and any
   * other error shows the failure dialog.
   */
  private fun run() {
    if (username == null) {
      router.attachNumpad(
          context.getString(R.string.pos_staffId),
          isMandatory,
          usernameListener
      )
    } else if (password == null) {
      login(
          onSuccess = { listener.onFinished(it.profile) },
          onFailed = {
            if (it is Error.InvalidJSON ||
                it is Error.InvalidArguments) {
              router.attachNumpad(
                  context.getString(R.string.pos_password),
                  false,
                  passwordListener
              )
            } else {
              showLoginFailed(it)
            }
          }
      )
    } else {
      login(
          onSuccess = { listener.onFinished(it.profile) },
          onFailed = { showLoginFailed(it) }
      )
    }
  }

  private fun login(
      onSuccess: (response: V1LoginResponse) -> Unit,
      onFailed: (e: Error) -> Unit
  ) {
    // run() calls login only after username is set, so requireNotNull passes there. A null
    // password is sent as an empty string.
    val username = requireNotNull(this.username)
    val password = this.password ?: ""
    // The socket call runs on RxJava's computation scheduler, and each callback switches to the
    // Android main thread because the callbacks touch the router and views.
    launch(Schedulers.computation().asCoroutineDispatcher()) {
      val result = socketIO.login(
          account = username,
          password = password
      )

      val dispatcher = AndroidSchedulers.mainThread().asCoroutineDispatcher()
      if (result is Result.Success) {
        withContext(dispatcher) {
          onSuccess(result.response)
        }
      } else if (result is Result.Failure) {
        withContext(dispatcher) {
          onFailed(result.error)
        }
      }
    }
  }

  private fun showLoginFailed(e: Error) {
    val title = context.getString(R.string.pos_login_failed_title)
    // Timeout and Unknown get their own messages, and every other error shows the generic
    // login-failed text.
    val message = when (e) {
      is Error.Timeout -> context.getString(R.string.pos_connection_error)
      is Error.Unknown -> context.getString(R.string.pos_unexpected_error)
      else -> context.getString(R.string.pos_login_failed)
    }
    val positiveTitle = context.getString(R.string.pos_enter)

    router.attachMessageDialog(
        title = title,
        message = message,
        positiveTitle = positiveTitle,
        listener = object : MessageDialogInteractor.Listener {
          override fun onPositiveClicked() {
            router.detachMessageDialog()
            reset()
          }

          // The router builds this dialog with a null negative title, so only the positive button
          // leads anywhere.
          override fun onNegativeClicked() {}
        }
    )
  }

  /**
   * Clearing both fields makes run() start again from the staff-ID numpad.
   */
  private fun reset() {
    username = null
    password = null
    run()
  }

  interface Listener {

    fun onFinished(profile: V1StaffProfile?)
  }
}
