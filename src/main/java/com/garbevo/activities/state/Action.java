/*
 * One call to make on a handler, emitted as an event by subjects.
 */
package com.garbevo.activities.state;

public interface Action<Handler> {
  void invoke(Handler handler);
}
