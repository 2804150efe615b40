package com.hik.mcrsdk;

/**
 * Stand-in for the video device SDK's MCRSDK: there is no device library here, so init and
 * setPrint do nothing.
 */
public class MCRSDK {

    public static void init() {
    }

    public static void setPrint(int level, String path) {
    }
}
