/*
 * Writes four entries for one profile an hour apart, from 5 to 2 hours before now: a fever
 * reading, a symptoms reading, a note reading and a medication log. It then opens the main screen
 * and waits until four entry cards show. The cards' timestamps must never rise from one card to
 * the next, and their types must come out in the reverse order of creation.
 */
package com.garbevo.features.conversation_model;

import static com.garbevo.features.illness_history.HistoryUi.HOUR;
import static com.garbevo.features.illness_history.HistoryUi.dataStore;
import static com.garbevo.features.illness_history.HistoryUi.entryCards;
import static com.garbevo.features.illness_history.HistoryUi.profileAfterOnboarding;
import static com.garbevo.features.user_profiles.ProfileUi.startMain;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garbevo.activities.main.MainActivity;
import com.garbevo.data.DataStore;
import com.garbevo.data.MedicationDataStore;
import com.garbevo.data.entries.MedicationEntry;
import com.garbevo.data.entries.MedicationEntryType;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.data.entries.ReadingEntrySource;
import com.garbevo.features.illness_history.model.CardType;
import com.garbevo.features.illness_history.model.IllnessHistoryItem;
import com.garbevo.features.symtoms.Symptom;
import com.garbevo.server_api.profile_v2.Gender;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The profile home shows the profile's timeline, its readings, symptoms, notes and
 * medications newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class IllnessHistoryTimelineTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsReadingsSymptomsNotesAndMedicationsNewestFirst() throws InterruptedException {
        // The id of the new profile, which every entry below is written for.
        long profileId = profileAfterOnboarding(app, "Ada", Gender.FEMALE);
        DataStore dataStore = dataStore(app);
        // One clock reading for all entries keeps their offsets exact. For example, the fever
        // entry sits at now - 5 * HOUR and is the oldest.
        long now = System.currentTimeMillis();
        dataStore.createReadingEntry(ReadingEntry.builder().setProfileId(profileId).setTemperature(38.2f)
                .setSource(ReadingEntrySource.MANUAL).setTimestamp(now - 5 * HOUR).build());
        // A reading with only a symptom and no temperature.
        dataStore.createReadingEntry(ReadingEntry.builder().setProfileId(profileId)
                .addSymptoms(Collections.singletonList(Symptom.COUGH)).setSource(ReadingEntrySource.MANUAL)
                .setTimestamp(now - 4 * HOUR).build());
        // A reading that carries only a note.
        dataStore.createReadingEntry(ReadingEntry.builder().setProfileId(profileId).setNote("Slept badly")
                .setSource(ReadingEntrySource.MANUAL).setTimestamp(now - 3 * HOUR).build());
        // Medication is stored apart from readings, through MedicationDataStore. The cast below
        // needs the data store to implement that type as well.
        MedicationEntry dose = new MedicationEntry();
        // The type is stored as the enum's name string.
        dose.setType(MedicationEntryType.LOG.name());
        dose.setName("Ibuprofen");
        dose.setProfileId(profileId);
        dose.setStartTimestamp(now - 2 * HOUR);
        ((MedicationDataStore) dataStore).insertMedicationEntry(dose);

        MainActivity main = startMain(app);
        // The cards may show only after the screen starts, so this polls for up to 10 s.
        until(() -> entryCards(main).size() == 4, 10000);

        List<CardType> types = new ArrayList<>();
        // Starting at Long.MAX_VALUE lets the first card pass. Each later card must be no newer
        // than the one before it.
        long previous = Long.MAX_VALUE;
        for (IllnessHistoryItem card : entryCards(main)) {
            types.add(card.cardType);
            assertTrue(card.getTimestamp() <= previous);
            previous = card.getTimestamp();
        }
        // Newest first: the dose at now - 2h, the note at -3h, the cough at -4h and the 38.2
        // reading at -5h.
        assertEquals(Arrays.asList(CardType.MEDICAL_LOG, CardType.NOTE, CardType.SYMPTOMS, CardType.FEVER), types);
    }
}
