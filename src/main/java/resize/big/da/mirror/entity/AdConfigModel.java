/*
 * Holds the config answer: a status code, the closeAd flag and obj, a string map keyed by channel,
 * such as huawei or meizu in LauncherTest.
 */
package resize.big.da.mirror.entity;

import java.util.Map;

public class AdConfigModel {
    private int code;
    private int closeAd;
    private Map<String, String> obj;

    public int getCode() {
        return code;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public Map<String, String> getObj() {
        return obj;
    }
}
