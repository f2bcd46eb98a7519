/*
 * Stand-in for the code-scanner library (com.budiyev.android:code-scanner), which no registry
 * serves. Only the members that the app calls. Frames are decoded for real with zxing; the camera
 * is a device, so CodeScannerView.onFrame stands in for it: a run hands it an image.
 */
package com.budiyev.android.codescanner

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

fun interface DecodeCallback {
    fun onDecoded(result: Result)
}

fun interface ErrorCallback {
    fun onError(error: Exception)
}

enum class AutoFocusMode { SAFE, CONTINUOUS }

enum class ScanMode { SINGLE, CONTINUOUS, PREVIEW }

class CodeScanner(context: Context, private val scannerView: CodeScannerView) {

    companion object {
        const val CAMERA_BACK = -1
        const val CAMERA_FRONT = -2
        @JvmField
        val ALL_FORMATS: List<BarcodeFormat> = BarcodeFormat.values().toList()
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var decodeCallback: DecodeCallback? = null
    private var errorCallback: ErrorCallback? = null

    var camera = CAMERA_BACK
    var formats: List<BarcodeFormat> = ALL_FORMATS
    var autoFocusMode = AutoFocusMode.SAFE
    var scanMode = ScanMode.SINGLE
    var isAutoFocusEnabled = true
    var isFlashEnabled = false
    var isPreviewActive = false
        private set

    init {
        scannerView.codeScanner = this
    }

    fun setDecodeCallback(callback: DecodeCallback?) {
        decodeCallback = callback
    }

    fun setErrorCallback(callback: ErrorCallback?) {
        errorCallback = callback
    }

    fun startPreview() {
        isPreviewActive = true
    }

    fun releaseResources() {
        isPreviewActive = false
    }

    /** Decodes one frame while the preview runs; SINGLE mode stops the preview after a code. */
    internal fun decode(frame: Bitmap) {
        if (!isPreviewActive || scanMode == ScanMode.PREVIEW) return
        val pixels = IntArray(frame.width * frame.height)
        frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
        val source = RGBLuminanceSource(frame.width, frame.height, pixels)
        val reader = MultiFormatReader().apply {
            setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to formats, DecodeHintType.TRY_HARDER to true))
        }
        try {
            val result = reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
            if (scanMode == ScanMode.SINGLE) isPreviewActive = false
            mainHandler.post { decodeCallback?.onDecoded(result) }
        } catch (e: NotFoundException) {
            // No code in this frame: wait for the next one.
        } catch (e: Exception) {
            mainHandler.post { errorCallback?.onError(e) }
        }
    }
}
