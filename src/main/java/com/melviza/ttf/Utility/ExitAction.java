package com.melviza.ttf.Utility;

/**
 * Where a guest is sent when a member-only action asks them to leave the video screen.
 */
public enum ExitAction {
    SIGNUP,
    SIGNIN
}
