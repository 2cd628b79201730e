/*
 * Parses and compares major.minor.bugfix firmware versions. Equality and hashing use all three
 * numbers, so a Version works as a map key, and toString always prints three parts, which makes a
 * two-part input equal to its .0 form.
 */
package com.dalsatra.ble_sdk.firmware_manager;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Locale;

public class Version {
  int major  = 0;
  int minor  = 0;
  int bugfix = 0;

  public static Version from(@Nullable String versionString) throws IllegalArgumentException {
    // Rejects null, strings shorter than 3 characters and strings without a dot before splitting.
    if (versionString == null || versionString.length() < 3 || !versionString.contains(".")) {
      throw new IllegalArgumentException("wrong format: " + versionString);
    }

    String[] numbers = versionString.split("\\.");

    if (numbers.length < 2 || numbers.length > 3) {
      throw new IllegalArgumentException("wrong format: " + versionString);
    }

    int major, minor, bugfix = 0;
    try {
      major = Integer.parseInt(numbers[0]);
      minor = Integer.parseInt(numbers[1]);
      bugfix = numbers.length > 2 ? Integer.parseInt(numbers[2]) : bugfix;
    } catch (NumberFormatException e) {
      // Non-numeric parts, such as the empty part in "1..2", are reported as
      // IllegalArgumentException with the parse error as cause.
      throw new IllegalArgumentException("wrong format: " + versionString, e);
    }

    return Version.from(major, minor, bugfix);
  }

  public static Version from(int major, int minor, int bugfix) {
    return new Version(major, minor, bugfix);
  }

  private Version(int major, int minor, int bugfix) {
    this.major  = major;
    this.minor  = minor;
    this.bugfix = bugfix;
  }

  /**
   * @return major version from {@code major.minor.bugfix} version space.
   */
  public int major() {
    return major;
  }

  /**
   * @return minor version from {@code major.minor.bugfix} version space.
   */
  public int minor() {
    return minor;
  }

  /**
   * Checks if this version higher than provided version i.e. major.minor first, then bugfix / build number is checked.
   * @param version another version
   * @return {@code true} if this version higher: i.e. major > other.major or major == other.major && minor > other.minor ...
   */
  public boolean higherThan(@NonNull Version version) {
    // Compares major, then minor, then bugfix: 2.0.0 is higher than 1.9.9, 1.3.0 is higher than
    // 1.2.9, and equal versions return false.
    if (this.major > version.major) {
      return true;
    }

    if (this.major == version.major && this.minor > version.minor) {
      return true;
    }

    if (this.major == version.major && this.minor == version.minor && this.bugfix > version.bugfix) {
      return true;
    }

    return false;
  }

  @Override
  public String toString() {
    return String.format(Locale.US, "%d.%d.%d", major, minor, bugfix);
  }

  @Override
  public int hashCode() {
    // Built from the same three numbers that equals compares, so equal versions hash alike.
    return toString().hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null) {
      return false;
    }

    if (getClass() != obj.getClass()) {
      return false;
    }

    Version version = (Version) obj;
    return major == version.major && minor == version.minor && bugfix == version.bugfix;
  }

}
