package resize.big.da.mirror.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import f.c.a.p.e_2;

import java.util.ArrayList;
import java.util.HashMap;

import resize.big.da.mirror.R;
import resize.big.da.mirror.ad.AdActivity;
import resize.big.da.mirror.ad.AppConfig;
import resize.big.da.mirror.adapter.HomePagerAdapter;
import resize.big.da.mirror.base.BaseFragment;
import resize.big.da.mirror.fragment.HomeFragment;
import resize.big.da.mirror.fragment.MineFragment;

/**
 * Main screen with two tabs over a pager, plus a banner ad unless ads are disabled.
 */
public final class MainActivity extends AdActivity {
    private HashMap<Integer, View> viewCache;

    /**
     * The same builder serves both tabs, so icons, text and colours are set again before each
     * build.
     */
    private final com.qmuiteam.qmui.widget.tab.a buildTab(final com.qmuiteam.qmui.widget.tab.c builder, final int normalIcon, final int selectedIcon, final String text) {
        builder.f(ContextCompat.getDrawable(this, normalIcon));
        builder.g(ContextCompat.getDrawable(this, selectedIcon));
        builder.i(text);
        builder.b(Color.parseColor("#FFA78F"), Color.parseColor("#FFFFFF"));
        return builder.a(this);
    }

    private final void setupPager() {
        final ArrayList<BaseFragment> list = new ArrayList<BaseFragment>();
        list.add(new HomeFragment());
        list.add(new MineFragment());
        final QMUIViewPager qmuiViewPager = (QMUIViewPager) getCachedView(R.id.pager);
        qmuiViewPager.setAdapter(new HomePagerAdapter(this.getSupportFragmentManager(), list));
        qmuiViewPager.setSwipeable(false);
        // The offscreen limit equals the page count, so both fragments stay alive while switching
        // tabs.
        qmuiViewPager.setOffscreenPageLimit(list.size());
        ((QMUITabSegment) getCachedView(R.id.tabs)).N((QMUIViewPager) getCachedView(R.id.pager), false);
    }

    private final void setupTabs() {
        final com.qmuiteam.qmui.widget.tab.c builder = ((QMUITabSegment) getCachedView(R.id.tabs)).H();
        builder.j(e_2.k(this, 13), e_2.k(this, 13));
        builder.k(false);
        builder.c(false);
        builder.h(1.0f);
        ((QMUITabSegment) getCachedView(R.id.tabs)).q(this.buildTab(builder, R.mipmap.tab1_normal, R.mipmap.tab1_select, "首页"));
        ((QMUITabSegment) getCachedView(R.id.tabs)).q(this.buildTab(builder, R.mipmap.tabme_normal, R.mipmap.tabme_select, "我的"));
        ((QMUITabSegment) getCachedView(R.id.tabs)).B();
    }

    private final void initContentIfAccepted() {

        // When ads are disabled, neither the ad nor the banner is loaded.
        if (AppConfig.adClosed) {
            return;
        }
        loadAd();
        loadBannerAD((FrameLayout) getCachedView(R.id.bannerContainerOne));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        // Tabs are added before setupPager binds the pager to the tab segment.
        setupTabs();
        setupPager();
        initContentIfAccepted();
    }


    public View getCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
}
