/*
 * Shows the splash image, loads its texture and starts the menu music as soon as it is built. Each
 * main call counts frames down; during the last 30 the image fades out, and at 30 frames left the
 * main texture is loaded and SCHNU31bde42536f218ced fades in underneath. At zero the splash
 * deactivates and releases its texture.
 */
package com.obnerio.schnuffelfree;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public class SplashScreen
{
   boolean active = true;

   float alpha = 1.0f;
   
   /**
    * A count of frames: 120 by default and 31 on desktop, where the fade starts after one frame.
    */
   int delayUntilScreenIsGone = 120;

   SplashScreen()
   {
      if (Gdx.app.getType() == Application.ApplicationType.Desktop)
      {
         delayUntilScreenIsGone = 31;
      }

      SCHNU31bde42513f218ced.setupTexturesAndRegions(SCHNU31bde42513f218ced.TextureId.SPLASH.ordinal());

      SoundManager.playMusic(SoundManager.MusicId.MENU.ordinal());
   }

   public void dispose()
   {
      SCHNU31bde42513f218ced.disposeTexture(SCHNU31bde42513f218ced.TextureId.SPLASH.ordinal());
   }

   /**
    * Traced from 120: the first 89 calls only count down; after that alpha is remaining/30, so 30
    * gives 1.0, 15 gives 0.5 and 0 gives 0.0.
    */
   public void handleDelayUntilScreenIsGone()
   {
      // Once the count is zero this does nothing, so the texture is disposed only once.
      if (delayUntilScreenIsGone != 0)
      {         
         delayUntilScreenIsGone--;

         // Fade out
         if (delayUntilScreenIsGone <= 30)
         {
            alpha = (float) ( (float)delayUntilScreenIsGone / 30.0f);
         }

         if (delayUntilScreenIsGone == 30)
         {
            SCHNU31bde42513f218ced.setupTexturesAndRegions(SCHNU31bde42513f218ced.TextureId.TEXTURE.ordinal());
            
            // Show menu with a slight fade in effect
            AppMain.schnuffelBunnyHop.SCHNU31bde42536f218ced.fadeIn();
         }

         if (delayUntilScreenIsGone == 0)
         {
            active = false;

            dispose();
         }
      }
   }

   public void main()
   {
      handleDelayUntilScreenIsGone();
   }

   public void render()
   {
      if (active)
      {         
         
         // Set transparency for fade-in and fade-out feature
         AppMain.spriteBatch.setColor(1.0f, 1.0f, 1.0f, alpha);

         // Splash image
         SCHNU31bde4258f218ced.SCHNU31bde42530f218ced(SCHNU31bde42513f218ced.TEXTUREREGION[SCHNU31bde42513f218ced.RegionId.SPLASH.ordinal()], 0f, 0f, ((float) SCHNU31bde42513f218ced.RegionId.SPLASH.WIDTH / (float) SCHNU31bde42513f218ced.RegionId.SPLASH.HEIGHT) * 1.0f, 1.0f);

         // Restore color after fade in and fade out
         AppMain.spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);        
         
      }
   }
}
