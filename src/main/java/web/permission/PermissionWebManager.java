/*
 * Lazily created singleton store for per-site permission answers, built on the generic BaseDao.
 * Each save replaces the records for the same permission and URL with one new record stamped with
 * the current time. Lookups read the first stored match.
 */
package web.permission;

import com.renvivik.mobile.db.gen.PermissionWebDao;
import com.renvivik.mobile.db.webpermission.PermissionWeb;

import java.util.List;

import app.converter2.BaseDao;

public class PermissionWebManager extends BaseDao<PermissionWeb, PermissionWebDao> {

    public PermissionWebManager() {
        super(PermissionWeb.class);
    }

    private static PermissionWebManager instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static final synchronized PermissionWebManager getInstance() {
        if (null == instance) {
            instance = new PermissionWebManager();
        }
        return instance;
    }


    private List<PermissionWeb> findPermissions(String permission, String url) {
        List<PermissionWeb> permissions = list(
                PermissionWebDao.Properties.web.eq(url),
                PermissionWebDao.Properties.permission.eq(permission));
        return permissions;
    }

    public void savePermission(String permission, String url, boolean isAllow) {
        del(findPermissions(permission, url));

        PermissionWeb per = new PermissionWeb();
        per.permission = permission;
        per.questionTime = System.currentTimeMillis();
        per.isAllow = isAllow;
        per.web = url;
        add(per);
    }

    public void savePermissions(List<String> permissions, String url, boolean isAllow) {

        for (String p : permissions) {
            getInstance().savePermission(p, url, isAllow);
        }
    }

    public PermissionWeb getPermission(String permission, String url) {
        List<PermissionWeb> permissions = findPermissions(permission, url);
        if (permissions.size() > 0) {
            return permissions.get(0);
        }
        // With no stored answer, a new unsaved PermissionWeb is returned rather than null, so
        // callers can read its fields without a null check.
        return new PermissionWeb();
    }


    /**
     * 在24小时后再次询问
     */
    public boolean shouldAskAgain(String permission, String url) {
        PermissionWeb p = getPermission(permission, url);
        // 24 * 60 * 60 * 1000L is 86,400,000 ms. An allowed answer never triggers a new prompt; a
        // denial does once that much time has passed since questionTime.
        return !p.isAllow && System.currentTimeMillis() - p.questionTime > 24 * 60 * 60 * 1000L;
    }
}
