/*
 * Drives the static AndroidAudio API under Robolectric after starting SDLActivity, whose onCreate
 * initialises audio. It reads AndroidAudio's hidden player and pools by reflection to check them
 * through their shadows. Music is checked for volume, looping, seeking, pausing and replacement,
 * and sounds for per-pool loading, playback and release.
 */
package org.libsdl.app;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool.Playback;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AndroidAudioTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void start() {
		Robolectric.buildActivity(SDLActivity.class).setup();
	}

	/**
	 * Reads a static AndroidAudio field by name, so a test can inspect the player or pools that
	 * the API keeps private.
	 */
	private static Object audioField(String name) throws Exception {
		Field field = AndroidAudio.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}

	@Test
	public void music() throws Exception {
		// The host knows a file by what it holds, as a device reads it
		DataSource.setFileDescriptorTransform((fd, offset) -> {
			try {
				return new String(new FileInputStream(fd).readAllBytes(), UTF_8);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
		File song = folder.newFile("song.ogg");
		Files.write(song.toPath(), "song".getBytes(UTF_8));
		// Registers a 5000 ms track with no preparation delay under the key "song", the bytes
		// written above, so the player opened on song.ogg finds it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("song"), new ShadowMediaPlayer.MediaInfo(5000, 0));

		// A volume of 250 is expected to reach the player as 0.25, which puts the scale in
		// thousandths.
		AndroidAudio.playMusic(song.getPath(), 250, true);
		MediaPlayer player = (MediaPlayer) audioField("musicPlayer");
		assertTrue(player.isLooping());
		assertEquals(0.25f, shadowOf(player).getLeftVolume(), 0f);
		assertTrue(AndroidAudio.isMusicPlaying());
		assertEquals(5000, AndroidAudio.getDuration());
		AndroidAudio.musicSeekTo(2000);
		// Runs queued main-thread work so the seek has finished before the position is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2000, AndroidAudio.getCurrentPosition());
		AndroidAudio.pauseMusic();
		assertFalse(AndroidAudio.isMusicPlaying());
		AndroidAudio.resumeMusic();
		assertTrue(AndroidAudio.isMusicPlaying());
		AndroidAudio.pauseMusic();
		AndroidAudio.playMusic(song.getPath(), 1000, false);
		// Playing again is expected to end the earlier player, so its shadow state is END.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		AndroidAudio.stopMusic();
		assertFalse(AndroidAudio.isMusicPlaying());
		assertEquals(-1, AndroidAudio.getDuration());
	}

	@Test
	public void musicFileMissing() {
		// A missing file must not throw, and it leaves no playing track and a duration of -1.
		AndroidAudio.playMusic(new File(folder.getRoot(), "none.ogg").getPath(), 1000, false);
		assertFalse(AndroidAudio.isMusicPlaying());
		assertEquals(-1, AndroidAudio.getDuration());
	}

	@Test
	public void sounds() throws Exception {
		String shot = folder.newFile("shot.wav").getPath();
		String step = folder.newFile("step.wav").getPath();
		// The first argument picks which pool holds the sound.
		int sample = AndroidAudio.addSound(0, shot);
		AndroidAudio.addSound(2, step);
		assertEquals(2, AndroidAudio.getSampleCount());
		SoundPool[] pools = (SoundPool[]) audioField("glbSoundPools");
		shadowOf(pools[0]).notifyPathLoaded(shot, true);
		shadowOf(pools[2]).notifyPathLoaded(step, false);
		// The pending count drops to zero once each pool reports its load, whether or not the load
		// succeeded.
		assertEquals(0, AndroidAudio.getSampleCount());

		int stream = AndroidAudio.playSound(0, sample, 0.5f, true);
		AndroidAudio.playSound(0, sample, 0.5f, false);
		// A looping play is expected as SoundPool loop -1 and a single play as 0.
		assertEquals(Arrays.asList(new Playback(sample, 0.5f, 0.5f, 1, -1, 1f), new Playback(sample, 0.5f, 0.5f, 1, 0, 1f)),
				shadowOf(pools[0]).getPathPlaybacks(shot));
		AndroidAudio.pauseSound(0, stream);
		AndroidAudio.resumeSound(0, stream);
		AndroidAudio.setVolume(0, stream, 0.2f);
		AndroidAudio.stopSound(0, stream);
		AndroidAudio.release();
		// Release is expected to null the slots of this same pools array.
		assertNull(pools[0]);
	}
}
