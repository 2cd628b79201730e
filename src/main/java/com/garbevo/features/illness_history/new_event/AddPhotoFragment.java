/*
 * Lets the user attach a photo and caption to a reading entry. On first creation it asks the
 * picker fragment for an image; after recreation it restores the saved path and subscribes again
 * to the picker's pending result. Each picked path goes through onImagePicked into setImage.
 * setImage loads the file into the rounded ImageView with Picasso, and only a successful load
 * stores it as imagePath; the outcome is then reported to the hosting activity as the entry's
 * validity. save writes either a new manual entry or an updated image and caption, sets the sync
 * state, and passes the saved id back to the activity.
 */
package com.garbevo.features.illness_history.new_event;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbevo.activities.state.Action;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.data.entries.ReadingEntrySource;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.illness_history.PhotoPicker;
import com.garbevo.features.illness_history.RoundedTransformation;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.keventics.Kevent;
import com.garbevo.keventics.KeventType;
import com.garbevo.utils.KAnalytics;
import com.garbevo.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

public class AddPhotoFragment extends AddEditFragment implements PhotoPicker.ResultHandler {

    /**
     * Bundle key under which onSaveInstanceState keeps imagePath, so a recreated fragment can
     * reload the same file.
     */
    private static final String STATE_IMAGE_PATH = "image.path";

    public static AddPhotoFragment newInstance() {
        Bundle args = new Bundle();
        AddPhotoFragment fragment = new AddPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both injected fields are filled in onCreate from the application graph and must not be used
     * before that call.
     */
    @Inject Picasso picasso;

    @Inject DataStore dataStore;

    @BindView(R.id.image) ImageView image;
    @BindView(com.garbevo.R.id.image_caption) EditText imageCaption;

    /**
     * Absolute path of the image currently shown. It is set only after Picasso loads the file and
     * cleared when a load fails, so a non-empty value is exactly what isDataValid accepts.
     */
    private String imagePath;
    /**
     * Hosting activity, kept only when it implements OnEntryUpdated; it is null after onDetach, so
     * every use checks for null.
     */
    private OnEntryUpdated onEntryUpdateListener;
    private Subscription photoResultSubscription;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before anything below touches picasso or dataStore.
        GarbevoApplication.get(getContext()).graph().inject(this);

        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString(STATE_IMAGE_PATH);
            // The picker lives in the child fragment manager and may still hold a result for a
            // request the previous instance made. Its observable is subscribed again instead of
            // starting a new pick.
            subscribeForPhotoResult(PhotoPicker.Companion.get(getChildFragmentManager()).getObservable());
        } else {
            // A fresh fragment opens the picker at once, so the screen begins by choosing a photo.
            if (imagePath == null) {
                getImage();
            }
        }
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(com.garbevo.R.layout.fragment_add_edit_image, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Draws a restored image as soon as the view exists; NO_CACHE and NO_STORE make Picasso
        // read the file itself rather than a cached bitmap.
        if (imagePath != null) {
            picasso.load(new File(imagePath))
                    .centerCrop()
                    .fit()
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .transform(new RoundedTransformation().withRadius(10))
                    .into(image);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_IMAGE_PATH, imagePath);
    }

