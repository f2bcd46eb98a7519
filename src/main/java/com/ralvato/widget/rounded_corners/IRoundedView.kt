package com.ralvato.widget.rounded_corners

/**
 * A view whose content is clipped to rounded corners.
 */
interface IRoundedView {
    fun setCornerRadius(cornerRadius: Float)
}
