/*
 * Generic Object callback, plus nested player callbacks for playback end and item clicks.
 */
package com.melviza.ttf.InterfaceModule;

public interface CallBacks {
    void callbackObserver(Object object);

    public interface playerCallBack{
        void onPlayingEnd();

        void onItemClickOnItem(Integer position);
    }

}
