/*
 * Subscribes the device to the general push topic through Firebase Cloud Messaging. It maps the
 * result onto WorkManager results: success when the subscription task succeeds, and retry
 * otherwise, with no attempt limit here.
 */
package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.messaging.FirebaseMessaging
import logging.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AppSetupWorker(context: Context, workerParams: WorkerParameters) :
        CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        Logger.debug("onRunJob")
        // Suspends until the Firebase task completes; the listener resumes the continuation once,
        // with the task's success flag.
        suspendCoroutine<Boolean> { continuation ->
            FirebaseMessaging.getInstance().subscribeToTopic("general-android-production").addOnCompleteListener { task ->
                continuation.resume(task.isSuccessful)
            }
        }.let { success ->
            return if (success) Result.success() else Result.retry()
        }
    }

    companion object
}
