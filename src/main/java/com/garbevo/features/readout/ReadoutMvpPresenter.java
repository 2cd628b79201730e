/*
 * Operations the readout screen calls on its presenter: entry, profile, saving and sound.
 */
package com.garbevo.features.readout;

public interface ReadoutMvpPresenter {
  void getItems ();

  void onSaveClicked();

  void onSaveClicked(long profileId);

  void setEntryId(long entryId);

  void selectProfile(long profileId);

  void playReadingSound(long entryId);
}
