package com.fenletor.pos.core

import java.util.concurrent.CountDownLatch

/**
 * True while the count is still above zero, for example when a timed await returned before every
 * countDown.
 */
fun CountDownLatch.isTimeout(): Boolean {
    return this.count > 0
}
