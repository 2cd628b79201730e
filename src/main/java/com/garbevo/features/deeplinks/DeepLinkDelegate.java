/*
 * Routes the Uri an activity was started with to whatever the deep-link registry maps it to. The
 * target is either a named activity class, or the intent or task stack returned by a factory
 * method. Path parameters come from the matched entry and query parameters from DeepLinkUri. Both
 * are merged over the source intent's extras before the new intent starts. Every outcome, success
 * or failure, is broadcast through LocalBroadcastManager and returned as a DeepLinkResult; only a
 * missing activity or intent throws.
 */
package com.garbevo.features.deeplinks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkHandler;
import com.airbnb.deeplinkdispatch.DeepLinkResult;
import com.airbnb.deeplinkdispatch.DeepLinkUri;
import com.airbnb.deeplinkdispatch.Parser;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Looks up the Uri of the activity's intent in the registries of its loaders and starts what the
 * matching entry names, with the path and query parameters of the Uri added to the extras.
 */
public final class DeepLinkDelegate {
  private static final String TAG = "DeepLinkDelegate";

  /**
   * Searched in order; the constructor puts the single app module loader in it.
   */
  private final List<? extends Parser> loaders;

  public DeepLinkDelegate(AppDeeplinkModuleLoader appDeeplinkModuleLoader) {
    this.loaders = Arrays.asList(appDeeplinkModuleLoader);
  }

  private DeepLinkEntry findEntry(String uriString) {
    // The first loader that parses the link wins; null means no loader knows it.
    for (Parser loader : loaders) {
      DeepLinkEntry entry = loader.parseUri(uriString);
      if (entry != null) {
        return entry;
      }
    }
    return null;
  }

