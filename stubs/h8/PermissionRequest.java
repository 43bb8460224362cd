package h8;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import callbacks.PermissionCallback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * Stands in for the permission library's request builder (PermissionX's PermissionBuilder), as
 * StayManager.buildPermissionRequest fills it: asks for the normal permissions through the
 * activity's result registry and reports which were granted.
 */
public class PermissionRequest {
    public int requestCode;
    public LinkedHashSet grantedPermissions;
    public LinkedHashSet deniedPermissions;
    public LinkedHashSet permanentlyDeniedPermissions;
    public LinkedHashSet retryPermissions;
    public LinkedHashSet forwardedPermissions;
    public LinkedHashSet explainedPermissions;
    public FragmentActivity activity;
    public Fragment fragment;
    public LinkedHashSet normalPermissions;
    public LinkedHashSet specialPermissions;
    // The callback told the result of the request.
    public PermissionCallback callback;
    // The callback set for the step that sends the user to the app's settings.
    public Object listener;

    public void request(PermissionCallback callback) {
        this.callback = callback;
        ArrayList<String> missing = new ArrayList<>();
        for (Object permission : normalPermissions) {
            if (ContextCompat.checkSelfPermission(activity, (String) permission) == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permission);
            } else {
                missing.add((String) permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionResult(true);
            return;
        }
        ActivityResultLauncher[] holder = new ActivityResultLauncher[1];
        holder[0] = activity.getActivityResultRegistry().register("permission_request_" + System.nanoTime(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                        if (entry.getValue()) {
                            grantedPermissions.add(entry.getKey());
                        } else {
                            deniedPermissions.add(entry.getKey());
                        }
                    }
                    holder[0].unregister();
                    callback.onPermissionResult(deniedPermissions.isEmpty());
                });
        holder[0].launch(missing.toArray(new String[0]));
    }
}
