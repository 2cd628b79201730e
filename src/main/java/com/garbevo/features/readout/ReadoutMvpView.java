/*
 * Lists what the readout presenter asks of its screen: showing temperature, colors, message and
 * theme views, playing a sound, supplying the selected symptoms, and receiving the profile cards
 * and save results.
 */
package com.garbevo.features.readout;

import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.garbevo.features.readout.model.Item;
import com.garbevo.features.symtoms.Symptom;

import java.util.List;

public interface ReadoutMvpView {

    /**
     * Both arguments are color resource ids, the normal and the dark shade, which the presenter
     * takes from the Fever level.
     */
    void setTemperatureBackgroundColor(@ColorRes int fever, int feverDark);

    void makeThemeViewsVisible(boolean visible);

    void setFeverDescription(@StringRes int description);

    void setTemperature(float temperature);

    void setMessage(@StringRes int fever_content_title, @StringRes int fever_content_message);

    @NonNull
    void playNormalReadingSound();

    void playFeverReadingSound();

    void showReadoutVariants(long entryID);

    void onEntrySaved(long entryId, long profileId);

    void setItems(List<Item> items);

    /**
     * The presenter reads this selection when saving and stores it for the current entry.
     */
    List<Symptom> getSelectedSymptoms();

    void enableButton();

    void refreshItems();

}
