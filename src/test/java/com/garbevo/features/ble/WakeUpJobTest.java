/*
 * Checks two things in one process. Starting the app must leave a pending periodic job with id
 * 2000 and a 15-minute interval. Running WakeUpJob's onStartJob must make the SDK report the
 * stick's address in a scan result. The listener is added before the job starts, and it collects
 * into a CopyOnWriteArrayList, so adds from any thread are seen by the polling loop.
 */
package com.garbevo.features.ble;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.support.annotation.NonNull;

import com.garbevo.base.WakeUpJob;
import com.dalsatra.ble_sdk.BaseBleSdkCallback;
import com.dalsatra.ble_sdk.manager.scanner.GarbevoScanResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The app schedules its wake-up job every 15 minutes; when the system runs it, the SDK
 * makes a short scan, which finds the simulated thermometers.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class WakeUpJobTest {

    @Test
    public void theScheduledJobRunsAShortScan() throws Exception {
        Application app = BleUi.startApp();
        // Looks up the job with id 2000. A null result means the app did not schedule it.
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(2000);
        assertNotNull(job);
        assertTrue(job.isPeriodic() && job.getIntervalMillis() == TimeUnit.MINUTES.toMillis(15));

        List<String> found = new CopyOnWriteArrayList<>();
        BleUi.sdk(app).addListener(new BaseBleSdkCallback() {
            @Override
            public void onDeviceFound(@NonNull List<GarbevoScanResult> devices) {
                for (GarbevoScanResult device : devices) {
                    // Each result wraps a device that wraps the Bluetooth device, and its address
                    // is what the test compares.
                    found.add(device.getDevice().getDevice().getAddress());
                }
            }
        });
        WakeUpJob service = Robolectric.buildService(WakeUpJob.class).create().get();
        // onStartJob is called directly with null parameters. A true result means the job goes on
        // working after the method returns.
        assertTrue(service.onStartJob(null));
        // Up to 10 s for the stick to appear among all the addresses found.
        BleUi.until(() -> found.contains(BleUi.STICK), 10000);
    }
}
