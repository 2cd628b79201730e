/*
 * Extends the common bin with the entry's diagnosis id, taken at construction, and a profile id
 * that the caller sets afterwards.
 */
package com.garbevo.server_api.reading_v2;

import android.content.Context;

import com.garbevo.data.entries.ReadingEntry;

/**
 * Model class that represents all the information needed by the back end to process a new
 * diagnosis entry: the diagnosis id of the entry, plus the device fields of every bin.
 */
public class DiagnosisBin extends BaseBin {
  private String diagnosis;
  private String profileId;

  public DiagnosisBin(Context context, ReadingEntry entry) {
    super(context, entry);
    diagnosis = entry.getDiagnosisId();
  }

  /**
   * The constructor does not set this, so it stays null unless the caller sets it before the bin
   * is sent.
   */
  public void setProfileId(String profileId) {
    this.profileId = profileId;
  }
}
