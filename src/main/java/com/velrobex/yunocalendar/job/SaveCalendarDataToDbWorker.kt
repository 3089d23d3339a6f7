/*
 * Writes one year's calendar data to the local database through CalendarDataRepo on the IO
 * dispatcher. On any exception it reports the error and fails without retry.
 */
package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reporting.ErrorReporter
import repository.CalendarDataRepo

class SaveCalendarDataToDbWorker(
    context: Context,
    private val workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var calendarDataRepo: CalendarDataRepo

    override suspend fun doWork(): Result {
        val thisYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
        // The KEY_YEAR input picks the year; without it, the current year from the device's
        // default calendar and time zone is used.
        val year = workerParams.inputData.getInt("KEY_YEAR", thisYear)
        return try {
            withContext(Dispatchers.IO) { calendarDataRepo.saveCalendarData(year) }
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            e.let { ErrorReporter.report(it) }
            Result.failure()
        }
    }

    companion object
}
