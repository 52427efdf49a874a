/*
 * Gives the game's sounds and music an Android back end and keeps every object it makes, so they
 * can be paused, resumed, stopped or released together. createSound loads each effect into the one
 * shared SoundPool and keeps its wrapper in sounds. createMusic prepares one MediaPlayer per file,
 * adding the wrapper to music and the player to players at the same index. pause records in paused
 * which music was playing, so resume restarts only those; stopAll and releaseMusic empty that
 * list.
 */
package eden;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;
import java.util.Vector;

/**
 * The Android audio back end: sound effects on one SoundPool (SoundPlayer3), music on one
 * MediaPlayer per file (SoundPlayer). A file is looked up as PreferencesStorage looks up assets:
 * the asset without the leading '/', else the file under ./Game.
 */
public class Track extends Audio2 {
	Activity activity;
	AudioManager audioManager;
	/**
	 * Up to 8 effect streams play at once, on the music stream; the last argument is the
	 * sample-rate quality.
	 */
	SoundPool soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
	Vector sounds = new Vector();
	Vector music = new Vector();
	/**
	 * Holds the MediaPlayer of each music entry, in the same order, so releaseMusic can release
	 * the players directly.
	 */
	Vector players = new Vector();
	/** Music that pause() or pauseAll() paused and resume() starts again. */
	Vector paused = new Vector();

	public Track(Activity activity) {
		this.activity = activity;
		audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
	}

	private static String assetPath(String fileName) {
		return fileName.startsWith("/") ? fileName.substring(1) : fileName;
	}

	@Override
	protected Task createSound(String fileName) {
		int soundId;
		try {
			AssetFileDescriptor fd = activity.getAssets().openFd(assetPath(fileName));
			soundId = soundPool.load(fd, 1);
		} catch (IOException e) {
			// A missing asset falls back to the file system: "/sfx/a.ogg" is tried as asset
			// "sfx/a.ogg", then as "./Game/sfx/a.ogg".
			soundId = soundPool.load("./Game/" + assetPath(fileName), 1);
		}
		SoundPlayer3 sound = new SoundPlayer3(soundPool, audioManager, soundId);
		sounds.addElement(sound);
		return sound;
	}

	@Override
	public void releaseSounds() {
		for (int i = 0; i < sounds.size(); i++) {
			SoundPlayer3 sound = (SoundPlayer3) sounds.elementAt(i);
			sound.release();
			// Each effect is released through its wrapper, then its id is unloaded from the pool.
			soundPool.unload(sound.soundId);
		}
		sounds.removeAllElements();
	}

	@Override
	protected Updatable createMusic(String fileName) {
		MediaPlayer player = new MediaPlayer();
		try {
			try {
				AssetFileDescriptor fd = activity.getAssets().openFd(assetPath(fileName));
				player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
				fd.close();
			} catch (IOException e) {
				player.setDataSource("./Game/" + assetPath(fileName));
			}
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// prepare runs synchronously; an IOException is only printed, and the player is still
			// wrapped and registered.
			player.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}
		SoundPlayer track = new SoundPlayer(this, player);
		music.addElement(track);
		players.addElement(player);
		return track;
	}

	@Override
	public void releaseMusic() {
		for (int i = 0; i < players.size(); i++) {
			((MediaPlayer) players.elementAt(i)).release();
		}
		music.removeAllElements();
		players.removeAllElements();
		paused.removeAllElements();
	}

	@Override
	public void pauseSounds() {
		soundPool.autoPause();
	}

	@Override
	public void pauseMusic() {
		for (int i = 0; i < music.size(); i++) {
			((SoundPlayer) music.elementAt(i)).pause();
		}
	}

	@Override
	public void pause() {
		for (int i = 0; i < music.size(); i++) {
			SoundPlayer track = (SoundPlayer) music.elementAt(i);
			// Only music playing now is recorded, so resume does not start tracks that were
			// already paused or stopped.
			if (track.isPlaying()) {
				track.pause();
				paused.addElement(track);
			}
		}
		pauseSounds();
	}

	@Override
	public void resume() {
		for (int i = 0; i < paused.size(); i++) {
			((SoundPlayer) paused.elementAt(i)).play();
		}
		paused.removeAllElements();
		soundPool.autoResume();
	}

	@Override
	public void pauseAll() {
		pause();
	}

	@Override
	public void stopAll() {
		pauseSounds();
		for (int i = 0; i < music.size(); i++) {
			((SoundPlayer) music.elementAt(i)).stop();
		}
		// Cleared so a later resume does not restart the stopped music.
		paused.removeAllElements();
	}

	@Override
	public void requestFocus() {
		audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
	}
}
