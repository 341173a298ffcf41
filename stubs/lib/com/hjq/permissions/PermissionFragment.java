/*
 * Part of the XXPermissions stand-in (com.hjq.permissions, not served by any registry): a
 * headless fragment that asks the system and receives its answer.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Added without a view, it calls requestPermissions once it is attached, hands the result to the
 * callback and removes itself.
 */
@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {
    private static final String KEY_PERMISSIONS = "permissions";
    private static final AtomicInteger NEXT_CODE = new AtomicInteger(1);

    private OnPermissionCallback callback;
    private int requestCode;
    private boolean requested;

    static void request(Activity activity, ArrayList<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_PERMISSIONS, permissions);
        fragment.setArguments(args);
        fragment.callback = callback;
        // Request codes stay in the low 8 bits, as FragmentActivity requires.
        fragment.requestCode = NEXT_CODE.getAndIncrement() & 0xFF;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!requested) {
            requested = true;
            List<String> permissions = getArguments().getStringArrayList(KEY_PERMISSIONS);
            requestPermissions(permissions.toArray(new String[0]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        if (code != requestCode) return;
        Activity activity = getActivity();
        List<String> requested = getArguments().getStringArrayList(KEY_PERMISSIONS);
        List<String> denied = new ArrayList<>();
        List<String> answered = Arrays.asList(permissions);
        for (String permission : requested) {
            int index = answered.indexOf(permission);
            if (index < 0 || index >= grantResults.length || grantResults[index] != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (callback != null) {
            XXPermissions.reportResult(activity, requested, denied, callback);
        }
    }
}
