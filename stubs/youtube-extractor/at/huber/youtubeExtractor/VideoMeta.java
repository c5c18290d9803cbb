/*
 * Stand-in for at.huber.youtubeExtractor, since YouTube's servers cannot be had here: only the
 * members the app calls. extract() reports, for the video id in the link, one stream (itag 22)
 * served by the backend stand-in, found through the same setting as the app (system property
 * "ttf.server").
 */
package at.huber.youtubeExtractor;

public class VideoMeta {
}
