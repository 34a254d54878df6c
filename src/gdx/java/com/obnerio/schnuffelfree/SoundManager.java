/*
 * Loads libGDX sounds and music on demand from data/sounds, naming each file after its enum
 * constant in lower case, e.g. SoundId.TAP gives tap.mp3 and MusicId.MENU gives menu.mp3. Parallel
 * boolean arrays indexed by ordinal record which entries are loaded. The first playSound of a
 * sound only loads it and queues its index and pitch; handleOutstanding, called each frame from
 * AppMain.render, tries to play the queued entries until play returns an id. create must run
 * before handleOutstanding because it builds the queue, and stopMusic disposes a track so the next
 * playMusic loads it again.
 */
package com.obnerio.schnuffelfree;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.ArrayList;
import java.util.List;

public abstract class SoundManager
{
   public static enum SoundId
   {
      /**
       * Each ordinal indexes SOUND and isSoundLoaded, and the constant's lower-case name is its
       * file name.
       */
      TAP, CARROT, START_JUMP, BLOCK, BOOST, FALL, CRASH, NEWHIGHSCORE;
   }

   public static enum MusicId
   {
      /**
       * The flag is applied with setLooping whenever the track is loaded; both tracks loop.
       */
      MENU(true), GAME(true);

      public boolean isLooping;

      private MusicId(boolean isLooping)
      {
         this.isLooping = isLooping;
      }
   }

   public static final int SOUND_COUNT = SoundId.values().length;

   public static final Sound[] SOUND = new Sound[SOUND_COUNT];

   /**
    * Set true once SOUND[i] has been created; cleared by create and dispose.
    */
   public static boolean[] isSoundLoaded = new boolean[SOUND_COUNT];

   public static final int MUSIC_COUNT = MusicId.values().length;

   public static final Music[] MUSIC = new Music[MUSIC_COUNT];

   public static boolean[] isMusicLoaded = new boolean[MUSIC_COUNT];

   /**
    * Loads the track on first use or after stopMusic, then plays it; a GdxRuntimeException while
    * loading hands over to reloadMusic, and the finally block sets looping and marks the track
    * loaded after either path.
    */
   public static final void playMusic(int musicIndex)
   {
      if (!isMusicLoaded[musicIndex])
      {
         try
         {
            MUSIC[musicIndex] = Gdx.audio.newMusic(Gdx.files.internal("data/sounds/" + MusicId.values()[musicIndex].name().toLowerCase() + ".mp3"));
         }
         catch (GdxRuntimeException e)
         {
            reloadMusic(musicIndex);
         }
         finally
         {
            MUSIC[musicIndex].setLooping(MusicId.values()[musicIndex].isLooping);

            isMusicLoaded[musicIndex] = true;
         }
      }

      if (isMusicLoaded[musicIndex])
      {
         MUSIC[musicIndex].play();
      }
   }

   /**
    * Stops, disposes and resets the whole manager, which also empties the outstanding queue, and
    * then loads the requested track once more in the finally block.
    */
   private static final void reloadMusic(int musicIndex)
   {
      try
      {
         SoundManager.stopAll();

         SoundManager.dispose();

         SoundManager.create();
      }
      catch (Exception e1)
      {
         try
         {
            isMusicLoaded[musicIndex] = false;
            MUSIC[musicIndex].dispose();
            MUSIC[musicIndex] = null;
         }
         catch (Exception e3)
         {

         }
      }
      finally
      {
         try
         {
            MUSIC[musicIndex] = Gdx.audio.newMusic(Gdx.files.internal("data/sounds/" + MusicId.values()[musicIndex].name().toLowerCase() + ".mp3"));
         }
         catch (Exception e2)
         {
            try
            {
               isMusicLoaded[musicIndex] = false;
               MUSIC[musicIndex].dispose();
               MUSIC[musicIndex] = null;
            }
            catch (Exception e3)
            {

            }
         }
         finally
         {
            MUSIC[musicIndex].setLooping(MusicId.values()[musicIndex].isLooping);
            isMusicLoaded[musicIndex] = true;
         }
      }
   }

   public static final boolean isMusicPlaying(int musicIndex)
   {
      // Returns false for a track that is not loaded instead of failing on the null entry.
      return (MUSIC[musicIndex] == null ? false : MUSIC[musicIndex].isPlaying());
   }

   /**
    * Disposes after stopping, so the next playMusic reads the file again instead of resuming.
    */
   public static final void stopMusic(int musicIndex)
   {
      if (MUSIC[musicIndex] != null)
      {
         boolean isPlaying = MUSIC[musicIndex].isPlaying();
         if (isPlaying)
         {
            MUSIC[musicIndex].stop();
         }

         if (isMusicLoaded[musicIndex])
         {
            try
            {
               isMusicLoaded[musicIndex] = false;
               MUSIC[musicIndex].dispose();
               MUSIC[musicIndex] = null;
            }
            catch (Exception e)
            {

            }
         }
      }
   }

   /**
    * The index selects a MUSIC entry; nothing happens while that track is not loaded.
    */
   public static final void setMusicVolume(int soundIndex, float volume)
   {
      if (MUSIC[soundIndex] != null)
      {
         MUSIC[soundIndex].setVolume(volume);
      }
   }

