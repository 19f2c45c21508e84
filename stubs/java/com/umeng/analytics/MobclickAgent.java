package com.umeng.analytics;

/** Stand-in for Umeng's analytics: it keeps the page mode and sends nothing. */
public final class MobclickAgent {
    public static PageMode pageMode;

    /**
     * Only AUTO here; Umeng's PageMode also has MANUAL.
     */
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
