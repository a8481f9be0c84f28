// Stand-in for FastBle's BleScanRuleConfig: which device names a scan reports, and for how long.
package com.clj.fastble.scan;

/**
 * Only name matching and a timeout are kept here, while FastBle's Builder can also filter by
 * service UUID and MAC.
 */
public class BleScanRuleConfig {
    private String[] deviceNames;
    private boolean fuzzy;
    private long scanTimeOut = 10000;

    public String[] getDeviceNames() { return deviceNames; }

    public boolean isFuzzy() { return fuzzy; }

    public long getScanTimeOut() { return scanTimeOut; }

    public static class Builder {
        private final BleScanRuleConfig config = new BleScanRuleConfig();

        public Builder setDeviceName(boolean fuzzy, String... names) {
            config.fuzzy = fuzzy;
            config.deviceNames = names;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            config.scanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() { return config; }
    }
}
