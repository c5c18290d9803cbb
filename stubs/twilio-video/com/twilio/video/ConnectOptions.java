/*
 * Stand-in for the Twilio Video SDK (5.x API) and the camera, which cannot be had here: only the
 * members the app calls. Rooms live inside this process: Video.connect joins a room by name, and
 * every other connection to the same name is a remote participant with a subscribed video track.
 */
package com.twilio.video;

import java.util.ArrayList;
import java.util.List;

public class ConnectOptions {

    final String token;
    final String roomName;
    final List<LocalVideoTrack> videoTracks;

    private ConnectOptions(Builder builder) {
        token = builder.token;
        roomName = builder.roomName;
        videoTracks = builder.videoTracks;
    }

    public static class Builder {

        private final String token;
        private String roomName = "";
        private List<LocalVideoTrack> videoTracks = new ArrayList<>();

        public Builder(String token) {
            this.token = token;
        }

        public Builder roomName(String roomName) {
            this.roomName = roomName;
            return this;
        }

        public Builder videoTracks(List<LocalVideoTrack> videoTracks) {
            this.videoTracks = new ArrayList<>(videoTracks);
            return this;
        }

        public ConnectOptions build() {
            return new ConnectOptions(this);
        }
    }
}
