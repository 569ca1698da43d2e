// Stand-in for XXPermissions' request fragment: a small working replacement written from this app's calls; not the library's code.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 无界面的 Fragment：先为特殊权限打开设置页，再用 requestPermissions 申请普通权限，
 * 回来后逐个重新检查，把授予/拒绝的列表交给 OnPermission，然后移除自己。
 */
@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {

    private static final int REQUEST_SPECIAL = 1024;
    private static final int REQUEST_NORMAL = 1025;

    private ArrayList<String> permissions;
    private OnPermission callback;
    private boolean requested;

    static void request(Activity activity, ArrayList<String> permissions, OnPermission callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (callback == null) {
            // 被系统重建后已没有回调可交
            detach();
            return;
        }
        if (requested) {
            return;
        }
        requested = true;
        for (String permission : permissions) {
            if (XXPermissions.isSpecial(permission) && !XXPermissions.isGranted(getActivity(), permission)) {
                try {
                    startActivityForResult(XXPermissions.manageStorageIntent(getActivity()), REQUEST_SPECIAL);
                    return;
                } catch (ActivityNotFoundException e) {
                    break;
                }
            }
        }
        requestNormal();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SPECIAL) {
            requestNormal();
        }
    }

    private void requestNormal() {
        ArrayList<String> ask = new ArrayList<>();
        for (String permission : XXPermissions.getDenied(getActivity(), permissions)) {
            if (!XXPermissions.isSpecial(permission)) {
                ask.addAll(XXPermissions.systemPermissions(permission));
            }
        }
        if (ask.isEmpty()) {
            finish();
        } else {
            requestPermissions(ask.toArray(new String[0]), REQUEST_NORMAL);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        if (requestCode == REQUEST_NORMAL) {
            finish();
        }
    }

    /** 重新检查每个权限并回调。 */
    private void finish() {
        Activity activity = getActivity();
        OnPermission listener = callback;
        callback = null;
        if (activity == null || listener == null) {
            detach();
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (XXPermissions.isGranted(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                if (!XXPermissions.isSpecial(permission)) {
                    for (String p : XXPermissions.systemPermissions(permission)) {
                        // 拒绝后系统不再给出说明，即“不再询问”
                        if (!activity.shouldShowRequestPermissionRationale(p)) {
                            never = true;
                        }
                    }
                }
            }
        }
        detach();
        // Callbacks run in this order here: hasPermission first, then noPermission, for a partial
        // grant. XXPermissions' own fragment reports a partial result the other way round, calling
        // noPermission first and then hasPermission(granted, false).
        if (!granted.isEmpty()) {
            listener.hasPermission(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            listener.noPermission(denied, never);
        }
    }

    private void detach() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