   /**
    * Only stops playback; nothing is disposed and every loaded flag stays as it is.
    */
   public static final void stopAll()
   {
      for (int i = 0; i < SOUND_COUNT; i++)
      {
         if (SOUND[i] != null)
         {
            if (isSoundLoaded[i])
            {
               SOUND[i].stop();
            }
         }
      }

      for (int i = 0; i < MUSIC_COUNT; i++)
      {
         if (MUSIC[i] != null)
         {
            if (isMusicLoaded[i])
            {
               if (MUSIC[i].isPlaying())
               {
                  MUSIC[i].stop();
               }
            }
         }
      }
   }

   /**
    * New empty lists drop any sounds still queued, and the flags are cleared without disposing, so
    * dispose should run first if assets are loaded.
    */
   public static final void create()
   {
      // Create list for sounds which can't be played yet (first time played mechanic)
      listOutstanding = new ArrayList<Integer>();
      listOutstandingPitch = new ArrayList<Float>();

      for (int i = 0; i < SOUND_COUNT; i++)
      {
         isSoundLoaded[i] = false;
      }

      for (int i = 0; i < MUSIC_COUNT; i++)
      {
         isMusicLoaded[i] = false;
      }
   }

   public static final void dispose()
   {
      for (int i = 0; i < SOUND_COUNT; i++)
      {
         if (isSoundLoaded[i])
         {
            try
            {
               // The flag is cleared before dispose, so an exception swallowed below still leaves
               // the entry counted as unloaded.
               isSoundLoaded[i] = false;
               SOUND[i].dispose();
               SOUND[i] = null;
            }
            catch (Exception e)
            {

            }
         }
      }

      for (int i = 0; i < MUSIC_COUNT; i++)
      {
         if (isMusicLoaded[i])
         {
            try
            {
               isMusicLoaded[i] = false;
               MUSIC[i].dispose();
               MUSIC[i] = null;
            }
            catch (Exception e)
            {

            }
         }
      }
   }

   public static final void playSound(int soundIndex)
   {
      // A pitch of 1.0 plays the sound without changing its pitch.
      playSound(soundIndex, 1.0f);
   }

   public static final void playSound(int soundIndex, float pitch)
   {
      // The first call only loads and queues the sound, e.g. the first TAP loads tap.mp3 and
      // appends index 0 with pitch 1.0 for handleOutstanding to play.
      if (!isSoundLoaded[soundIndex])
      {
         // Loading sound...
         SOUND[soundIndex] = Gdx.audio.newSound(Gdx.files.internal("data/sounds/" + SoundId.values()[soundIndex].name().toLowerCase() + ".mp3"));
         isSoundLoaded[soundIndex] = true;

         if (listOutstanding != null)
         {
            // Adding sound to outstanding list
            listOutstanding.add(soundIndex);
            
            if (listOutstandingPitch != null)
            {
               listOutstandingPitch.add(pitch);
            }
         }
      }
      else
      {         
         long id = SOUND[soundIndex].play();
         
         // Pitch is applied only to the stream just started, and only when it differs from 1.0.
         if (pitch != 1.0f)
         {
            SOUND[soundIndex].setPitch(id, pitch); 
         }
      }
   }

   public static final void stopSound(int soundIndex)
   {
      // Loads the sound if needed so that there is an object to call stop on.
      if (!isSoundLoaded[soundIndex])
      {
         SOUND[soundIndex] = Gdx.audio.newSound(Gdx.files.internal("data/sounds/" + SoundId.values()[soundIndex].name().toLowerCase() + ".mp3"));
         isSoundLoaded[soundIndex] = true;
      }

      SOUND[soundIndex].stop();
   }

   /**
    * Entry i here and entry i in listOutstandingPitch belong to the same queued sound and are
    * added and removed together.
    */
   public static List<Integer> listOutstanding;

   public static List<Float> listOutstandingPitch;

   public static final void handleOutstanding()
   {
      for (int iOutstanding = 0; iOutstanding < listOutstanding.size(); iOutstanding++)
      {         
         // libGDX returns -1 when a sound cannot be played yet; such entries stay queued and are
         // retried on the next frame.
         long id = SOUND[listOutstanding.get(iOutstanding)].play();

         // Sound "found" ? Platform allows sound playing now
         if (id >= 0)
         {
            if (listOutstandingPitch.get(iOutstanding) != 1.0f)
            {
               // Set individual sound pitch
               SOUND[listOutstanding.get(iOutstanding)].setPitch(id, listOutstandingPitch.get(iOutstanding));
            }

            // Remove outstanding sound because it was played successfully
            listOutstanding.remove(iOutstanding);

            // Remove sound pitch because it was played successfully
            listOutstandingPitch.remove(iOutstanding);

            // Steps back after a removal so the entry that moved into this index is not skipped,
            // e.g. with queue [0, 2] index 0 plays and is removed, the loop goes to -1 and then 0,
            // and sound 2 is tried next.
            iOutstanding--;
         }
      }
   }

}
