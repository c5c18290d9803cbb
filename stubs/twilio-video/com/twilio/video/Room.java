/*
 * Stand-in for the Twilio Video SDK (5.x API) and the camera, which cannot be had here: only the
 * members the app calls. Rooms live inside this process: Video.connect joins a room by name, and
 * every other connection to the same name is a remote participant with a subscribed video track.
 */
package com.twilio.video;

import java.util.ArrayList;
import java.util.List;

public class Room {

    private final String name;
    final String identity;
    final List<LocalVideoTrack> videoTracks;
    final Listener listener;
    private final List<RemoteParticipant> remoteParticipants = new ArrayList<>();

    Room(String name, String identity, List<LocalVideoTrack> videoTracks, Listener listener) {
        this.name = name;
        this.identity = identity;
        this.videoTracks = videoTracks;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public synchronized List<RemoteParticipant> getRemoteParticipants() {
        return new ArrayList<>(remoteParticipants);
    }

    synchronized void addParticipant(RemoteParticipant participant) {
        remoteParticipants.add(participant);
    }

    synchronized RemoteParticipant removeParticipant(Room connection) {
        for (RemoteParticipant participant : remoteParticipants) {
            if (participant.connection == connection) {
                remoteParticipants.remove(participant);
                return participant;
            }
        }
        return null;
    }

    public void disconnect() {
        Video.leave(this);
    }

    public interface Listener {
        void onConnected(Room room);

        void onConnectFailure(Room room, TwilioException twilioException);

        void onDisconnected(Room room, TwilioException twilioException);

        void onParticipantConnected(Room room, RemoteParticipant remoteParticipant);

        void onParticipantDisconnected(Room room, RemoteParticipant remoteParticipant);
    }
}
