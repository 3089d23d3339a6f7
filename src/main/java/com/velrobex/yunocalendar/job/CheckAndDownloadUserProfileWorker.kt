/*
 * Refreshes the signed-in user's profile in the background. The worker returns success early when
 * no user is signed in or the profile cache has not expired. It fails outright if fetchUserProfile
 * returns false. Otherwise it saves the fetched profile and retries save errors a bounded number
 * of times.
 */
package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import datamanager.DataManager
import javax.inject.Inject
import logging.Logger
import reporting.ErrorReporter

class CheckAndDownloadUserProfileWorker(context: Context, workerParams: WorkerParameters) :
        CoroutineWorker(context, workerParams) {
    /**
     * Must be assigned before doWork runs, because reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dataManager: DataManager

    override suspend fun doWork(): Result {
        Logger.debug("onRunJob")
        dataManager.run {
            if (currentUser == null) {
                Logger.debug(
                        "Skipping getUserProfile(). " +
                                "User is not logged in."
                )
                return Result.success()
            }
            if (!userProfileCache.isExpired()) {
                Logger.debug(
                        "Skipping getUserProfile(). " +
                                "Cache is not expired."
                )
                return Result.success()
            }
            if (!fetchUserProfile()) return Result.failure()
        }
        return try {
            dataManager.saveUserProfile()
            Logger.debug("Done getUserProfile")
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            // runAttemptCount is 0 on the first run, so save errors are retried on runs 0 to 3 and
            // are reported and fail on the fifth run (count 4).
            if (runAttemptCount > 3) {
                ErrorReporter.report(e)
                Result.failure()
            } else {
                Result.retry()
            }
        }
    }

    companion object
}
