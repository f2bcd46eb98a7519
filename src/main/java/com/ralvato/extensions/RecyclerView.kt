package com.ralvato.extensions

import androidx.recyclerview.widget.RecyclerView

/**
 * Lays out every item with new view holders. Setting the adapter again drops the bound holders
 * and clears the recycled pool, so sizes applied in onCreateViewHolder take effect.
 */
fun RecyclerView.redraw() {
    val adapter = adapter

    this.adapter = null
    this.adapter = adapter
}
