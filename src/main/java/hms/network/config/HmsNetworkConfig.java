/*
 * Fixed build constants: debugging off, a release build type, an empty suffix, a version code and
 * name, and a package name.
 */
package hms.network.config;

public final class HmsNetworkConfig {
    public static final boolean DEBUG_ENABLED = false;
    public static final String BUILD_TYPE = "release";
    public static final String EMPTY_SUFFIX = "";
    public static final int VERSION_CODE = 40020301;
    public static final String VERSION_NAME = "4.0.20.301";
    public static final String PACKAGE_NAME = "com.huawei.hms.framework.network.frameworkcompat";
}
