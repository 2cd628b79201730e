/*
 * Receives the process moving into the foreground or background.
 */
package com.garbevo.activities.state;

public interface ApplicationStateHandler {
  void onEnterForeground();
  void onEnterBackground();
}
