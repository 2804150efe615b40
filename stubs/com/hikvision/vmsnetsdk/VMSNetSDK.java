package com.hikvision.vmsnetsdk;

/**
 * Stand-in for the video platform SDK's VMSNetSDK: a single instance whose openLog does nothing.
 */
public class VMSNetSDK {
    private static final VMSNetSDK INSTANCE = new VMSNetSDK();

    public static VMSNetSDK getInstance() {
        return INSTANCE;
    }

    public void openLog(boolean open) {
    }
}
