package com.bytedance.sdk.openadsdk;

/** Stand-in for an ad request's slot. */
public final class AdSlot {
    public static final class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        /**
         * The slot keeps no settings here, unlike the SDK's.
         */
        public AdSlot build() {
            return new AdSlot();
        }
    }
}
