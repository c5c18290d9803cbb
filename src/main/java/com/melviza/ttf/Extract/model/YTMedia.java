package com.melviza.ttf.Extract.model;

/**
 * One media stream of an extracted video.
 */
public class YTMedia {

    private String url;

    public String getUrl() {
        return url;
    }
}
