/*
 * Top of the ad screen chain: it implements the framework's initViews hook by running the
 * subclass's initView and then onActionReady. It also adds status bar colouring, a banner shortcut
 * and check or cross toasts.
 */
package resize.big.da.mirror.ad;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import resize.big.da.mirror.R;

/** A screen with ads whose initView is followed by onActionReady once it is set up. */
public abstract class BaseActivity extends AdActivity {
    @Override
    protected void initViews() {
        initView();
        // Runs after initView, so views are bound and filled before the hook; ImgTransTextTest
        // calls it directly to open the picker again.
        onActionReady();
    }

    protected abstract void initView();

    protected void onActionReady() {
    }

    protected void setupStatusBar() {
        getWindow().setStatusBarColor(getColor(R.color.primary));
    }

    protected void loadBannerAd(FrameLayout container) {
        loadBannerAD(container);
    }

    protected void showSuccessTip(View view, String text) {
        // The toast uses the view's context, so any view on the screen will do; the mark is
        // prefixed to the text.
        Toast.makeText(view.getContext(), "✔ " + text, Toast.LENGTH_SHORT).show();
    }

    protected void showFailureTip(View view, String text) {
        Toast.makeText(view.getContext(), "✘ " + text, Toast.LENGTH_SHORT).show();
    }
}
