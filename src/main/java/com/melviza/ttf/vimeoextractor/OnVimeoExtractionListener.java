package com.melviza.ttf.vimeoextractor;

/**
 * Answer of VimeoExtractor; it may come on a background thread.
 */
public interface OnVimeoExtractionListener {

    void onSuccess(VimeoVideo video);

    void onFailure(Throwable throwable);
}
