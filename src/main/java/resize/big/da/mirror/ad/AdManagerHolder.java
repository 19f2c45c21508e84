/*
 * Thin static pass-through to TTAdSdk: init forwards the callback, and get returns the SDK's ad
 * manager.
 */
package resize.big.da.mirror.ad;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdManagerHolder {
    public static void init(TTAdSdk.InitCallback callback) {
        TTAdSdk.init(callback);
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
