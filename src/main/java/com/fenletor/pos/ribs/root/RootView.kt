package com.fenletor.pos.ribs.root

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Top level view for {@link RootBuilder}. */
class RootView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0) : FrameLayout(context, attrs, defStyle), RootInteractor.RootPresenter
