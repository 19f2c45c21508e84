/*
 * Builds a two-tab home screen: a tab segment with icon tabs over a pager that holds a home
 * fragment and a mine fragment, then loads ads unless they are switched off. initViews runs
 * setupTabs before setupPager, so the tabs already exist when the segment is linked to the pager.
 * Views come from the same lazy id cache pattern the magnifier screen uses.
 */
package resize.big.da.mirror.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.HashMap;

import resize.big.da.mirror.R;
import resize.big.da.mirror.ad.AdActivity;
import resize.big.da.mirror.ad.AppConfig;
import resize.big.da.mirror.adapter.HomePagerAdapter;
import resize.big.da.mirror.base.BaseFragment;
import resize.big.da.mirror.fragment.HomeFragment;
import resize.big.da.mirror.fragment.MineFragment;

public final class MainActivity extends AdActivity {
    private HashMap<Integer, View> viewCache;

    /**
     * One builder is reused for both tabs; each call overwrites its icons and text before
     * building, so the tabs share the text size and colors set in setupTabs.
     */
    private final QMUITab buildTab(final QMUITabBuilder builder, final int normalIcon, final int selectedIcon, final String text) {
        builder.setNormalDrawable(ContextCompat.getDrawable(this, normalIcon));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, selectedIcon));
        builder.setText(text);
        // The first color is for the normal state and the second for the selected state.
        builder.setColor(Color.parseColor("#FFA78F"), Color.parseColor("#FFFFFF"));
        return builder.build(this);
    }

    private final void setupPager() {
        final ArrayList<BaseFragment> list = new ArrayList<BaseFragment>();
        list.add(new HomeFragment());
        list.add(new MineFragment());
        final QMUIViewPager qmuiViewPager = (QMUIViewPager) getCachedView(R.id.pager);
        qmuiViewPager.setAdapter(new HomePagerAdapter(this.getSupportFragmentManager(), list));
        // Swiping is off, so pages change only through the tabs.
        qmuiViewPager.setSwipeable(false);
        // Using the list size as the limit keeps both fragments alive while the other page is
        // shown.
        qmuiViewPager.setOffscreenPageLimit(list.size());
        ((QMUITabSegment) getCachedView(R.id.tabs)).setupWithViewPager(qmuiViewPager, false);
    }

    private final void setupTabs() {
        final QMUITabBuilder builder = ((QMUITabSegment) getCachedView(R.id.tabs)).tabBuilder();
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13));
        builder.skinChangeWithTintColor(false);
        builder.setDynamicChangeIconColor(false);
        builder.setSelectedIconScale(1.0f);
        ((QMUITabSegment) getCachedView(R.id.tabs)).addTab(this.buildTab(builder, R.mipmap.tab1_normal, R.mipmap.tab1_select, "首页"));
        ((QMUITabSegment) getCachedView(R.id.tabs)).addTab(this.buildTab(builder, R.mipmap.tabme_normal, R.mipmap.tabme_select, "我的"));
        ((QMUITabSegment) getCachedView(R.id.tabs)).notifyDataChanged();
    }

    private final void initContentIfAccepted() {

        // With ads switched off, neither the page ad nor the banner is loaded.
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
        setupTabs();
        setupPager();
        initContentIfAccepted();
    }


    /**
     * Same lookup cache as in MagnifierActivity: one findViewById per id, including ids that
     * return null.
     */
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
