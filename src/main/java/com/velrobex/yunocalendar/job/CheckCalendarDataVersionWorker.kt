/*
 * Asks the data manager for the latest calendar data version and saves it when that version is
 * non-empty. An exception while saving is logged, reported and turned into a failure with no
 * retry.
 */
package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import datamanager.DataManager
import javax.inject.Inject
import logging.Logger
import reporting.ErrorReporter

class CheckCalendarDataVersionWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var dataManager: DataManager

    override suspend fun doWork(): Result {
        Logger.debug("onRunJob")
        // This call sits outside the try, so only exceptions from the save step are handled below.
        val version = dataManager.getLatestCalendarDataVersion(true)
        try {
            if (version.isNotEmpty() && version.length > 0) {
                dataManager.saveCalendarDataVersion()
            } else {
                Logger.debug("No new calendar data version found.")
            }
        } catch (e: Exception) {
            Logger.error("Failed to check calendar data version $version existence.")
            e.printStackTrace()
            e.let { ErrorReporter.report(it) }
            return Result.failure()
        }
        return Result.success()
    }

    companion object
}
