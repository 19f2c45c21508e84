package resize.big.da.mirror.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.a;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import resize.big.da.mirror.R;

/**
 * Ties each field to its view by id. The fields carry no ids of their own, so these ids must exist
 * in the layout.
 */
public class ImgTransTextActivity_ViewBinding implements Unbinder {
    /**
     * The quoted names should stay in step with the fields they fill.
     */
    public ImgTransTextActivity_ViewBinding(ImgTransTextActivity target, View source) {
        target.topBar = a.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.iv = a.c(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tvShibie = a.c(source, R.id.tvShibie, "field 'tvShibie'", TextView.class);
        target.tvContent = a.c(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.scrollView = a.c(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.bannerView = a.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }
}
