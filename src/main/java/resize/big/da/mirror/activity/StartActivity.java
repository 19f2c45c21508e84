/*
 * Launch screen that either shows the privacy dialog or, when showPrivacy returns false, moves
 * straight on to LauncherActivity. When the dialog is shown, declining finishes this screen and
 * accepting starts LauncherActivity before finishing.
 */
package resize.big.da.mirror.activity;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

import resize.big.da.mirror.R;
import resize.big.da.mirror.base.BaseActivity;
import resize.big.da.mirror.view.PrivacyDialog;

public final class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initViews() {
        // showPrivacy returning true means the dialog handles the next step through these
        // callbacks.
        if (!PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onNegativeClick() {
                finish();
            }

            @Override
            public void onPositiveClick() {
                AnkoInternals.internalStartActivity(StartActivity.this, LauncherActivity.class, new Pair[0]);
                finish();
            }
        })){
            // Finishing after the start removes this screen from the back stack.
            AnkoInternals.internalStartActivity(StartActivity.this, LauncherActivity.class, new Pair[0]);
            finish();
        }
    }


}
