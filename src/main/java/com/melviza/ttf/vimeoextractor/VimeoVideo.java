package com.melviza.ttf.vimeoextractor;

import java.util.Map;

/**
 * A video on the video host: its progressive streams by quality ("720p", "360p", ...).
 */
public class VimeoVideo {

    private final Map<String, String> streams;

    VimeoVideo(Map<String, String> streams) {
        this.streams = streams;
    }

    public Map<String, String> getStreams() {
        return streams;
    }
}