    @Override
    public void onAttach(Context context) {
        if (context instanceof OnEntryUpdated) {
            onEntryUpdateListener = (OnEntryUpdated) context;
        }
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        // The picker outlives this fragment, so its result must not reach it once destroyed.
        if (photoResultSubscription != null) {
            photoResultSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        onEntryUpdateListener = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Goes through setImage rather than a plain load, so the activity is told the entry's
        // validity again after each resume.
        if (!TextUtils.isEmpty(imagePath)) {
            setImage(imagePath);
        }
    }

    private void getImage() {
        // Passes null to the picker's getImage; this runs on first creation and on every tap on
        // the image.
        subscribeForPhotoResult(PhotoPicker.Companion.get(getChildFragmentManager()).getImage(null));
    }

    private void subscribeForPhotoResult(Observable<Action<PhotoPicker.ResultHandler>> observable) {
        // A null observable is ignored and leaves the earlier subscription untouched.
        if (observable == null) {
            return;
        }

        // Each emitted Action is run with this fragment as the ResultHandler, which ends in
        // onImagePicked or onImagePickerCancelled; stream errors go to showError.
        photoResultSubscription = observable.subscribe(action -> action.invoke(this), this::showError);
    }

    @MainThread
    private void showError(Throwable e) {
        Snackbar.make(getView(), com.garbevo.R.string.cant_attach_image, Snackbar.LENGTH_SHORT).show();
        Timber.e(e, "Failed to attach image");
    }

    @MainThread
    private void setImage(String absolutePath) {
        // Unlike the load in onViewCreated, this load has a callback, so imagePath changes only on
        // the outcome. skipMemoryCache makes a newly picked file be read from disk.
        picasso.load(new File(absolutePath))
                .centerCrop()
                .fit()
                .skipMemoryCache()
                .transform(new RoundedTransformation().withRadius(10))
                .into(image, new Callback() {
                    @Override public void onSuccess() {
                        Timber.e("loaded image from path: %s", absolutePath);
                        imagePath = absolutePath;
                        if (onEntryUpdateListener != null) {
                            onEntryUpdateListener.onEntryUpdated(isDataValid());
                        }
                    }

                    @Override public void onError() {
                        Timber.e("failed to load image from path: %s", absolutePath);
                        // The callback can arrive after the view is gone, so the snackbar is shown
                        // only while a view exists.
                        if (getView() != null) {
                            Snackbar.make(getView(), com.garbevo.R.string.cant_attach_image, Snackbar.LENGTH_SHORT).show();
                        }

                        if (absolutePath != null) {
                            // The file that failed to load is deleted from disk; whether the
                            // delete worked is only logged.
                            boolean isDeleted = new File(absolutePath).delete();
                            Timber.d("File deleted: %s", isDeleted);
                        }

                        // After a failure isDataValid returns false, and that is what the listener
                        // receives.
                        imagePath = null;
                        if (onEntryUpdateListener != null) {
                            onEntryUpdateListener.onEntryUpdated(isDataValid());
                        }
                    }
                });
    }

    @Override
    public void save(long entryId, long profileId) {

        // The profile is used only to add user attributes to the analytics event.
        UserProfileV2 profile = dataStore.getProfileById(profileId);
        HashMap<String, Object> properties = new HashMap<>(4);
        properties.putAll(KAnalytics.getUserEventAttributes(profile));

        Kevent.builder()
            .setName("HIST_save_photo_pressed")
            .setType((KeventType.UserContent))
            .setParams(properties)
            .build()
            .send();

        // -1 marks a new entry, which is built as a MANUAL entry from the current path and caption
        // and queued with SEND. Any other id, for example 42, updates that entry's image and
        // caption and marks it UPDATE.
        if (entryId == -1) {
            ReadingEntry entry = ReadingEntry.builder()
                    .setProfileId(profileId)
                    .setImagePath(imagePath)
                    .setImageCaption(imageCaption.getText().toString())
                    .setSource(ReadingEntrySource.MANUAL)
                    .build();

            // entryId is replaced by the id the store assigns, so onEntrySaved receives the real
            // id and not -1.
            entryId = dataStore.createReadingEntry(entry);
            dataStore.updateReadingEntrySyncState(entryId, SyncState.SEND);
        } else {
            dataStore.updateImage(entryId, imagePath, imageCaption.getText().toString());
            dataStore.updateReadingEntrySyncState(entryId, SyncState.UPDATE);
        }


        if (onEntryUpdateListener != null) {
            onEntryUpdateListener.onEntrySaved(entryId);
        }
    }

    @Override public boolean isDataValid() {
        // Only the image decides validity; an empty caption still counts as valid.
        return !TextUtils.isEmpty(imagePath);
    }

    @OnClick(R.id.image)
    public void onImageClick() {
        // Tapping the image opens the picker again to replace the photo.
        getImage();
    }

    /**
     * A null path from the picker shows the attach error instead of loading an image.
     */
    @Override public void onImagePicked(@Nullable String absolutePath) {
        if (absolutePath == null) {
            showError(new IOException("Picked image has no path"));
            return;
        }
        setImage(absolutePath);
    }

    @Override public void onImagePickerCancelled() {
        // Cancelling the picker leaves the screen by running the activity's back handling.
        getActivity().onBackPressed();
    }
}
