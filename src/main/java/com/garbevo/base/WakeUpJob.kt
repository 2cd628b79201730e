/*
 * Runs a short BLE scan from a periodic JobScheduler job. schedule registers the job to repeat
 * every 15 minutes and to persist. onStartJob skips the run when PolarisApp.installed is true.
 * Otherwise it starts the SDK's short scan and posts a runnable that calls jobFinished 33 seconds
 * later, and onStopJob cancels that runnable. params is kept so the delayed runnable finishes the
 * right job.
 */
package com.garbevo.base

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.Handler
import com.garbevo.utils.PolarisApp
import java.util.concurrent.TimeUnit
import timber.log.Timber

class WakeUpJob:JobService() {
    private val JOB_INTERVAL_MINUTES:Long = 15
    var params: JobParameters?=null
    val handler: Handler = Handler()
    val runnable = Runnable {
        Timber.d("Time to finish job")
        // false tells the system this run needs no retry; the periodic schedule itself continues.
        jobFinished(params, false)
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        Timber.d("onStopJob")
        handler.removeCallbacks(runnable)
        // Returning true asks JobScheduler to reschedule after the system stops the job.
        return true
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        Timber.d("onStartJob")

        val ctx : Context = baseContext
        if (PolarisApp.installed(ctx)) {
            Timber.d("onStartJob: Skip scanning bc Polaris app installed")
            return false
        }

        this.params = params
        handler.postDelayed(runnable, TimeUnit.SECONDS.toMillis(33))
        val bleSdk =  GarbevoApplication.get(applicationContext).bleSdk
        Timber.d("BleSdk is $bleSdk")
        bleSdk?.startShortScan()

        return bleSdk != null // returning false means we're done and don't need to call jobFinished
    }

    fun schedule(ctx: Context) {
        Timber.d("schedule()")
        val serviceComponent = ComponentName(ctx, WakeUpJob::class.java)
        // Scheduling again with the same job ID replaces the existing job instead of adding
        // another.
        val builder: JobInfo.Builder = JobInfo.Builder(2000, serviceComponent)
                .setPersisted(true)
                .setPeriodic(TimeUnit.MINUTES.toMillis(JOB_INTERVAL_MINUTES))
        val jobScheduler = ctx.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        jobScheduler.schedule(builder.build())
    }
}
