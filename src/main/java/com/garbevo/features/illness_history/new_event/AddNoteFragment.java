/*
 * Collects a note and reports its validity to the host after each edit. On save it writes the note
 * either as a new reading entry or onto an existing one and sets the sync state. It then tells the
 * host the stored id and sends an analytics event. The host must implement OnEntryUpdated to hear
 * about edits and saves; otherwise the note is still saved but no one is told.
 */
package com.garbevo.features.illness_history.new_event;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garbevo.R;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.data.entries.ReadingEntrySource;
import com.garbevo.data.entries.SyncState;
import com.garbevo.keventics.Kevent;
import com.garbevo.keventics.KeventType;
import com.garbevo.utils.KAnalytics;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Fragment step for writing a free-text note. The entry is valid while the note is not blank.
 */
public class AddNoteFragment extends AddEditFragment {

    private static final String ARG_PROFILE_NAME = "profile_name";

    @Inject DataStore dataStore;

    private EditText note;
    private OnEntryUpdated onEntryUpdateListener;

    public static AddNoteFragment newInstance(@Nullable String profileName) {
        Bundle args = new Bundle();
        args.putString(ARG_PROFILE_NAME, profileName);
        AddNoteFragment fragment = new AddNoteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens in onCreate, before save can use dataStore.
        GarbevoApplication.get(getContext()).graph().inject(this);
    }

    @Override
    public void onAttach(Context context) {
        // The host is kept as listener only if it implements OnEntryUpdated; onDetach drops it so
        // that no callback reaches a detached host.
        if (context instanceof OnEntryUpdated) {
            onEntryUpdateListener = (OnEntryUpdated) context;
        }
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        onEntryUpdateListener = null;
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_edit_note, container, false);
        note = view.findViewById(R.id.note);
        String profileName = getArguments() != null ? getArguments().getString(ARG_PROFILE_NAME) : null;
        // With a missing or empty profile name the layout's own hint stays.
        if (!TextUtils.isEmpty(profileName)) {
            note.setHint(getString(R.string.add_note_hint, profileName));
        }
        note.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit reports the current validity, so the host's save action turns on and
                // off as the note goes from blank to filled.
                if (onEntryUpdateListener != null) {
                    onEntryUpdateListener.onEntryUpdated(isDataValid());
                }
            }
        });
        return view;
    }

    @Override
    public boolean isDataValid() {
        // False before the view exists; whitespace alone counts as blank, so a note of only spaces
        // is invalid.
        return note != null && !TextUtils.isEmpty(note.getText().toString().trim());
    }

    @Override
    public void save(long entryId, long profileId) {
        // Trimmed the same way as in isDataValid, so the stored note never keeps leading or
        // trailing whitespace.
        String text = note.getText().toString().trim();
        // An entryId of -1 means a new entry, which is created and marked SEND; an existing entry
        // gets the new note and is marked UPDATE.
        if (entryId == -1) {
            ReadingEntry entry = ReadingEntry.builder()
                    .setProfileId(profileId)
                    .setNote(text)
                    .setSource(ReadingEntrySource.MANUAL)
                    .setLocation(getContext())
                    .build();
            entryId = dataStore.createReadingEntry(entry);
            dataStore.updateReadingEntrySyncState(entryId, SyncState.SEND);
        } else {
            dataStore.updateNote(entryId, text);
            dataStore.updateReadingEntrySyncState(entryId, SyncState.UPDATE);
        }

        // The host's onEntrySaved may finish the activity, but finishing does not stop this
        // method, so the event below is still sent.
        if (onEntryUpdateListener != null) {
            onEntryUpdateListener.onEntrySaved(entryId);
        }

        HashMap<String, Object> params = new HashMap<>(4);
        // The event carries the profile's user attributes, looked up again by profile id.
        params.putAll(KAnalytics.getUserEventAttributes(dataStore.getProfileById(profileId)));
        Kevent.builder()
                .setName("HIST_save_note_pressed")
                .setType(KeventType.UserContent)
                .setParams(params)
                .build()
                .send();
    }
}
