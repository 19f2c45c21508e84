/*
 * Consent gate: a SharedPreferences flag named agreed, in the privacy file, decides whether the
 * dialog shows. The dialog's two links open PrivacyActivity, and its buttons report back through
 * OnClickBottomListener. The caller uses the returned boolean to know whether to wait for a button
 * or go on at once.
 */
package resize.big.da.mirror.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import resize.big.da.mirror.R;
import resize.big.da.mirror.activity.PrivacyActivity;

/** The consent dialog, shown until the user agrees once. */
public class PrivacyDialog {
    /**
     * The caller's reaction to the two buttons; only onPositiveClick follows a saved agreement.
     */
    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    /** Returns false, showing nothing, once consent has been given. */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        SharedPreferences preferences = activity.getSharedPreferences("privacy", Context.MODE_PRIVATE);
        // Defaults to false, so the first start, or any start after app data is cleared, shows the
        // dialog.
        if (preferences.getBoolean("agreed", false)) {
            return false;
        }
        View view = View.inflate(activity, R.layout.dialog_privacy, null);
        view.findViewById(R.id.tvPrivacy).setOnClickListener(v -> PrivacyActivity.start(activity, 0));
        view.findViewById(R.id.tvAgreement).setOnClickListener(v -> PrivacyActivity.start(activity, 1));
        // Not cancelable, so back or a tap outside cannot dismiss it; the user must choose one of
        // the two buttons.
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setView(view)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // apply writes in the background, so the flag is already in memory when
                    // onPositiveClick runs but may reach disk later.
                    preferences.edit().putBoolean("agreed", true).apply();
                    listener.onPositiveClick();
                })
                .setNegativeButton("不同意", (dialog, which) -> listener.onNegativeClick())
                .show();
        // Returns true at once while the dialog is still open, and the answer arrives later
        // through the listener. A refusal saves nothing, so the dialog shows again on the next
        // call.
        return true;
    }
}
