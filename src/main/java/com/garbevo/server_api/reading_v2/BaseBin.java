/*
 * Collects the fields shared by reading and symptom payloads from one ReadingEntry: device id,
 * phone model, OS and platform labels, optional coordinates, and the entry timestamp formatted for
 * the server. Subclasses call this constructor with super before adding their own fields.
 */
package com.garbevo.server_api.reading_v2;

import android.content.Context;
import android.os.Build;

import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.utils.Installation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BaseBin {
  protected String appVersion = "10.1.0";
  protected String userTime;
  protected String osVersion = "SDK " + Build.VERSION.SDK_INT;
  protected String platform = "ANDROID";
  protected String deviceId;
  /**
   * These are boxed so they can stay null when the entry has no location.
   */
  protected Double latitude;
  protected Double longitude;
  protected String phoneModel;

  public BaseBin(Context context, ReadingEntry entry) {
    deviceId = Installation.id(context);
    setPhoneModel(Build.MANUFACTURER + " " + Build.MODEL);
    // Coordinates stay null only when both are exactly zero. A fix with one nonzero axis is kept
    // whole.
    if (entry.getLatitude() != 0 || entry.getLongitude() != 0) {
      latitude = entry.getLatitude();
      longitude = entry.getLongitude();
    }
    // Locale.US keeps the digits and separators stable whatever the device locale. Z writes the
    // device zone offset without a colon, like +0100.
    SimpleDateFormat serverSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
    setUserTime(serverSimpleDateFormat.format(new Date(entry.getTimestamp())));
  }

  public void setPhoneModel(String phoneModel) {
    this.phoneModel = phoneModel;
  }

  public void setUserTime(String userTime) {
    this.userTime = userTime;
  }
}
