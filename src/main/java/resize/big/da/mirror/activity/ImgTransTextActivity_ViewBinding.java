/*
 * Binds ImgTransTextActivity's view fields for ButterKnife: the constructor fills each field from
 * the inflated view tree, and unbind clears them.
 */
package resize.big.da.mirror.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import resize.big.da.mirror.R;

/**
 * Ties each field to its view by the id of its @BindView, so these ids must exist in the layout.
 */
public class ImgTransTextActivity_ViewBinding implements Unbinder {
    private ImgTransTextActivity target;

    /**
     * findRequiredViewAsType looks each id up under source and casts the view to the given class;
     * the quoted field name only labels the error raised when a view is missing.
     */
    public ImgTransTextActivity_ViewBinding(ImgTransTextActivity target, View source) {
        this.target = target;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tvShibie = Utils.findRequiredViewAsType(source, R.id.tvShibie, "field 'tvShibie'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    /**
     * Nulls every field set in the constructor, then drops target, so afterwards the binding keeps
     * no reference to the activity or its views.
     */
    @Override
    public void unbind() {
        target.topBar = null;
        target.iv = null;
        target.tvShibie = null;
        target.tvContent = null;
        target.scrollView = null;
        target.bannerView = null;
        target = null;
    }
}
