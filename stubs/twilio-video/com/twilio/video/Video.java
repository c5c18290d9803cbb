/*
 * Stand-in for the Twilio Video SDK (5.x API) and the camera, which cannot be had here: only the
 * members the app calls. Rooms live inside this process: Video.connect joins a room by name, and
 * every other connection to the same name is a remote participant with a subscribed video track.
 */
package com.twilio.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Video {

    private static final Map<String, List<Room>> ROOMS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Joins the room named in the options as the identity its access token grants; the listener
     * hears onConnected, or onConnectFailure for a token that grants nothing.
     */
    public static Room connect(Context context, ConnectOptions options, Room.Listener listener) {
        String identity = identity(options.token);
        Room room = new Room(options.roomName, identity, options.videoTracks, listener);
        if (identity == null) {
            MAIN.post(() -> listener.onConnectFailure(room, new TwilioException("Invalid access token")));
            return room;
        }
        List<Room> others;
        synchronized (ROOMS) {
            List<Room> members = ROOMS.computeIfAbsent(options.roomName, name -> new ArrayList<>());
            others = new ArrayList<>(members);
            members.add(room);
        }
        for (Room other : others) {
            room.addParticipant(new RemoteParticipant(other));
        }
        MAIN.post(() -> listener.onConnected(room));
        for (Room other : others) {
            RemoteParticipant joined = new RemoteParticipant(room);
            other.addParticipant(joined);
            MAIN.post(() -> other.listener.onParticipantConnected(other, joined));
        }
        return room;
    }

    static void leave(Room room) {
        List<Room> others;
        synchronized (ROOMS) {
            List<Room> members = ROOMS.get(room.getName());
            if (members == null || !members.remove(room)) return;
            others = new ArrayList<>(members);
        }
        for (Room other : others) {
            RemoteParticipant gone = other.removeParticipant(room);
            if (gone != null) MAIN.post(() -> other.listener.onParticipantDisconnected(other, gone));
        }
        MAIN.post(() -> room.listener.onDisconnected(room, null));
    }

    /** The identity in the token's payload (base64url JSON with "identity"), or null. */
    private static String identity(String token) {
        try {
            String payload = new String(Base64.decode(token.split("\\.")[0], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), StandardCharsets.UTF_8);
            String identity = new JSONObject(payload).optString("identity", "");
            return identity.isEmpty() ? null : identity;
        } catch (Exception e) {
            return null;
        }
    }
}
