package eu.velromex.client;

/**
 * Build constants of the app, written by hand in the form of the class the Android build
 * generates (only the fields the code reads).
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
}
