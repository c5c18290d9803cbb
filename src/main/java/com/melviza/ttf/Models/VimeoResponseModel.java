package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

/**
 * The video host's details of one video; only its thumbnail is read.
 */
public class VimeoResponseModel {

    @SerializedName("thumbnail_url")
    public String thumbnail_url;

    public String getThumbnail_url() {
        return thumbnail_url;
    }
}
