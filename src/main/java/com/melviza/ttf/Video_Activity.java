/*
 * Runs a group video call next to a shared workout video. onCreate reads the room, video path and
 * server video id from the launching intent and starts the front camera. It then asks the server
 * for an access token and resolves the video into a stream URL, and the two requests run
 * independently. The token answer connects to the room with the camera track, and the
 * Room.Listener callbacks add or remove one camera tile per remote member, tracked in
 * _Connected_User and usedVideoList; tapping a tile moves its track onto the main view. The invite
 * buttons load the app's users once contacts permission is granted and send the ticked ones a call
 * notification, while the change button opens HomeActivity and replays whatever path it returns.
 */
package com.melviza.ttf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.snackbar.Snackbar;
import com.melviza.ttf.APIThread.APIClient;
import com.melviza.ttf.APIThread.APIInterface;
import com.melviza.ttf.ContactsModel.ContactsController;
import com.melviza.ttf.Models.CallNotificationRequest;
import com.melviza.ttf.Models.ContactsUsingUserContactBookDetail;
import com.melviza.ttf.Models.Users;
import com.melviza.ttf.Models.tokenModel;
import com.melviza.ttf.Models.tokenRequestModel;
import com.melviza.ttf.Utility.FileLog;
import com.melviza.ttf.Utility.SharedPreferencesUtility;
import com.melviza.ttf.vimeoextractor.OnVimeoExtractionListener;
import com.melviza.ttf.vimeoextractor.VimeoExtractor;
import com.melviza.ttf.vimeoextractor.VimeoVideo;
import com.twilio.video.CameraCapturer;
import com.twilio.video.ConnectOptions;
import com.twilio.video.LocalVideoTrack;
import com.twilio.video.RemoteParticipant;
import com.twilio.video.RemoteVideoTrackPublication;
import com.twilio.video.Room;
import com.twilio.video.TwilioException;
import com.twilio.video.Video;
import com.twilio.video.VideoTrack;
import com.twilio.video.VideoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A group workout call: the members in room "roomname" see each other's cameras and watch the
 * workout video "videoid" together. Started by the creator from the user list, or by an invited
 * member from the invitation. Either can invite more friends from their contacts or pick another
 * video.
 */
public class Video_Activity extends AppCompatActivity implements Room.Listener, View.OnClickListener {

    /**
     * Request codes that let onActivityResult and onRequestPermissionsResult tell the video pick
     * and the contacts-permission answer apart.
     */
    private static final int PICK_VIDEO = 110;
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 111;
    /**
     * Qualities ordered best first; ExtractVideo plays the first one the video offers, so 720p is
     * chosen when 1080p and 960p are absent.
     */
    private static final String[] QUALITIES = {"1080p", "960p", "720p", "640p", "540p", "360p"};

    /** The phone's contacts, read when the invite list opens. */
    public ArrayList<ContactsUsingUserContactBookDetail.MobileNos> UserContects;
    /** Names (identities) of the others in the room. */
    public ArrayList<String> _Connected_User = new ArrayList<>();
    /** The others in the room, each with the view showing their camera. */
    public Map<RemoteParticipant, VideoView> usedVideoList = new HashMap<>();

    /**
     * Handed to the user list observer in LoadUsers and read by SendInvitation; being final, both
     * always work on the same list, which LoadUsers empties first.
     */
    private final ArrayList<Users> selectedUsers = new ArrayList<>();
    /**
     * Holds the token and invitation requests so onDestroy can dispose them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private SharedPreferencesUtility _shared_prefrance;
    /**
     * Server id of the video from the launching intent, 0 when absent; it is only sent in
     * invitations.
     */
    private int videoserverid;
    private String videoid;
    private String roomname;
    /**
     * Null until the token answer arrives and connect is called.
     */
    private Room room;
    private LocalVideoTrack localVideoTrack;
    /**
     * Track now drawn on mainVideo, remembered so its renderer can be removed when another track
     * takes its place.
     */
    private VideoTrack trackOnMain;
    private ExoPlayerManager _manager;
    private PlayerView videoPlayer;
    private VideoView mainVideo;
    private LinearLayout participants;
    private View invitePanel;
    private ProgressBar progressUsers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        _shared_prefrance = new SharedPreferencesUtility(this);
        videoserverid = getIntent().getIntExtra("videoserverid", 0);
        videoid = getIntent().getStringExtra("videoid");
        // Room name and video path may be null if the intent lacks them; a null path makes
        // ExtractVideo return without playing.
        roomname = getIntent().getStringExtra("roomname");
        FileLog.e("TAGGG", "Video call in room " + roomname + " creator " + getIntent().getBooleanExtra("creator", false));

