/*
 * Stand-in for the YouTube Android Player API (no registry here serves it): the base activity of
 * a player screen. It plays and fetches nothing.
 */
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Empty here; the library's class passes lifecycle events on to its player views.
 */
public class YouTubeBaseActivity extends Activity {
}
