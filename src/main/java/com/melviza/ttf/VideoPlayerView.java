package com.melviza.ttf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.melviza.ttf.InterfaceModule.CategoryVideoInterface;
import com.melviza.ttf.InterfaceModule.DialogPreviewCallBack;
import com.melviza.ttf.Models.CategoryVideoModel;
import com.melviza.ttf.Utility.ExitAction;

import java.util.HashSet;
import java.util.Set;

/**
 * The video screens' player: ExoPlayer's PlayerView with the in-video questions on top. At each
 * popup's time (AdsSeconds) it pauses the video and shows the question in its DialogActionview for
 * PopUp_Duration seconds (held while the user holds it), then hides it and plays on. At the end of
 * a video it asks for the next one. It also offers full screen and, to guests, sign-up and sign-in.
 * While a question is up the controls are off, and the popup lies over the player's buttons.
 */
public class VideoPlayerView extends PlayerView implements DialogPreviewCallBack {

    private static final long TICK_MS = 1000;

    /** The video in the player. */
    public CategoryVideoModel.Video_List YOUTUBE_VIDEO;

    private final DialogActionview dialog;
    private final Button fullscreen;
    private final View guestActions;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private final Set<Integer> askedPopups = new HashSet<>();
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            if (state == Player.STATE_ENDED && callback != null && YOUTUBE_VIDEO != null) {
                callback.onForwardNext(YOUTUBE_VIDEO);
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            if (isPlaying && callback != null && YOUTUBE_VIDEO != null) callback.onUpdatePlayIcon(YOUTUBE_VIDEO);
        }
    };

    private CategoryVideoInterface callback;
    private boolean isMember;
    private boolean showsEnterFullscreen = true;
    private Player observedPlayer;
    private CategoryVideoModel.Video_List.settimepopup shownPopup;
    private int secondsLeft;

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.player_overlay, getOverlayFrameLayout(), true);
        dialog = findViewById(R.id.dialog_action_view);
        fullscreen = findViewById(R.id.btn_fullscreen);
        guestActions = findViewById(R.id.guest_actions);
        fullscreen.setOnClickListener(v -> callback.Setfullscreen(showsEnterFullscreen));
        findViewById(R.id.btn_guest_signup).setOnClickListener(v -> callback.onExitActivity(ExitAction.SIGNUP));
        findViewById(R.id.btn_guest_signin).setOnClickListener(v -> callback.onExitActivity(ExitAction.SIGNIN));
    }

    /** The screen that hosts the player, and whether the viewer is a member (else a guest). */
    public void AssignObject(CategoryVideoInterface callback, boolean isMember) {
        this.callback = callback;
        this.isMember = isMember;
        guestActions.setVisibility(isMember ? GONE : VISIBLE);
        fullscreen.setVisibility(VISIBLE);
    }

    /** A new video is in the player: its questions are asked again. */
    public void UpdateObject(CategoryVideoModel.Video_List video, CategoryVideoInterface callback) {
        this.callback = callback;
        YOUTUBE_VIDEO = video;
        askedPopups.clear();
        if (shownPopup != null) hidePopup(false);
    }

    /** Hides the question on screen, if any, and plays on unless keepPaused. */
    public void HideDialog(boolean keepPaused) {
        if (shownPopup != null) hidePopup(!keepPaused);
    }

    /** true shows the button that enters full screen, false the one that leaves it. */
    public void UpdateIcon(boolean enterFullscreen) {
        showsEnterFullscreen = enterFullscreen;
        fullscreen.setText(enterFullscreen ? R.string.full_screen : R.string.exit_full_screen);
    }

    @Override
    public void setPlayer(Player player) {
        if (observedPlayer != null) observedPlayer.removeListener(playerListener);
        super.setPlayer(player);
        observedPlayer = player;
        if (player != null) player.addListener(playerListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    private void onTick() {
        Player player = getPlayer();
        if (shownPopup != null) {
            if (!dialog.isClick && --secondsLeft <= 0) {
                NONcallbackObserver();
            } else if (!dialog.isClick) {
                dialog.UpdateDismissText(secondsLeft + " s");
            }
        } else if (player != null && player.isPlaying() && YOUTUBE_VIDEO != null && YOUTUBE_VIDEO.getSettimepopup() != null) {
            int second = (int) (player.getCurrentPosition() / 1000);
            for (CategoryVideoModel.Video_List.settimepopup popup : YOUTUBE_VIDEO.getSettimepopup()) {
                if (second >= popup.getAdsSeconds() && askedPopups.add(popup.getTimelineID())) {
                    callbackObserver(popup, YOUTUBE_VIDEO.getVideoID(), popup.getTimelineID(), second, false, "");
                    break;
                }
            }
        }
        handler.postDelayed(tick, TICK_MS);
    }

    /** Asks the question: pauses the video and shows the popup. */
    @Override
    public void callbackObserver(CategoryVideoModel.Video_List.settimepopup popup, Integer videoID, Integer TimeLineId, Integer time, boolean isSecondRedirection, String SettingVuale) {
        shownPopup = popup;
        secondsLeft = popup.getPopUp_Duration();
        callback.PauseVideoHere();
        setUseController(false);
        dialog.UpdateFillTitle(popup, callback);
        dialog.UpdateFillButton(popup, videoID, YOUTUBE_VIDEO.getCategoryID(), popup.getTestQueryID(), popup.isNewData(), YOUTUBE_VIDEO.getVideoName(), isMember);
        dialog.UpdateCallbackObject(callback, popup.isNewData(), this, isMember);
        dialog.ShowDismissText();
        dialog.UpdateDismissText(secondsLeft + " s");
        dialog.setAlpha(popup.getPopUp_Opacity() > 0 ? popup.getPopUp_Opacity() : 1f);
        dialog.setVisibility(VISIBLE);
        callback.onShowView();
    }

    /** The question's time ran out: a typed answer is sent, and the video plays on. */
    @Override
    public void NONcallbackObserver() {
        dialog.NONUpdateFillTitle();
        if (shownPopup.isInput()) dialog.TakeSurvay(true);
        hidePopup(true);
    }

    /** The user let go of a held question. */
    @Override
    public void ForceHide(boolean istrue) {
        if (shownPopup != null) hidePopup(true);
    }

    private void hidePopup(boolean playOn) {
        shownPopup = null;
        dialog.ClearEditText();
        dialog.setVisibility(GONE);
        setUseController(true);
        if (callback != null) callback.onHideView();
        if (playOn && getPlayer() != null) getPlayer().play();
    }
}
