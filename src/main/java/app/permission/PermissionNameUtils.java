/*
 * Turns permission ids into the labels the system shows for them, giving one entry per id in the
 * order the ids were passed; an empty call gives an empty list.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Names of Android permissions as the system labels them, for the site permission prompt.
 */
public final class PermissionNameUtils {

    /**
     * Only static use; no instance is made.
     */
    private PermissionNameUtils() {
    }

    /**
     * One name per permission, in order; a permission the system does not know keeps its own id.
     */
    public static List<String> getNames(Context context, String... permissions) {
        PackageManager pm = context.getPackageManager();
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            try {
                // Flag 0 asks for no extra metadata; an id the package manager does not know
                // throws NameNotFoundException, and the catch keeps the raw id, so the output
                // always has one entry for each input.
                PermissionInfo info = pm.getPermissionInfo(permission, 0);
                names.add(info.loadLabel(pm).toString());
            } catch (PackageManager.NameNotFoundException e) {
                names.add(permission);
            }
        }
        return names;
    }
}