        videoPlayer = findViewById(R.id.video_player);
        mainVideo = findViewById(R.id.main_video);
        participants = findViewById(R.id.ctn_participants);
        invitePanel = findViewById(R.id.invite_panel);
        progressUsers = findViewById(R.id.progress_users);
        findViewById(R.id.btn_invite).setOnClickListener(this);
        findViewById(R.id.btn_change_video).setOnClickListener(this);
        findViewById(R.id.btn_send_invite).setOnClickListener(this);

        // Front camera track, enabled at once; it is drawn locally here and published to the room
        // in onToken.
        localVideoTrack = LocalVideoTrack.create(this, true, new CameraCapturer(this, CameraCapturer.CameraSource.FRONT_CAMERA, null));
        VideoView localVideo = findViewById(R.id.local_video);
        localVideoTrack.addRenderer(localVideo);
        localVideo.setOnClickListener(v -> setTrackToMain(localVideoTrack));
        // The main view starts on this member's own camera until a participant tile is tapped.
        setTrackToMain(localVideoTrack);

        // The video can start playing before, or without, the call connecting, since neither
        // request waits for the other.
        GetAccessToken();
        ExtractVideo(videoid);
    }

    @Override
    protected void onDestroy() {
        // Disposing pending requests first keeps their callbacks from touching views of a
        // destroyed activity.
        disposables.clear();
        if (room != null) room.disconnect();
        localVideoTrack.release();
        if (_manager != null) _manager.getReleaseObject();
        super.onDestroy();
    }

    private void setTrackToMain(VideoTrack track) {
        // Detaching from the old track first keeps mainVideo from getting frames from two tracks;
        // a null track just clears the view.
        if (trackOnMain != null) trackOnMain.removeRenderer(mainVideo);
        if (track != null) track.addRenderer(mainVideo);
        trackOnMain = track;
    }

    private void showMessage(String message) {
        Snackbar.make(findViewById(R.id.relative_parent), message, Snackbar.LENGTH_LONG).show();
    }

    /** The room's access token for this member, then the call. */
    private void GetAccessToken() {
        tokenRequestModel request = new tokenRequestModel();
        // The identity is first name, a space and surname; the other members see it in
        // onParticipantConnected and store it in _Connected_User.
        request.setUserIdentity(_shared_prefrance.getFirstname() + " " + _shared_prefrance.getSurname());
        request.setUserRoom(roomname);
        // The request runs on an IO thread and its answer comes back on the main thread, where
        // onToken and showMessage touch views.
        disposables.add(APIClient.getClient().create(APIInterface.class).getToken(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onToken, error -> showMessage(getString(R.string.error_internet))));
    }

    private void onToken(tokenModel answer) {
        // Only code 200 connects; a null code or any other value shows the server's message
        // instead.
        if (answer.getCode() != null && answer.getCode() == 200) {
            ConnectOptions options = new ConnectOptions.Builder(answer.getToken())
                    .roomName(roomname)
                    .videoTracks(Collections.singletonList(localVideoTrack))
                    .build();
            // Kept so onDestroy can disconnect; the room's events come back to this activity as
            // its Room.Listener.
            room = Video.connect(this, options, this);
        } else {
            showMessage(answer.message);
        }
    }

    @Override
    public void onConnected(Room room) {
        // Members already present on joining get their tiles here; later arrivals come through
        // onParticipantConnected.
        for (RemoteParticipant participant : room.getRemoteParticipants()) addParticipant(participant);
    }

    @Override
    public void onConnectFailure(Room room, TwilioException twilioException) {
        showMessage(twilioException.getMessage());
    }

    @Override
    public void onDisconnected(Room room, @Nullable TwilioException twilioException) {
    }

    @Override
    public void onParticipantConnected(Room room, RemoteParticipant participant) {
        Toast.makeText(this, participant.getIdentity(), Toast.LENGTH_SHORT).show();
        addParticipant(participant);
    }

    @Override
    public void onParticipantDisconnected(Room room, RemoteParticipant participant) {
        // ArrayList.remove drops only one matching entry, so if two members share an identity the
        // other's name stays listed.
        _Connected_User.remove(participant.getIdentity());
        VideoView view = usedVideoList.remove(participant);
        if (view != null) participants.removeView(view);
    }

    private void addParticipant(RemoteParticipant participant) {
        _Connected_User.add(participant.getIdentity());
        VideoView view = new VideoView(this);
        // Tile width equals the strip's height once it is laid out, else 240 pixels; a strip 300
        // pixels high gives tiles 300 pixels wide.
        participants.addView(view, new LinearLayout.LayoutParams(participants.getHeight() > 0 ? participants.getHeight() : 240, LinearLayout.LayoutParams.MATCH_PARENT));
        usedVideoList.put(participant, view);
        // Only video tracks already subscribed at this moment are drawn and made tappable.
        for (RemoteVideoTrackPublication publication : participant.getRemoteVideoTracks()) {
            if (publication.isTrackSubscribed()) {
                publication.getRemoteVideoTrack().addRenderer(view);
                // Tapping the tile moves this member's track onto the main view.
                view.setOnClickListener(v -> setTrackToMain(publication.getRemoteVideoTrack()));
            }
        }
    }

    /** Plays the workout video of this path from the start, in the best quality on offer. */
    private void ExtractVideo(String videoPath) {
        if (videoPath == null || videoPath.isEmpty()) return;
        // The id is the text after the last slash, so a/b/clip gives clip; a path with no slash is
        // used whole, since lastIndexOf gives -1 and the start becomes 0.
        String identifier = videoPath.substring(videoPath.lastIndexOf('/') + 1);
        VimeoExtractor.getInstance().fetchVideoWithIdentifier(identifier, null, new OnVimeoExtractionListener() {
            @Override
            public void onSuccess(VimeoVideo video) {
                // The extractor answers on a background thread, so the player is set up on the UI
                // thread.
                runOnUiThread(() -> {
                    // The first quality present wins and the loop returns after starting it; if
                    // none is present nothing plays and no message is shown.
                    for (String quality : QUALITIES) {
                        String url = video.getStreams().get(quality);
                        if (url != null) {
                            _manager = ExoPlayerManager.getSharedInstance(Video_Activity.this);
                            videoPlayer.setPlayer(_manager.getPlayerView().getPlayer());
                            _manager.playStream(url, 0L);
                            return;
                        }
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                // String.valueOf turns a null message into the text null rather than failing.
                runOnUiThread(() -> showMessage(String.valueOf(throwable.getMessage())));
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_invite) {
            invitePanel.setVisibility(View.VISIBLE);
            // With permission already granted the users load at once; otherwise they load from
            // onRequestPermissionsResult once the member allows it.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                LoadUsers();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        } else if (view.getId() == R.id.btn_send_invite) {
            SendInvitation();
        } else if (view.getId() == R.id.btn_change_video) {
            // HomeActivity is opened with isRedirect set, and its result comes back to
            // onActivityResult under PICK_VIDEO.
            startActivityForResult(new Intent(this, HomeActivity.class).putExtra("isRedirect", true), PICK_VIDEO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, as when the request is interrupted, or a refusal leaves the panel open
        // with no users loaded.
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) LoadUsers();
    }

    /** The app's users found in the contacts, those already in the room ticked. */
    private void LoadUsers() {
        // Contacts are read before the request starts, so UserContects is already set when the
        // observer, which is given this activity, handles the answer.
        UserContects = ContactsController.getInstance().performSyncPhoneBook();
        selectedUsers.clear();
        progressUsers.setVisibility(View.VISIBLE);
        APIClient.getClient().create(APIInterface.class).GetUserList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VideoActivityUserContactObserver(this, progressUsers, selectedUsers,
                        (RecyclerView) findViewById(R.id.rv_users), (EditText) findViewById(R.id.auto_complete)));
    }

    /** Sends the invitation to this room to the ticked users who are not in it yet. */
    private void SendInvitation() {
        // Member ids are joined with a trailing comma, so ids 4 and 9 give 4,9,.
        StringBuilder memberIds = new StringBuilder();
        for (Users user : selectedUsers) {
            // Users whose name already matches an identity in the room are left out.
            if (!_Connected_User.contains(user.getUserName())) memberIds.append(user.getMemberID()).append(",");
        }
        // With nobody new to invite, no request is sent and the panel stays open.
        if (memberIds.length() == 0) return;
        CallNotificationRequest request = new CallNotificationRequest();
        request.setMemberIDs(memberIds.toString());
        request.setUserName(_shared_prefrance.getFirstname());
        // This is the server id from the launching intent; picking another video changes videoid
        // but not this value.
        request.setVideoID(videoserverid);
        request.setRoom(roomname);
        disposables.add(APIClient.getClient().create(APIInterface.class).SendCallNotification(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    Toast.makeText(this, answer.getMessage(), Toast.LENGTH_LONG).show();
                    // The panel closes only on code 200; any other answer just shows its message.
                    if (answer.getCode() == 200) invitePanel.setVisibility(View.GONE);
                }, error -> showMessage(getString(R.string.error_internet))));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries videopath replaces the video; cancelling keeps the
        // current one.
        if (requestCode == PICK_VIDEO && resultCode == RESULT_OK && data != null && data.hasExtra("videopath")) {
            videoid = data.getStringExtra("videopath");
            ExtractVideo(videoid);
        }
    }
}
