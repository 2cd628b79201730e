/*
 * Receives each session start that ActivityCallbackManager publishes.
 */
package com.garbevo.activities.state;

public interface SessionStateHandler {
  void onSessionStarted();
}
