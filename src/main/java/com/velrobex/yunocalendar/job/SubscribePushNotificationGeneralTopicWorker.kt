/*
 * Makes sure the device is subscribed to the general push topic once. A stored flag on the data
 * manager ends the work early when it is already set. Otherwise the worker subscribes through
 * Firebase Cloud Messaging and, on success, stores the flag so later runs return early. Failed
 * subscriptions are retried until the attempt count passes five, and then the worker reports an
 * error and fails.
 */
package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.messaging.FirebaseMessaging
import datamanager.DataManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import reporting.ErrorReporter
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SubscribePushNotificationGeneralTopicWorker(
    private val context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var dataManager: DataManager

    override suspend fun doWork(): Result {
        Logger.debug("onRunJob")

        val appDataManager = dataManager
        // Both the read and the write of the flag run on the IO dispatcher rather than
        // CoroutineWorker's default dispatcher.
        val isAlreadySubscribed = withContext(Dispatchers.IO) { appDataManager.isSubscribedToGeneralTopic() }
        if (isAlreadySubscribed) return Result.success()

        val isSuccess = suspendCoroutine<Boolean> { continuation ->
            FirebaseMessaging.getInstance().subscribeToTopic("general-android-production").addOnCompleteListener { task ->
                continuation.resume(task.isSuccessful)
            }
        }
        if (!isSuccess) {
            // runAttemptCount is 0 on the first run, so failures are retried through the sixth
            // run, and the seventh reports and fails.
            return if (runAttemptCount > 5) {
                ErrorReporter.report(
                    Exception(
                        "Failed to subscribe to topic: general-android-production synchronously " + "in SubscribePushNotificationGeneralTopicWorker after $runAttemptCount attempts",
                    ),
                )
                Result.failure()
            } else {
                Result.retry()
            }
        } else withContext(Dispatchers.IO) {
            appDataManager.setSubscribedToGeneralTopic(
                true,
            )
        }
        return Result.success()
    }

    companion object
}
