/*
 * Tracks whether the app process is in the foreground and broadcasts changes as Action events. A
 * process lifecycle observer, registered in the constructor, updates isInForeground and hasChanged
 * on each resume and pause and pushes the matching handler call into a subject. A PublishSubject
 * gives late subscribers no past events, so publishStateChange lets one handler catch up on the
 * latest state directly.
 */
package com.garbevo.activities.state;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ProcessLifecycleOwner;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.subjects.PublishSubject;

@Singleton
public class ActivityCallbackManager {
  private PublishSubject<Action<ApplicationStateHandler>> applicationStateSubject;
  private PublishSubject<Action<SessionStateHandler>> sessionStateSubject;
  private boolean isInForeground;
  /**
   * Set on every resume or pause and cleared by publishStateChange. The flag is shared by all
   * callers.
   */
  private boolean hasChanged;

  @Inject
  public ActivityCallbackManager() {
    applicationStateSubject = PublishSubject.create();
    sessionStateSubject = PublishSubject.create();

    ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {

      @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
      public void onEnterForeground() {
        isInForeground = true;
        hasChanged = true;
        applicationStateSubject.onNext(ApplicationStateHandler::onEnterForeground);
      }

      @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
      public void onEnterBackground() {
        isInForeground = false;
        hasChanged = true;
        applicationStateSubject.onNext(ApplicationStateHandler::onEnterBackground);
      }
    });
  }

  public void publishStateChange(ApplicationStateHandler stateHandler) {
    // Only the first call after a change reports it. Any later call, from any handler, does
    // nothing until the next resume or pause.
    if (hasChanged) {
      if (isInForeground) {
        stateHandler.onEnterForeground();
      } else {
        stateHandler.onEnterBackground();
      }
    }
    hasChanged = false;
  }

  public Observable<Action<ApplicationStateHandler>> getApplicationStateObservable() {
    // Events that a slow subscriber cannot take are dropped.
    return applicationStateSubject.asObservable().onBackpressureDrop();
  }

  public Observable<Action<SessionStateHandler>> getSessionStateHandler() {
    return sessionStateSubject.asObservable();
  }

  public boolean isApplicationBackgrounded() {
    // Before the first resume isInForeground is still false, so this reports the app as
    // backgrounded.
    return ! isInForeground;
  }

  public void publishSessionStarted() {
    sessionStateSubject.onNext(SessionStateHandler::onSessionStarted);
  }
}
