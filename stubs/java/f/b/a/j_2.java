package f.b.a;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the permission helper: reports the permissions' state and asks the system for the missing ones. */
public final class j_2 {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private j_2(Activity activity) {
        this.activity = activity;
    }

    public static j_2 h(Activity activity) {
        return new j_2(activity);
    }

    public j_2 e(String permission) {
        permissions.add(permission);
        return this;
    }

    public void f(d_2 callback) {
        List<String> granted = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED ? granted : missing).add(permission);
        }
        if (!granted.isEmpty()) {
            callback.a(granted, missing.isEmpty());
        }
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), 0);
            callback.b(missing, false);
        }
    }
}
