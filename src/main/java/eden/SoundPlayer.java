/*
 * Wraps one MediaPlayer for a track and asks the shared Audio2 for focus before each start; update
 * does nothing.
 */
package eden;

import android.media.MediaPlayer;

import java.io.IOException;

public class SoundPlayer extends Updatable {
	
	private boolean prepared = true;
	
	private MediaPlayer player;
	private final Track track;
	
	SoundPlayer(Track track, MediaPlayer player) {
			this.track = track;
			this.player = player;
	}
	
	@Override
	public void update() {
	}
	
	@Override
	public void setVolume(float volume) {
		player.setVolume(volume, volume);
	}
	
	@Override
	public void setLooping(boolean loop) {
		player.setLooping(loop);
	}
	
	public boolean isPlaying() {
		return player.isPlaying();
	}
	
	public void pause() {
		if (player.isPlaying()) { 
			player.pause();
		}
	}
	
	@Override
	public void play() {
		if (!player.isPlaying()) {
			Audio2.getInstance().requestFocus();
			
			try {
				// prepared starts true, so the first play starts at once, but after stop the
				// player must be prepared again before start. Errors are printed and not rethrown.
				if (!prepared) {
					player.prepare();
					prepared = true;
				}
				
				player.start();
				
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void stop() {
		// Rewinds only while prepared, then stops and marks the player as needing prepare.
		if (prepared) {
			player.seekTo(0);   
		} 
		player.stop();
		prepared = false; 		
	}
}
