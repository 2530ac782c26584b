// Stand-in for IronSource's thread manager (not served): the hand-off ads.tracking.MultiTaskRunnable kind 22
// calls runs the task and counts the latch down.
package com.ironsource.environment.thread

import java.util.concurrent.CountDownLatch

object IronSourceThreadManager {
    @JvmStatic fun b(task: Runnable, latch: CountDownLatch) { task.run(); latch.countDown() }
}
