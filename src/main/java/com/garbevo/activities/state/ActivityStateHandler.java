/*
 * Receives notice when an activity starts and when it stops.
 */
package com.garbevo.activities.state;

public interface ActivityStateHandler {
  void onActivityStart();
  void onActivityStop();
}
