/*
 * Lists the actions that can be started from the profile screen, such as adding notes, photos,
 * symptoms, temperatures and diagnoses, plus reloading, scrolling and activity results.
 */
package com.garbevo.features.default_profile;

import android.content.Intent;

public interface IllnessHistory {
  void onAddNoteClicked();

  void onAddPhotoClicked();

  void onHeightWeightClicked();

  void onAddSymptomClicked();

  void onAddMedRemindersClicked();

  void onGraphClicked();

  void onAddDiagnosisClicked();

  void onAddMoreClicked();

  void onAddTemperatureClicked();

  void onAddManualTemperatureClicked();

  void onReloadEvents();

  void onScrollToTop();

  void onActivityResult(int requestCode, int resultCode, Intent data);
}
