/*
 * Plays one music track through a single shared MediaPlayer, and sound effects through four
 * SoundPools picked by index. Everything is kept in static fields, so the static methods work
 * without holding an instance. The constructor records the activity, and initialise must run
 * before addSound, playSound or release, since they index glbSoundPools directly. addSound raises
 * sampleCount and each pool's load-complete listener lowers it, so getSampleCount reports loads
 * still pending.
 */
package org.libsdl.app;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;

/** AUDIO CODE **/

// Simple class for handling music and sound effect playback
public class AndroidAudio {
	
	// Statics
	private static SDLActivity sdlActivity = null;
	private static SoundPool[] glbSoundPools;
	private static MediaPlayer musicPlayer;
	private static int sampleCount;
	
	// Constructor
	public AndroidAudio(SDLActivity a) {
		sdlActivity = a;
	}
	
	// Initialise
	public void initialise() 
	{
		// Reset before the pools exist, so the pending-load count starts from zero.
		sampleCount = 0;
		
		// Create four separate SoundPool instances
		Log.i("glbasic","Creating SoundPool instances...");
		glbSoundPools = new SoundPool[4];
		glbSoundPools[0] = new SoundPool(4,AudioManager.STREAM_MUSIC,0);
		glbSoundPools[0].setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
					// Lowers the count on every completed load whatever its status, balancing the
					// increment in addSound, so a failed load also leaves the count.
					sampleCount -= 1;
				}
			});
			
		glbSoundPools[1] = new SoundPool(4,AudioManager.STREAM_MUSIC,0);
		glbSoundPools[1].setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
					sampleCount -= 1;
				}
			});
		
		glbSoundPools[2] = new SoundPool(4,AudioManager.STREAM_MUSIC,0);
		glbSoundPools[2].setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
					sampleCount -= 1;
				}
			});
		
		glbSoundPools[3] = new SoundPool(4,AudioManager.STREAM_MUSIC,0);
		glbSoundPools[3].setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
					sampleCount -= 1;
				}
			});
		Log.i("glbasic","SoundPool instances created");
		
	}

	// Release
	public static void release() 
	{
		// Only the slots are null-checked; the array itself must already have been created by
		// initialise.
		if (glbSoundPools[0]!=null) {
			glbSoundPools[0].release();
			glbSoundPools[0] = null;
		}
		if (glbSoundPools[1]!=null) {
			glbSoundPools[1].release();
			glbSoundPools[1] = null;
		}
		if (glbSoundPools[2]!=null) {
			glbSoundPools[2].release();
			glbSoundPools[2] = null;
		}
		if (glbSoundPools[3]!=null) {
			glbSoundPools[3].release();
			glbSoundPools[3] = null;
		}
	}
	
	// Music functions
	public static void playMusic(String musicFile,float volume,boolean looping)
	{
		Log.i("glbasic","playMusic() started");
		
		// Calculate float value of volume, given in 1000th (long)
		float vol = volume/1000.0f;
		
		// Stop music first
		if (musicPlayer!=null) 
		{
			// A player is stopped here only if it is currently playing, and released either way.
			if (musicPlayer.isPlaying()) 
			{
				musicPlayer.stop();
			}
			Log.i("glbasic","Releasing existing mediaPlayer...");
			musicPlayer.release();
			musicPlayer = null;
		}
	
		// Now make mediaplayer
		Log.i("glbasic","Creating new mediaPlayer...");
		musicPlayer = new MediaPlayer();
		// Music volume arrives in thousandths, so 750 becomes 0.75 on both channels.
		Log.i("glbasic","Setting datasource : " + musicFile + " volume: " + Float.toString(vol) );
		FileInputStream fis = null;
		
		// Retrieve the data source
		try 
		{
			// The stream is closed once setDataSource has its descriptor, and prepare runs
			// synchronously, so this call blocks until the file is ready.
			fis = new FileInputStream(musicFile);
			musicPlayer.setDataSource(fis.getFD());
			fis.close();
			musicPlayer.setLooping(looping);
			musicPlayer.setVolume(vol,vol);
			Log.i("glbasic","Preparing mediaPlayer...");
			musicPlayer.prepare();
		} 
		catch (IOException e) 
		{
			// On failure the player is released and nulled, so the start below is skipped and
			// isMusicPlaying reports false.
			Log.i("glbasic","Failed to get data source for musicfile: " + musicFile + " - " + e.getMessage());
			if (fis!=null) try { fis.close(); } catch (IOException c) { }
			musicPlayer.release();
			musicPlayer = null;
		}   
	
		// Start playing if we have a mediaplayer
		if (musicPlayer!=null) 
		{
			Log.i("glbasic","Starting music...");
			musicPlayer.start();
		}
	}

	public static boolean isMusicPlaying() 
	{
		// Check if we have a mediaplayer
		if (musicPlayer!=null) 
		{
			if (musicPlayer.isPlaying()) 
			{
				return true;
			}
		}
		return false;
	}
	
	public static void stopMusic() 
	{
		// Check if we have a mediaplayer
		if (musicPlayer!=null) 
		{
			musicPlayer.stop();
			musicPlayer.release();
			musicPlayer = null;
		}
	}

	public static void pauseMusic() 
	{
		// Pause music
		if (musicPlayer!=null) 
		{
			musicPlayer.pause();
		}
	}

	public static void resumeMusic() 
	{
		// Restart music
		if (musicPlayer!=null) 
		{
			musicPlayer.start();
		}
	}

	public static void setMusicVolume(float volume) 
	{
		// Calculate float value of volume, given in 1000th (long)
		float vol = volume/1000.0f;
		Log.i("glbasic","setvolume: " + Float.toString(vol));
		
		// Set volume
		if (musicPlayer!=null) 
		{
			musicPlayer.setVolume(vol,vol);
		}
	}

	public static int getDuration() 
	{
		// Return the current duration
		if (musicPlayer==null) 
		{
			// -1 means no player exists; otherwise MediaPlayer gives the length in milliseconds.
			return (-1);
		}
		else
		{
			return (musicPlayer.getDuration());
		}
	}

	public static int getCurrentPosition() 
	{
		// Return the current position
		if (musicPlayer==null) 
		{
			return (-1);
		}
		else
		{
			return (musicPlayer.getCurrentPosition());
		}
	}

	public static void musicSeekTo(int msec) 
	{
		// Music seek ahead
		if (musicPlayer==null) 
		{
			return;
		}
		// Negative offsets are ignored rather than passed to the player.
		if (msec<0) 
		{
			return;
		}
		Log.i("glbasic","Attempting to seek to " + msec + "ms");
		musicPlayer.seekTo(msec);
	}

	/** SOUND FX FUNCTIONS **/
	public static int addSound(int pool,String soundfile) 
	{
		// pool must be 0 to 3, and the returned sample id belongs to that pool, so later playSound
		// calls must pass the same pool index.
		int id = glbSoundPools[pool].load(soundfile,1);
		sampleCount += 1;
		return id;
	}

	public static int playSound(int pool,int sam,float volume,boolean looping) 
	{
		int id;
		if (looping) 
		{
			// A loop count of -1 makes SoundPool repeat until stopped, while 0 plays once. Unlike
			// music, this volume is passed through without dividing by 1000. The returned stream
			// id, not the sample id, is what stopSound, pauseSound, resumeSound and setVolume
			// expect.
			id = glbSoundPools[pool].play(sam, volume, volume, 1, -1, 1.0f);
		} 
		else 
		{
			id = glbSoundPools[pool].play(sam, volume, volume, 1, 0, 1.0f);
		}
		return id;
	}
	
	public static void stopSound(int pool,int id) 
	{
		glbSoundPools[pool].stop(id);
	}
	
	public static void pauseSound(int pool,int id) 
	{
		glbSoundPools[pool].pause(id);
	}
	
	public static void resumeSound(int pool,int id) 
	{
		glbSoundPools[pool].resume(id);
	}
	
	public static void setVolume(int pool,int id, float volume) 
	{
		glbSoundPools[pool].setVolume(id, volume, volume);
	}
	
	public static int getSampleCount() 
	{
		// Zero means every load started by addSound has completed; three adds with two callbacks
		// give 1.
		return sampleCount;
	}

}