  public DeepLinkResult dispatchFrom(Activity activity) {
    if (activity == null) {
      throw new NullPointerException("activity == null");
    }
    Intent sourceIntent = activity.getIntent();
    if (sourceIntent == null) {
      throw new NullPointerException("sourceIntent == null");
    }
    Uri uri = sourceIntent.getData();
    if (uri == null) {
      return createResultAndNotify(activity, false, null, "No Uri in given activity's intent.");
    }
    String uriString = uri.toString();
    DeepLinkEntry entry = findEntry(uriString);
    if (entry == null) {
      return createResultAndNotify(activity, false, uri, "No registered entity to handle deep link: " + uri.toString());
    }
    DeepLinkUri deepLinkUri = DeepLinkUri.parse(uriString);
    Map<String, String> parameterMap = entry.getParameters(uriString);
    // Query values are put after the path values, so a query parameter overrides a path parameter
    // of the same name, and for a repeated query parameter the last value stays. For ?tag=a&tag=b
    // the map ends with tag=b, and the warning is logged at b because a is already there.
    for (String queryParameter : deepLinkUri.queryParameterNames()) {
      for (String queryParameterValue : deepLinkUri.queryParameterValues(queryParameter)) {
        if (parameterMap.containsKey(queryParameter)) {
          Log.w(TAG, "Duplicate parameter name in path and query param: " + queryParameter);
        }
        parameterMap.put(queryParameter, queryParameterValue);
      }
    }
    // Put last, so the full link under DeepLink.URI replaces any parameter of that name.
    parameterMap.put(DeepLink.URI, uri.toString());
    Bundle parameters;
    // Source extras are copied first and the parameters are written over them, so a parameter wins
    // over an extra with the same key.
    if (sourceIntent.getExtras() != null) {
      parameters = new Bundle(sourceIntent.getExtras());
    } else {
      parameters = new Bundle();
    }
    for (Map.Entry<String, String> parameterEntry : parameterMap.entrySet()) {
      parameters.putString(parameterEntry.getKey(), parameterEntry.getValue());
    }
    try {
      Class<?> c = entry.getActivityClass();
      Intent newIntent;
      TaskStackBuilder taskStackBuilder = null;
      if (entry.getType() == DeepLinkEntry.Type.CLASS) {
        newIntent = new Intent(activity, c);
      } else {
        Method method;
        try {
          // A method taking only a Context is tried first; only if it does not exist is the
          // (Context, Bundle) form looked up, and a miss there reaches the outer catch as a
          // non-existent method.
          method = c.getMethod(entry.getMethod(), Context.class);
          // For a returned TaskStackBuilder, the last intent of the stack is the one that gets the
          // action, data and extras below, and the whole stack is started.
          if (method.getReturnType().equals(TaskStackBuilder.class)) {
            taskStackBuilder = (TaskStackBuilder) method.invoke(c, activity);
            // An empty stack has no intent to edit, so it ends as a failed result instead of an
            // index error.
            if (taskStackBuilder.getIntentCount() == 0) {
              return createResultAndNotify(activity, false, uri, "Could not deep link to method: " + entry.getMethod() + " intents length == 0");
            }
            newIntent = taskStackBuilder.editIntentAt(taskStackBuilder.getIntentCount() - 1);
          } else {
            newIntent = (Intent) method.invoke(c, activity);
          }
        } catch (NoSuchMethodException exception) {
          method = c.getMethod(entry.getMethod(), Context.class, Bundle.class);
          if (method.getReturnType().equals(TaskStackBuilder.class)) {
            taskStackBuilder = (TaskStackBuilder) method.invoke(c, activity, parameters);
            if (taskStackBuilder.getIntentCount() == 0) {
              return createResultAndNotify(activity, false, uri, "Could not deep link to method: " + entry.getMethod() + " intents length == 0");
            }
            newIntent = taskStackBuilder.editIntentAt(taskStackBuilder.getIntentCount() - 1);
          } else {
            newIntent = (Intent) method.invoke(c, activity, parameters);
          }
        }
      }
      // The source intent's action and data fill in only what the target left unset.
      if (newIntent.getAction() == null) {
        newIntent.setAction(sourceIntent.getAction());
      }
      if (newIntent.getData() == null) {
        newIntent.setData(sourceIntent.getData());
      }
      newIntent.putExtras(parameters);
      newIntent.putExtra(DeepLink.IS_DEEP_LINK, true);
      newIntent.putExtra(DeepLink.REFERRER_URI, uri);
      // When this activity was started for a result, this flag hands that result on to the started
      // activity.
      if (activity.getCallingActivity() != null) {
        newIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
      }
      if (taskStackBuilder != null) {
        taskStackBuilder.startActivities();
      } else {
        activity.startActivity(newIntent);
      }
      // Success means the start call returned; what the started screen does afterwards is not
      // checked.
      return createResultAndNotify(activity, true, uri, null);
    } catch (NoSuchMethodException exception) {
      return createResultAndNotify(activity, false, uri, "Deep link to non-existent method: " + entry.getMethod());
    } catch (IllegalAccessException exception) {
      return createResultAndNotify(activity, false, uri, "Could not deep link to method: " + entry.getMethod());
    } catch (InvocationTargetException exception) {
      return createResultAndNotify(activity, false, uri, "Could not deep link to method: " + entry.getMethod());
    }
  }

  /**
   * Broadcasts the outcome before building the result, so listeners and the caller see the same
   * success flag, link and message.
   */
  private static DeepLinkResult createResultAndNotify(Context context, final boolean successful, final Uri uri, final String error) {
    notifyListener(context, !successful, uri, error);
    return new DeepLinkResult(successful, uri != null ? uri.toString() : null, error);
  }

  private static void notifyListener(Context context, boolean isError, Uri uri, String errorMessage) {
    Intent intent = new Intent();
    intent.setAction(DeepLinkHandler.ACTION);
    // A missing link is broadcast as an empty string, while the returned result carries null.
    intent.putExtra(DeepLinkHandler.EXTRA_URI, uri != null ? uri.toString() : "");
    intent.putExtra(DeepLinkHandler.EXTRA_SUCCESSFUL, !isError);
    // The error message extra is present only on failures.
    if (isError) {
      intent.putExtra(DeepLinkHandler.EXTRA_ERROR_MESSAGE, errorMessage);
    }
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }
}
