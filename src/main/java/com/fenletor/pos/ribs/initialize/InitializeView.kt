/*
 * Renders the initialize screen as a ConstraintLayout that also serves as the interactor's
 * presenter. ButterKnife binds the child views once inflation finishes, so updateView and the
 * click streams need that to have happened first. updateView applies a view model and switches
 * between a progress state and an error state with a retry control.
 */
package com.fenletor.pos.ribs.initialize

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding2.view.RxView
import com.fenletor.pos.R
import com.fenletor.pos.ribs.initialize.util.InitializeViewModel
import io.reactivex.Observable

class InitializeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), InitializeInteractor.InitializePresenter {

    /**
     * Format string that takes the error code first, then the simple class name of the error.
     */
    @BindString(R.string.initialize_failed) lateinit var errorFormat: String

    @BindView(R.id.textView_initialize_versionName) lateinit var version: AppCompatTextView
    @BindView(R.id.progressBar_initialize) lateinit var progressBar: ProgressBar
    @BindView(R.id.textView_initialize_progress) lateinit var progress: AppCompatTextView
    @BindView(R.id.imageView_initialize_product) lateinit var productIcon: AppCompatImageView
    @BindView(R.id.imageView_initialize_error) lateinit var errorIcon: AppCompatImageView
    @BindView(R.id.textView_initialize_error) lateinit var errorMessage: AppCompatTextView
    @BindView(R.id.view_initialize_retry) lateinit var retryButton: AppCompatTextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Every lateinit view above stays unset until this call runs, and touching one earlier
        // throws.
        ButterKnife.bind(this)
    }

    /**
     * A null field in the view model leaves its text unchanged, so partial updates keep earlier
     * values.
     */
    override fun updateView(viewModel: InitializeViewModel) {
        viewModel.versionName?.let { version.text = it }
        viewModel.progress?.let { progress.text = it }
        viewModel.error?.let { errorMessage.text = errorFormat.format(it.code, it::class.java.simpleName) }

        // Visibility depends only on whether an error is present. With an error, the progress bar
        // and text hide and the error icon, message and retry show. Without one, it is the
        // reverse.
        val hasError = (viewModel.error != null)
        val progressVisibility = when (hasError) {
            true -> View.GONE
            else -> View.VISIBLE
        }
        val errorVisibility = when (hasError) {
            true -> View.VISIBLE
            else -> View.GONE
        }

        progressBar.visibility = progressVisibility
        progress.visibility = progressVisibility
        errorIcon.visibility = errorVisibility
        errorMessage.visibility = errorVisibility
        retryButton.visibility = errorVisibility
    }

    /**
     * Emits one item for each tap on the retry text view.
     */
    override fun retry(): Observable<Any> = RxView.clicks(retryButton)

    override fun productIconClicked(): Observable<Any> = RxView.clicks(productIcon)
}
