/*
 * Stand-in for the YouTube Android Player API's reasons an initialisation fails. The stand-in
 * player never fails.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    /**
     * One reason only; the library's enum has many.
     */
    SERVICE_MISSING
}
