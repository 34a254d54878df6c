/*
 * Runs the libGDX lifecycle and takes key input for the game. create builds the shared
 * SpriteBatch, reads the screen size, sets the iOS flag, initialises the static subsystems and
 * then builds the SCHNU31bde4259f218ced instance held in schnuffelBunnyHop. Each render frame
 * calls SCHNU31bde4251f218ced.update, replays queued sounds, runs schnuffelBunnyHop.main, clears
 * the screen and draws schnuffelBunnyHop.render inside one batch. The public static fields are
 * read by other classes, such as SplashScreen and SettingsMenu drawing through spriteBatch, so
 * create must finish before any of them is used.
 */
package com.obnerio.schnuffelfree;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Every InputProcessor method here returns false, so no event is reported as handled; only the
 * back key is acted on.
 */
public class AppMain extends ApplicationAdapter implements ApplicationListener, InputProcessor
{

   /**
    * Null before create, after a failed creation and after dispose; render and resize depend on
    * that null to exit instead of drawing.
    */
   public static SpriteBatch spriteBatch;

   /**
    * Static, so each new AppMain replaces the platform callbacks for all users.
    */
   public static AppAction action;

   // Screen center
   public static float screenCenterX;
   public static float screenCenterY;

   // Screen width
   public static float screenWidth;

   // Screen height
   public static float screenHeight;

   // Platform is iOS?
   public static boolean isIOS = false;
   
   // Is Back-Key available?
   public static boolean isBackKeyAvailable = true;
   /**
    * Assigned as the last step of create; render and keyDown dereference it, so they need create
    * to have completed.
    */
   public static SCHNU31bde4259f218ced schnuffelBunnyHop;

   public AppMain(AppAction action)
   {
      AppMain.action = action;
   }

   @Override
   public void create()
   {  
      // ----------------------------------------------------------
      // Create sprite manager
      // ----------------------------------------------------------
      try
      {
         spriteBatch = new SpriteBatch();
      }
      catch (IllegalArgumentException e)
      {
         // If creating the batch fails, spriteBatch stays null: create() ends here, and render()
         // exits on the null.
         Gdx.app.exit();
         return;
      }

      // ----------------------------------------------------------
      // Initialize touch input handler
      // ----------------------------------------------------------
      Gdx.input.setInputProcessor(this);

      // ----------------------------------------------------------
      // Catching "Back button" pressed
      // ----------------------------------------------------------
      Gdx.input.setCatchBackKey(true);

      // ----------------------------------------------------------
      // Get screen width, height and center
      // ----------------------------------------------------------
      screenWidth = Gdx.graphics.getWidth();
      screenHeight = Gdx.graphics.getHeight();
      // Half of each size, e.g. a 1280 by 720 screen gives a centre of 640, 360.
      screenCenterX = (screenWidth / 2);
      screenCenterY = (screenHeight / 2);
      
      // Apply the screen aspect ratio to the projection matrix:
      spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, screenWidth, screenHeight);

      // ----------------------------------------------------------
      // Initialize iOS flag
      // ----------------------------------------------------------
      isIOS = (Gdx.app.getType() == Application.ApplicationType.iOS ? true : false);

      // ----------------------------------------------------------
      // Initialize textures, sounds and game data
      // ----------------------------------------------------------
      SCHNU31bde42513f218ced.create();
      // SoundManager.create builds the outstanding lists that render reads on every frame through
      // handleOutstanding, so it has to run before the first frame.
      SoundManager.create();
      SCHNU31bde4258f218ced.SCHNU31bde42529f218ced();
      SCHNU31bde4257f218ced.SCHNU31bde42524f218ced();

