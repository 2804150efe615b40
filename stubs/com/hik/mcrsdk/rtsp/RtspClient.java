package com.hik.mcrsdk.rtsp;

/**
 * Stand-in for the video device SDK's RtspClient: there is no RTSP library here, so initLib does
 * nothing.
 */
public class RtspClient {

    public static void initLib() {
    }
}
