/*
 * Uploads account settings when a stored preference marks a backup as required. Unless the
 * FORCE_SYNC input is true, a run within one minute of the last recorded sync queues a new request
 * with a one-minute delay instead of uploading. With no signed-in user, the backup flag is cleared
 * and nothing is sent. After an upload, the flag is cleared only on an error-free response, and
 * the sync time is stored either way.
 */
package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import datamanager.DataManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging.Logger
import reporting.ErrorReporter
import java.util.concurrent.TimeUnit

class CheckAndUploadAccountSettingsWorker(
    private val context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var dataManager: DataManager

    override suspend fun doWork(): Result {
        Logger.debug("onRunJob")
        val appDataManager = dataManager
        // Read from the work request's input data; it is false when the key is absent.
        var forceSync = inputData.getBoolean(FORCE_SYNC, false)

        val isAccountSettingsBackupRequired = appDataManager.preferences.getBoolean("BACKUP_ACCOUNT_SETTINGS_REQUIRED", false)
        if (!isAccountSettingsBackupRequired) {
            Logger.debug("Skipping CheckAndUploadAccountSettingsWorker. Backup Account Settings is NOT required.")
            return Result.success()
        }

        if (!forceSync) {
            val lastSyncTime = runBlocking { appDataManager.settingsRepository.lastSyncTime() }
            val currentTime = System.currentTimeMillis()
            val diff = currentTime - lastSyncTime
            val bufferInMillis = TimeUnit.MINUTES.toMillis(1)
            // Example: a sync recorded 30 000 ms ago gives a diff of 30 000, which is at most 60
            // 000, so the run is deferred as a fresh delayed request rather than a retry of this
            // one.
            if (diff <= bufferInMillis) {
                Logger.debug("Rescheduling CheckAndUploadAccountSettingsWorker because proceedWithSync is FALSE.")
                schedule(context)
                return Result.success()
            }
        }

        if (appDataManager.currentUser == null) {
            // Clearing the flag makes later runs stop at the first check until something sets the
            // flag back to true.
            appDataManager.setAccountSettingsBackupRequired(false)
            Logger.debug("CheckAndUploadAccountSettingsWorker: Skipping storeAccountSettings(). User is not logged in.")
            return Result.success()
        }
        return try {
            val accountsSettings = appDataManager.accountSettings
            val apiResponse = appDataManager.uploadAccountSettings(accountsSettings)
            if (!apiResponse.hasError()) appDataManager.setAccountSettingsBackupRequired(false)
            // Save the last sync time
            withContext(Dispatchers.IO) {
                appDataManager.settingsRepository.storeAccountSettings(
                    System.currentTimeMillis(),
                )
            }
            Logger.debug("CheckAndUploadAccountSettingsWorker: Done storeAccountSettings().")
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            // Because runAttemptCount starts at 0, exceptions are retried through the sixth run
            // and are reported and fail on the seventh.
            if (runAttemptCount > 5) {
                ErrorReporter.report(e)
                Result.failure()
            } else {
                Result.retry()
            }
        }
    }

    companion object {
        const val FORCE_SYNC = "forceSync"

        // Queues another run of this worker once the sync buffer has passed
        fun schedule(context: Context) {
            val request = OneTimeWorkRequestBuilder<CheckAndUploadAccountSettingsWorker>()
                .setInitialDelay(1, TimeUnit.MINUTES)
                .build()
            WorkManager.getInstance(context).enqueue(request)
        }
    }
}
