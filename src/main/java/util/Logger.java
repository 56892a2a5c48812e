/*
 * Logging helpers that first shorten the tag and then write to android.util.Log only when
 * isLoggable allows it, alongside a factory for sign-up providers.
 */
package util;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.elvalio.itelmobiledialer.provider.SignupProviderFactory.ProviderTypes;

import app.util2.ParameterChecks;

import kotlin.NoWhenBranchMatchedException;

import signup.FirebaseSignupProvider;
import signup.HuaweiSignupProvider;
import signup.SignupProvider;

/** Simple android log wrapper that avoids error when tag length > 23. */
public abstract class Logger
{
  /**
   * Compared against Log levels, where 3 equals Log.DEBUG, so by default debug, info, warn and
   * error all pass isLoggable without consulting Log.isLoggable.
   */
  public static int minLogLevel = 3;

  /**
   * Returns a Firebase provider bound to the activity or a Huawei provider that ignores it, yet
   * both arguments must be non-null.
   */
  public static SignupProvider createProvider(ProviderTypes type, Activity activity)
  {
    ParameterChecks.checkNotNull(type, "type");
    ParameterChecks.checkNotNull(activity, "activity");
    switch (type)
    {
      case FIREBASE_AUTH: return new FirebaseSignupProvider(activity);
      case HUAWEI_AUTH: return new HuaweiSignupProvider();
      default: throw new NoWhenBranchMatchedException();
    }
  }


  public static void debug(String tag, String message) {
    tag = truncateTag(tag);
    if (isLoggable(Log.DEBUG, tag)) {
      Log.d(tag, message);
    }
  }

  public static void error(String tag, String message) {
    tag = truncateTag(tag);
    if (isLoggable(Log.ERROR, tag)) {
      Log.e(tag, message);
    }
  }

  public static void error(String tag, String message, Throwable t) {
    tag = truncateTag(tag);
    if (isLoggable(Log.ERROR, tag)) {
      Log.e(tag, message, t);
    }
  }

  public static void info(String tag, String message) {
    tag = truncateTag(tag);
    if (isLoggable(Log.INFO, tag)) {
      Log.i(tag, message);
    }
  }

  /**
   * Flag whether a message on debug level is logable.
   *
   * @return whether logable
   */
  public static boolean isDebugEnabled(String tag) {
    tag = truncateTag(tag);
    return isLoggable(Log.DEBUG, tag);
  }

  public static boolean isLoggable(int logLevel, String tag) {
    // A level at or above minLogLevel always passes; below it, e.g. VERBOSE (2) with the default
    // 3, the per-tag system setting decides.
    return minLogLevel <= logLevel || Log.isLoggable(tag, logLevel);
  }

  // Older Android versions reject tags longer than 23 characters.
  public static String truncateTag(String tag) {
    // Example: a 30-character tag on API 25 becomes its first 23 characters, while on API 26 and
    // later it is returned unchanged.
    return Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && tag.length() > 23 ? tag.substring(0, 23) : tag;
  }

  public static void warn(String tag, String message) {
    tag = truncateTag(tag);
    if (isLoggable(Log.WARN, tag)) {
      Log.w(tag, message);
    }
  }

  public static void warn(String tag, String message, Throwable t) {
    tag = truncateTag(tag);
    if (isLoggable(Log.WARN, tag)) {
      Log.w(tag, message, t);
    }
  }
}
