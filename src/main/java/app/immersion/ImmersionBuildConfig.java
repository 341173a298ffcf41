/*
 * Compile-time constants naming the package and marking a non-debug release build.
 */
package app.immersion;

public final class ImmersionBuildConfig {
  public static final String PACKAGE_NAME = "com.gyf.immersionbar.components";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
}
