/*
 * Writes a small PNG to the app's files directory, stores a manual reading entry pointing at it,
 * and starts the main screen. Once the timeline shows that one entry card, a tap on the card's
 * photo must start PhotoActivity with the file's absolute path in its extra. The viewer, built
 * from that same intent, must show its touch image view.
 */
package com.garbevo.features.illness_history;

import static com.garbevo.features.illness_history.HistoryUi.dataStore;
import static com.garbevo.features.illness_history.HistoryUi.entryCards;
import static com.garbevo.features.illness_history.HistoryUi.profileAfterOnboarding;
import static com.garbevo.features.illness_history.HistoryUi.timeline;
import static com.garbevo.features.user_profiles.ProfileUi.startMain;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.data.entries.ReadingEntrySource;
import com.garbevo.server_api.profile_v2.Gender;
import com.garbevo.utils.PhotoActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tap on the photo of a photo card opens the photo viewer on that photo's file.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aTappedPhotoOpensTheViewer() throws Exception {
        long profileId = profileAfterOnboarding(app, "Ada", Gender.FEMALE);
        File photo = new File(app.getFilesDir(), "rash.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 40x30 image, so the card and the viewer get a file they can decode,
            // not just a path; PNG is lossless and ignores the quality of 100.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        dataStore(app).createReadingEntry(ReadingEntry.builder().setProfileId(profileId).setImagePath(photo.getAbsolutePath())
                .setImageCaption("Rash").setSource(ReadingEntrySource.MANUAL).setTimestamp(System.currentTimeMillis()).build());
        MainActivity main = startMain(app);
        // Exactly one entry card, the photo entry; the wait covers the timeline's load.
        until(() -> entryCards(main).size() == 1, 10000);

        RecyclerView list = timeline(main);
        // The photo view exists only once the card is bound, so the test waits for it before
        // clicking.
        until(() -> list.findViewById(R.id.item_illness_history_photo_card__photo) != null, 5000);
        list.findViewById(R.id.item_illness_history_photo_card__photo).performClick();

        // The shadow records the started intent instead of launching the viewer, so the test reads
        // it back here.
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), viewer.getStringExtra("extra.photo.path"));
        // Building the viewer from the recorded intent checks that it starts with that extra and
        // lays out its image view.
        assertNotNull(Robolectric.buildActivity(PhotoActivity.class, viewer).setup().get().findViewById(R.id.touch_image));
    }
}
