/*
 * Binds PrivacyActivity's view fields the way ButterKnife does: the constructor finds the web view
 * and top bar in the given root and assigns them, and unbind clears them along with the target.
 * findRequiredViewAsType fails when an id is missing or the view has a different type.
 */
package resize.big.da.mirror.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import resize.big.da.mirror.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
    private PrivacyActivity target;

    public PrivacyActivity_ViewBinding(PrivacyActivity privacyActivity, View view) {
        this.target = privacyActivity;
        privacyActivity.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
        privacyActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
        target.webView = null;
        target.topBar = null;
        // Dropping the target means this binding no longer refers to the activity.
        target = null;
    }
}
