/*
 * Supplies an empty body for each remote participant track callback, so a listener can override
 * only the events it needs. Because the defaults live in an interface rather than a base class, an
 * implementing class keeps its own superclass and can implement other listeners too. The callbacks
 * fall into audio, data and video groups covering publish, subscribe, failed subscription,
 * unsubscribe and unpublish. Audio and video also report enable and disable.
 */
package com.midazo.util

import com.twilio.video.RemoteAudioTrack
import com.twilio.video.RemoteAudioTrackPublication
import com.twilio.video.RemoteDataTrack
import com.twilio.video.RemoteDataTrackPublication
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.TwilioException

/**
 * Any callback an implementer does not override does nothing, so events for it are dropped without
 * notice.
 */
interface ParticipantListenerAdapter: RemoteParticipant.Listener {
    /**
     * Enable and disable events carry only the publication, not a subscribed track object.
     */
    override fun onAudioTrackDisabled(
        participant: RemoteParticipant,
        audioTrack: RemoteAudioTrackPublication
    ) {}

    override fun onAudioTrackEnabled(
        participant: RemoteParticipant,
        audioTrack: RemoteAudioTrackPublication
    ) {}

    override fun onAudioTrackPublished(
        participant: RemoteParticipant,
        audioTrack: RemoteAudioTrackPublication
    ) {}

    /**
     * Subscribed and unsubscribed callbacks receive both the publication and the concrete track,
     * which is the object a handler would attach or detach.
     */
    override fun onAudioTrackSubscribed(
        participant: RemoteParticipant,
        audioTrack: RemoteAudioTrackPublication,
        remoteAudioTrack: RemoteAudioTrack
    ) {}

    /**
     * With the default body the exception is discarded, so override this to log or react to a
     * failed audio subscription.
     */
    override fun onAudioTrackSubscriptionFailed(
        participant: RemoteParticipant,
        audioTrack: RemoteAudioTrackPublication,
        twilioException: TwilioException
    ) {}

    override fun onAudioTrackUnpublished(
        participant: RemoteParticipant,
        audioTrack: RemoteAudioTrackPublication
    ) {}

    override fun onAudioTrackUnsubscribed(
        participant: RemoteParticipant,
        audioTrack: RemoteAudioTrackPublication,
        remoteAudioTrack: RemoteAudioTrack
    ) {}

    /**
     * In this set, data tracks have only publication and subscription callbacks, with no enable or
     * disable pair.
     */
    override fun onDataTrackPublished(
        participant: RemoteParticipant,
        dataTrack: RemoteDataTrackPublication
    ) {}

    override fun onDataTrackSubscribed(
        participant: RemoteParticipant,
        dataTrack: RemoteDataTrackPublication,
        remoteDataTrack: RemoteDataTrack
    ) {}

    override fun onDataTrackSubscriptionFailed(
        participant: RemoteParticipant,
        dataTrack: RemoteDataTrackPublication,
        twilioException: TwilioException
    ) {}

    override fun onDataTrackUnpublished(
        participant: RemoteParticipant,
        dataTrack: RemoteDataTrackPublication
    ) {}

    override fun onDataTrackUnsubscribed(
        participant: RemoteParticipant,
        dataTrack: RemoteDataTrackPublication,
        remoteDataTrack: RemoteDataTrack
    ) {}

    override fun onVideoTrackDisabled(
        participant: RemoteParticipant,
        videoTrack: RemoteVideoTrackPublication
    ) {}

    override fun onVideoTrackEnabled(
        participant: RemoteParticipant,
        videoTrack: RemoteVideoTrackPublication
    ) {}

    override fun onVideoTrackPublished(
        participant: RemoteParticipant,
        videoTrack: RemoteVideoTrackPublication
    ) {}

    override fun onVideoTrackSubscribed(
        participant: RemoteParticipant,
        videoTrack: RemoteVideoTrackPublication,
        remoteVideoTrack: RemoteVideoTrack
    ) {}

    /**
     * As with the audio and data failure callbacks, the default ignores the exception.
     */
    override fun onVideoTrackSubscriptionFailed(
        participant: RemoteParticipant,
        videoTrack: RemoteVideoTrackPublication,
        twilioException: TwilioException
    ) {}

    override fun onVideoTrackUnpublished(
        participant: RemoteParticipant,
        videoTrack: RemoteVideoTrackPublication
    ) {}

    /**
     * Last of the video group, and empty by default like every other callback here.
     */
    override fun onVideoTrackUnsubscribed(
        participant: RemoteParticipant,
        videoTrack: RemoteVideoTrackPublication,
        remoteVideoTrack: RemoteVideoTrack
    ) {}

}
