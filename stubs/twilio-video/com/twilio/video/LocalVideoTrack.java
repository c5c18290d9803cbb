/*
 * Stand-in for the Twilio Video SDK (5.x API) and the camera, which cannot be had here: only the
 * members the app calls. Rooms live inside this process: Video.connect joins a room by name, and
 * every other connection to the same name is a remote participant with a subscribed video track.
 */
package com.twilio.video;

import android.content.Context;

public class LocalVideoTrack extends VideoTrack {

    private LocalVideoTrack() {
    }

    public static LocalVideoTrack create(Context context, boolean enabled, VideoCapturer capturer) {
        return new LocalVideoTrack();
    }

    /** No camera runs, so there is nothing to free. */
    public void release() {
    }
}
