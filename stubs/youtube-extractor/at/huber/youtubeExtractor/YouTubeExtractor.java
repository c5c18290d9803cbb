/*
 * Stand-in for at.huber.youtubeExtractor, since YouTube's servers cannot be had here: only the
 * members the app calls. extract() reports, for the video id in the link, one stream (itag 22)
 * served by the backend stand-in, found through the same setting as the app (system property
 * "ttf.server").
 */
package at.huber.youtubeExtractor;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

public abstract class YouTubeExtractor {

    private static final int ITAG_MP4_720P = 22;

    public YouTubeExtractor(Context context) {
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);

    public void extract(String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        String videoId = Uri.parse(youtubeLink).getQueryParameter("v");
        String server = System.getProperty("ttf.server", "http://127.0.0.1:8080");
        SparseArray<YtFile> files = new SparseArray<>();
        files.put(ITAG_MP4_720P, new YtFile(server + "/media/stream/youtube-" + videoId + ".wav"));
        new Handler(Looper.getMainLooper()).post(() -> onExtractionComplete(files, new VideoMeta()));
    }
}
