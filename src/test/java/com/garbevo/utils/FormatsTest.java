/*
 * Robolectric tests for three conversions. One is GroupMessage's sent time between epoch
 * milliseconds and a date string. Another is the text BatchDetailsAdapter binds into a row for a
 * ReadingEntry. The last is the analytics mappers that turn a reading type and a fever level into
 * readout event attributes. bind() and text() create, bind and read one row without a
 * RecyclerView.
 */
package com.garbevo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.analytics.sdk.generated.TEMP_readout_screen;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.features.fever_guidance.Fever;
import com.garbevo.features.unassigned.model.BatchDetailsAdapter;
import com.garbevo.server_api.groups.messages.GroupMessage;
import com.garbevo.server_api.reading_v2.ReadingType;
import com.garbevo.utils.analytics.AnalyticExtensionsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The app formats dates, temperatures and texts through the shared helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class FormatsTest {

    @Test
    public void groupMessageTimesGoToTheServerFormatAndBack() {
        GroupMessage message = new GroupMessage();
        message.setSentAtLong(1583435229000L);
        // The pattern fixes the year, month, first day digit and seconds. It accepts any hour,
        // minute, last day digit and ±hhmm offset, so it holds in whatever time zone the test runs
        // in.
        assertTrue(message.getSentAt().matches("2020-03-0\\dT\\d\\d:\\d\\d:09[+-]\\d{4}"));
        // The value ends in 000, so it has no milliseconds for a whole-second string to drop, and
        // it comes back exactly.
        assertEquals(1583435229000L, message.getSentAtLong());

        message.setSentAt("tomorrow");
        // A string that does not parse gives 0, not an exception.
        assertEquals(0, message.getSentAtLong());
    }

    @Test
    public void batchRowsShowTemperatureAndReadingType() {
        Application app = RuntimeEnvironment.getApplication();
        ReadingEntry oral = new ReadingEntry();
        oral.setTemperature(38.5f);
        oral.setReadingType(ReadingType.ORAL);
        // Nothing is set here, to show what a row displays when the reading type is missing.
        ReadingEntry unknown = new ReadingEntry();
        BatchDetailsAdapter adapter = new BatchDetailsAdapter(app, Arrays.asList(oral, unknown));

        RecyclerView.ViewHolder row = bind(adapter, 0);
        // This uses contains, so the row may show more than the bare number.
        assertTrue(text(row, R.id.unassigned_batch_temperature).contains("38.5"));
        assertEquals("ORAL", text(row, R.id.batch_details_reading_type));
        // For an entry whose reading type was never set, the row shows the literal text "Null".
        assertEquals("Null", text(bind(adapter, 1), R.id.batch_details_reading_type));
    }

    @Test
    public void readoutEventCarriesTheTemperatureRangeAndMode() {
        TEMP_readout_screen event = new TEMP_readout_screen(
                AnalyticExtensionsKt.toAnalyticTempMode(ReadingType.RECTAL),
                AnalyticExtensionsKt.toAnalyticsTempRange(Fever.OutOfRangeHigh));
        assertEquals("rectal", event.attributes().get("temp_mode"));
        assertEquals("out_of_range", event.attributes().get("temp_range"));

        // UNKNOWN has no analytics mode and maps to null.
        assertNull(AnalyticExtensionsKt.toAnalyticTempMode(ReadingType.UNKNOWN));
    }

    private static BatchDetailsAdapter.ViewHolder bind(BatchDetailsAdapter adapter, int position) {
        BatchDetailsAdapter.ViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
