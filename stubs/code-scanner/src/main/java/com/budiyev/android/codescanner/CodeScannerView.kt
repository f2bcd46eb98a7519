/*
 * Stand-in for the code-scanner library's preview view (see CodeScanner.kt): a plain frame with
 * no camera behind it. onFrame hands an image to the scanner, as the camera would.
 */
package com.budiyev.android.codescanner

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout

class CodeScannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    internal var codeScanner: CodeScanner? = null

    fun onFrame(frame: Bitmap) {
        codeScanner?.decode(frame)
    }
}
