package com.midazo.util

import com.twilio.video.RemoteParticipant
import com.twilio.video.Room
import com.twilio.video.TwilioException

/**
 * [Room.Listener] with empty defaults, so a screen overrides only the room events it handles,
 * and a way to tell the user about them.
 */
interface RoomListenerAdapter : Room.Listener {
    override fun onConnected(room: Room) {}

    override fun onConnectFailure(room: Room, twilioException: TwilioException) {}

    override fun onDisconnected(room: Room, twilioException: TwilioException?) {}

    override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {}

    override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {}

    fun toast(message: String)
}
