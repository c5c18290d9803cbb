/*
 * Callback pair that asks its implementer to mute or to unmute audio.
 */
package com.melviza.ttf.InterfaceModule;

public interface MuteUnmuteInterface {
    void MuteAudio();
    void UnMuteAudio();
}
