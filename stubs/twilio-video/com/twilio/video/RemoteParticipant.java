/*
 * Stand-in for the Twilio Video SDK (5.x API) and the camera, which cannot be had here: only the
 * members the app calls. Rooms live inside this process: Video.connect joins a room by name, and
 * every other connection to the same name is a remote participant with a subscribed video track.
 */
package com.twilio.video;

import java.util.ArrayList;
import java.util.List;

/**
 * The video publications are fixed when the participant is built, one for each non-null video
 * track that the other connection joined with, and it has no audio or data tracks. In Twilio,
 * publications come and go as the participant publishes and unpublishes.
 */
public class RemoteParticipant {

    final Room connection;
    private final List<RemoteVideoTrackPublication> videoTracks = new ArrayList<>();
    private Listener listener;

    RemoteParticipant(Room connection) {
        this.connection = connection;
        for (LocalVideoTrack track : connection.videoTracks) {
            if (track != null) videoTracks.add(new RemoteVideoTrackPublication(new RemoteVideoTrack()));
        }
    }

    public String getIdentity() {
        return connection.identity;
    }

    public List<RemoteVideoTrackPublication> getRemoteVideoTracks() {
        return videoTracks;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onAudioTrackDisabled(RemoteParticipant participant, RemoteAudioTrackPublication audioTrack);

        void onAudioTrackEnabled(RemoteParticipant participant, RemoteAudioTrackPublication audioTrack);

        void onAudioTrackPublished(RemoteParticipant participant, RemoteAudioTrackPublication audioTrack);

        void onAudioTrackSubscribed(RemoteParticipant participant, RemoteAudioTrackPublication audioTrack, RemoteAudioTrack remoteAudioTrack);

        void onAudioTrackSubscriptionFailed(RemoteParticipant participant, RemoteAudioTrackPublication audioTrack, TwilioException twilioException);

        void onAudioTrackUnpublished(RemoteParticipant participant, RemoteAudioTrackPublication audioTrack);

        void onAudioTrackUnsubscribed(RemoteParticipant participant, RemoteAudioTrackPublication audioTrack, RemoteAudioTrack remoteAudioTrack);

        void onDataTrackPublished(RemoteParticipant participant, RemoteDataTrackPublication dataTrack);

        void onDataTrackSubscribed(RemoteParticipant participant, RemoteDataTrackPublication dataTrack, RemoteDataTrack remoteDataTrack);

        void onDataTrackSubscriptionFailed(RemoteParticipant participant, RemoteDataTrackPublication dataTrack, TwilioException twilioException);

        void onDataTrackUnpublished(RemoteParticipant participant, RemoteDataTrackPublication dataTrack);

        void onDataTrackUnsubscribed(RemoteParticipant participant, RemoteDataTrackPublication dataTrack, RemoteDataTrack remoteDataTrack);

        void onVideoTrackDisabled(RemoteParticipant participant, RemoteVideoTrackPublication videoTrack);

        void onVideoTrackEnabled(RemoteParticipant participant, RemoteVideoTrackPublication videoTrack);

        void onVideoTrackPublished(RemoteParticipant participant, RemoteVideoTrackPublication videoTrack);

        void onVideoTrackSubscribed(RemoteParticipant participant, RemoteVideoTrackPublication videoTrack, RemoteVideoTrack remoteVideoTrack);

        void onVideoTrackSubscriptionFailed(RemoteParticipant participant, RemoteVideoTrackPublication videoTrack, TwilioException twilioException);

        void onVideoTrackUnpublished(RemoteParticipant participant, RemoteVideoTrackPublication videoTrack);

        void onVideoTrackUnsubscribed(RemoteParticipant participant, RemoteVideoTrackPublication videoTrack, RemoteVideoTrack remoteVideoTrack);
    }
}