      // ----------------------------------------------------------
      // Initialize screen
      // ----------------------------------------------------------
      schnuffelBunnyHop = new SCHNU31bde4259f218ced();
   }

   @Override
   public void dispose()
   {
      // ----------------------------------------------------------
      // Dispose sprite manager
      // ----------------------------------------------------------
      if (spriteBatch != null)
      {
         spriteBatch.dispose();
      }
      // Nulled even when it was already null, so render sees null after dispose and exits rather
      // than using a disposed batch.
      spriteBatch = null;

      // ----------------------------------------------------------
      // Dispose textures and sounds
      // ----------------------------------------------------------
      SCHNU31bde42513f218ced.dispose();

      SoundManager.dispose();
   }

   @Override
   public void render()
   {
      if (spriteBatch != null)
      {        
         // Runs before schnuffelBunnyHop.main so that the state it refreshes, such as the
         // justReleased array SettingsMenu reads for taps, is current for this frame's logic.
         SCHNU31bde4251f218ced.update();

         // Plays sounds that were loaded by their first playSound call but not yet heard.
         SoundManager.handleOutstanding();

         // Game logic runs before the clear and the draw, so each frame shows the state updated in
         // this same frame.
         schnuffelBunnyHop.main();

         Gdx.gl.glClearColor(0, 0, 0, 1);
         // Clears only the colour and stencil buffers to opaque black; the depth buffer is left as
         // it is.
         Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_STENCIL_BUFFER_BIT);

         // Every draw made by schnuffelBunnyHop.render and the screens it calls must fall between
         // begin and end.
         spriteBatch.begin();

         schnuffelBunnyHop.render();

         spriteBatch.end();
      }
      else
      {
         // Reached on every frame while the batch is null, e.g. after create failed.
         Gdx.app.exit();
      }
   }

   @Override
   public void resize(int width, int height)
   {
      // ----------------------------------------------------------
      // Get screen width, height and center
      // ----------------------------------------------------------
      screenWidth = Gdx.graphics.getWidth();
      // Sizes are read from Gdx.graphics rather than from the width and height arguments.
      screenHeight = Gdx.graphics.getHeight();
      screenCenterX = (screenWidth / 2);
      screenCenterY = (screenHeight / 2);
      
      try
      {
         // A null batch throws here and the catch exits the app; otherwise the projection maps one
         // drawing unit to one pixel of the new size.
         spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, screenWidth, screenHeight);
      }
      catch (Exception e)
      {
         Gdx.app.exit();
      }
   }

   /**
    * Re-arms the back key so a keyUp that is missed while paused cannot leave it blocked.
    */
   @Override
   public void pause()
   {
      // ----------------------------------------------------------
      // Resets back key flag
      // ----------------------------------------------------------
      isBackKeyAvailable = true;
   }

   @Override
   public void resume()
   {
      // ----------------------------------------------------------
      // Resets back key flag
      // ----------------------------------------------------------
      isBackKeyAvailable = true;
   }

   // ------------------------------------------
   // INPUT PROCESSOR
   // ------------------------------------------
   @Override
   public boolean keyDown(int keycode)
   {
      // Only the back key, which create asked the platform to catch, is handled; all other keys
      // fall through to return false.
      if (keycode == Input.Keys.BACK)
      {
         // Allows one back action per press: cleared here and set again by keyUp, pause or resume.
         if (isBackKeyAvailable)
         {
            isBackKeyAvailable = false;

            // Five objects are checked in a fixed order, and only the first whose
            // SCHNU31bde4253df218ced is true and whose SCHNU31bde4253ef218ced and
            // SCHNU31bde4253ff218ced are both -1 gets back(); if none matches, the press does
            // nothing.
            if (schnuffelBunnyHop.SCHNU31bde42539f218ced.SCHNU31bde4253df218ced && schnuffelBunnyHop.SCHNU31bde42539f218ced.SCHNU31bde4253ef218ced == -1 && schnuffelBunnyHop.SCHNU31bde42539f218ced.SCHNU31bde4253ff218ced == -1)
            {
               schnuffelBunnyHop.SCHNU31bde42539f218ced.back();
            }
            else if (schnuffelBunnyHop.SCHNU31bde4253af218ced.SCHNU31bde4253df218ced && schnuffelBunnyHop.SCHNU31bde4253af218ced.SCHNU31bde4253ef218ced == -1 && schnuffelBunnyHop.SCHNU31bde4253af218ced.SCHNU31bde4253ff218ced == -1)
            {
               schnuffelBunnyHop.SCHNU31bde4253af218ced.back();
            }
            else if (schnuffelBunnyHop.SCHNU31bde4253bf218ced.SCHNU31bde4253df218ced && schnuffelBunnyHop.SCHNU31bde4253bf218ced.SCHNU31bde4253ef218ced == -1 && schnuffelBunnyHop.SCHNU31bde4253bf218ced.SCHNU31bde4253ff218ced == -1)
            {
               schnuffelBunnyHop.SCHNU31bde4253bf218ced.back();

            }
            else if (schnuffelBunnyHop.SCHNU31bde42537f218ced.SCHNU31bde4253df218ced && schnuffelBunnyHop.SCHNU31bde42537f218ced.SCHNU31bde4253ef218ced == -1 && schnuffelBunnyHop.SCHNU31bde42537f218ced.SCHNU31bde4253ff218ced == -1)
            {

               schnuffelBunnyHop.SCHNU31bde42537f218ced.back();
            }
            else if (schnuffelBunnyHop.SCHNU31bde42536f218ced.SCHNU31bde4253df218ced && schnuffelBunnyHop.SCHNU31bde42536f218ced.SCHNU31bde4253ef218ced == -1 && schnuffelBunnyHop.SCHNU31bde42536f218ced.SCHNU31bde4253ff218ced == -1)
            {
               // The app quits only when SCHNU31bde42536f218ced, the object that SettingsMenu.back
               // and SplashScreen fade in, is the one in that state.
               Gdx.app.exit();
            }
         }
      }

      return false;
   }

   @Override
   public boolean keyUp(int keycode)
   {
      if (keycode == Input.Keys.BACK)
      {
         // Releasing the back key is what allows the next press to act.
         isBackKeyAvailable = true;
      }

      return false;
   }

   @Override
   public boolean keyTyped(char arg0)
   {
      return false;
   }

   @Override
   public boolean mouseMoved(int arg0, int arg1)
   {
      return false;
   }

   @Override
   public boolean scrolled(int arg0)
   {
      return false;
   }

   @Override
   public boolean touchDown(int arg0, int arg1, int arg2, int arg3)
   {
      return false;
   }

   @Override
   public boolean touchDragged(int arg0, int arg1, int arg2)
   {
      return false;
   }

   @Override
   public boolean touchUp(int arg0, int arg1, int arg2, int arg3)
   {
      return false;
   }
}
