/*
 * Holds process-wide ad settings in static fields, so every screen and test sees the same values;
 * the tests set adClosed directly before launching a screen.
 */
package resize.big.da.mirror.ad;

public class AppConfig {
    /**
     * False by default, so ads load until something sets it; LauncherTest expects the splash
     * screen to set it from the config's closeAd and channel entries.
     */
    public static boolean adClosed;
    public static int fetchTries;
    public static int showCount;
    /**
     * LauncherTest expects a numeric channel entry to replace these two ids and a non-numeric or
     * empty entry to leave them as they were.
     */
    public static int meizuId;
    public static int baiduId;
    private static String appName;
    private static String huaweiId;
    private static String vivoId;
    private static String xiaomiId;
    private static String oppoId;

    public static void setAppName(String appName) {
        AppConfig.appName = appName;
    }

    public static void setHuaweiId(String huaweiId) {
        AppConfig.huaweiId = huaweiId;
    }

    public static void setVivoId(String vivoId) {
        AppConfig.vivoId = vivoId;
    }

    public static void setXiaomiId(String xiaomiId) {
        AppConfig.xiaomiId = xiaomiId;
    }

    public static void setOppoId(String oppoId) {
        AppConfig.oppoId = oppoId;
    }

    /** The splash ad slot id. */
    public static String getCodeId() {
        return "YOUR_SPLASH_CODE_ID";
    }
}
