/*
 * Binds the room screen: the media frame with the workout player, the main call view, the
 * participant strip and the local camera view. Unlike the other bindings here it does not cast the
 * root, and it offers an inflate helper.
 */
package com.melviza.ttf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.melviza.ttf.R;
import com.melviza.ttf.VideoPlayerView;
import com.twilio.video.VideoView;

/** Binding of layout activity_user_room. */
public class ActivityUserRoomBinding extends LayoutBinding {

    public final FrameLayout mainMediaFrame;
    public final VideoPlayerView mPlayerView;
    public final VideoView mainVideo;
    public final LinearLayout ctnParticipants;
    public final VideoView localVideo;

    public ActivityUserRoomBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        mainMediaFrame = root.findViewById(R.id.main_media_frame);
        mPlayerView = root.findViewById(R.id.mPlayerView);
        mainVideo = root.findViewById(R.id.main_video);
        ctnParticipants = root.findViewById(R.id.ctn_participants);
        localVideo = root.findViewById(R.id.local_video);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root to a window
     * or container itself.
     */
    public static ActivityUserRoomBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_user_room, null, false);
    }
}
