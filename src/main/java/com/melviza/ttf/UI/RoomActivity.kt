/*
 * Joins a video room with the front camera and shows every video track in a small view, with one
 * of them also enlarged in a main view. It also plays a YouTube stream in an embedded player.
 * onCreate creates the camera track, connects with the room name and token passed in by
 * getStartIntent, then starts the stream extraction. Room and participant callbacks add or remove
 * the small views through usedVideoList. trackOnMain records which track currently renders to the
 * main view, so that each switch can detach the previous track first.
 */
package com.melviza.ttf.UI

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import at.huber.youtubeExtractor.VideoMeta
import at.huber.youtubeExtractor.YouTubeExtractor
import at.huber.youtubeExtractor.YtFile
import com.midazo.util.ParticipantListenerAdapter
import com.midazo.util.RoomListenerAdapter
import com.melviza.ttf.ExoPlayerManager
import com.melviza.ttf.databinding.ActivityUserRoomBinding
import com.twilio.video.CameraCapturer
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalVideoTrack
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.Room
import com.twilio.video.Video
import com.twilio.video.VideoTrack
import com.twilio.video.VideoView

/**
 * The same instance receives room events and, after setListener is called on each remote
 * participant, that participant's track events.
 */
class RoomActivity : AppCompatActivity(),
    RoomListenerAdapter,
    ParticipantListenerAdapter {

    /**
     * Null until connectToRoom runs; onDestroy disconnects through it.
     */
    private var room: Room? = null
    val bind by lazy { ActivityUserRoomBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bind.root)
        appContext = this

        // The camera track has to exist before connectToRoom, because ConnectOptions publishes it
        // as the room's video track.
        localVideoTrack = LocalVideoTrack.create(
            this,
            true,
            CameraCapturer(this, CameraCapturer.CameraSource.FRONT_CAMERA, null)
        )
        // Tapping the local preview moves the camera back to the main view.
        bind.localVideo.setOnClickListener { setTrackToMain(localVideoTrack) }

        setTrackToMain(localVideoTrack)
        localVideoTrack?.addRenderer(bind.localVideo)

        val roomName = intent?.getStringExtra("EXTRA_ROOM_NAME")

        connectToRoom(roomName ?: "")
        videoid = "4DOHUzTdS_8"
        // Runs after videoid is assigned, because ExtractVideo builds its URL from that field.
        ExtractVideo()

    }

    /**
     * Detaching the old track before attaching the new one keeps the main view rendering a single
     * track. A null argument leaves the main view empty, and trackOnMain then becomes null.
     */
    private fun setTrackToMain(videoTrack: VideoTrack?) {
        trackOnMain?.removeRenderer(bind.mainVideo)
        videoTrack?.addRenderer(bind.mainVideo)
        trackOnMain = videoTrack
    }

    /**
     * The room is disconnected before the camera track it publishes is released.
     */
    override fun onDestroy() {
        room?.disconnect()
        localVideoTrack?.release()
        super.onDestroy()
    }

    /**
     * Video.connect returns at once; the outcome arrives later through the listener callbacks on
     * this activity.
     */
    private fun connectToRoom(roomName: String) {
        val token = intent?.getStringExtra("EXTRA_ACCESS_TOKEN") ?: ""
        val options = ConnectOptions.Builder(token)
            .roomName(roomName)
            .videoTracks(listOf(localVideoTrack))
            .build()

        room = Video.connect(this, options, this)
    }

    override fun onConnected(room: Room) {
        toast("Connected")
        // Covers participants who were already in the room when this client joined.
        room.remoteParticipants.forEach { remoteParticipant ->

            // Participants without a published video track get their view later in onVideoTrackSubscribed
            val remoteTrack = remoteParticipant.remoteVideoTracks.firstOrNull()
            if (remoteTrack?.isTrackSubscribed == true) {
                addRemoteParticipantVideo(
                    remoteParticipant,
                    remoteTrack.remoteVideoTrack
                )
            }

            remoteParticipant.setListener(this)
        }
    }

    /**
     * Applies the same subscribed-track check as onConnected to a participant who joins later.
     */
    override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {
        toast("${remoteParticipant.identity} connected")

        if (remoteParticipant.remoteVideoTracks.firstOrNull()?.isTrackSubscribed == true) {
            addRemoteParticipantVideo(
                remoteParticipant,
                remoteParticipant.remoteVideoTracks.first().remoteVideoTrack
            )
        }

        remoteParticipant.setListener(this)
    }

    /**
     * Lets removeRemoteParticipantVideo find the view that belongs to a participant.
     */
    private val usedVideoList = mutableMapOf<RemoteParticipant, VideoView>()

    /**
     * Each added track also takes over the main view, so the most recently added remote track ends
     * up enlarged. Tapping its small view enlarges it again later.
     */
    private fun addRemoteParticipantVideo(
        participant: RemoteParticipant,
        videoTrack: RemoteVideoTrack?
    ) {
        val video = VideoView(this)
        video.setOnClickListener { setTrackToMain(videoTrack) }
        bind.ctnParticipants.addView(video)
        usedVideoList[participant] = video
        videoTrack?.addRenderer(video)

        setTrackToMain(videoTrack)
    }

    override fun toast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onVideoTrackSubscribed(
        participant: RemoteParticipant,
        videoTrack: RemoteVideoTrackPublication,
        remoteVideoTrack: RemoteVideoTrack
    ) {
        addRemoteParticipantVideo(participant, remoteVideoTrack)
    }

    override fun onVideoTrackUnsubscribed(
        participant: RemoteParticipant,
        videoTrack: RemoteVideoTrackPublication,
        remoteVideoTrack: RemoteVideoTrack
    ) {
        removeRemoteParticipantVideo(participant, remoteVideoTrack)
    }

    /**
     * Only the participant's first track is used to detach the renderer.
     */
    override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {
        removeRemoteParticipantVideo(remoteParticipant, remoteParticipant.remoteVideoTracks.firstOrNull()?.remoteVideoTrack)
    }

    // The participant's view leaves the container with its renderer, and the main view goes back
    // to the local camera when it was showing their track.
    private fun removeRemoteParticipantVideo(participant: RemoteParticipant, videoTrack: RemoteVideoTrack?) {
        // A participant whose view was already removed, for example by an earlier unsubscribe,
        // makes a later disconnect return here without doing anything.
        val video = usedVideoList.remove(participant) ?: return
        videoTrack?.removeRenderer(video)
        bind.ctnParticipants.removeView(video)
        if (trackOnMain == videoTrack) setTrackToMain(localVideoTrack)
    }

    lateinit var appContext: Context
    private var localVideoTrack: LocalVideoTrack? = null
    private var trackOnMain: VideoTrack? = null

    companion object {
        /**
         * The extra keys match the ones read in onCreate and connectToRoom.
         */
        fun getStartIntent(context: Context, roomName: String, accessToken: String) =
            Intent(context, RoomActivity::class.java)
                .putExtra("EXTRA_ROOM_NAME", roomName)
                .putExtra("EXTRA_ACCESS_TOKEN", accessToken)
    }


    var videoid: String = ""


    var _manager: ExoPlayerManager? = null

    /**
     * Extraction runs asynchronously. onExtractionComplete reveals the player views, takes the URL
     * of one format, attaches the shared ExoPlayerManager's player to the view and starts
     * playback.
     */
    fun ExtractVideo() {

        val yturl = "http://youtube.com/watch?v=" + videoid

        Toast.makeText(applicationContext, "Please wait", Toast.LENGTH_LONG).show()

        @SuppressLint("StaticFieldLeak")
        val ytEx = object : YouTubeExtractor(this) {

            override fun onExtractionComplete(
                ytFiles: SparseArray<YtFile>,
                vMeta: VideoMeta
            ) {

                bind.mPlayerView.visibility = View.VISIBLE
                bind.mainMediaFrame.visibility = View.VISIBLE

                // Only the file stored under this key in ytFiles is played.
                val itag = 22
                val downloadUrl = ytFiles[itag]!!.url
                bind.mPlayerView.tag = videoid

                bind.mPlayerView.getControllerShowTimeoutMs()
                _manager = ExoPlayerManager.getSharedInstance(this@RoomActivity)
                if (_manager != null) {
                    // The view displays the player owned by the shared manager, not one created
                    // here.
                    bind.mPlayerView.player = _manager!!.playerView!!.player
                }
                ExoPlayerManager.getSharedInstance(this@RoomActivity).playStream(downloadUrl, 0)
            }
        }

        // Starts the extraction; its results arrive in onExtractionComplete above.
        ytEx.extract(yturl, true, true)
    }



}
