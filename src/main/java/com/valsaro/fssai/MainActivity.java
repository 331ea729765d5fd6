/*
 * Hosts a YouTube player view: onCreate reads the video id from the launching intent and starts
 * player initialization with Config.DEVELOPER_KEY. The player API then calls back into one of the
 * two listener methods, which either cues that id or shows the failure reason in a long toast.
 */
package com.valsaro.fssai;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Plays the video whose id PlaylistActivity passes in the extra "videoId".
 */
public class MainActivity extends YouTubeBaseActivity implements
		YouTubePlayer.OnInitializedListener {
	YouTubePlayerView youTubeView;
	String videoId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youtube_layout);
		videoId = getIntent().getStringExtra("videoId");
		youTubeView = (YouTubePlayerView) findViewById(R.id.youtubeplayerview);
		youTubeView.initialize(Config.DEVELOPER_KEY, this);
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider,
			YouTubePlayer player, boolean wasRestored) {
		// When the player restores its own state, as after a configuration change, the video it
		// already holds is kept rather than cued again; cueVideo loads the video without starting
		// playback.
		if (!wasRestored) {
			player.cueVideo(videoId);
		}
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider,
			YouTubeInitializationResult errorReason) {
		Toast.makeText(this, getString(R.string.error_player, errorReason.toString()),
				Toast.LENGTH_LONG).show();
	}
}
