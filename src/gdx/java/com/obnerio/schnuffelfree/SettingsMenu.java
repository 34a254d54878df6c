package com.obnerio.schnuffelfree;

/**
 * Settings overlay. Its alpha is driven by frame counters: -1 means no fade is running, and fades
 * last 30 frames at one step per main() call.
 */
public class SettingsMenu
{

   // Status of menu
   boolean active = false;

   // Transparency of menu
   float alpha = 0.0f;

   // Frame for fade-in feature
   int fadeInFrame = -1;

   // Frame for fade-out feature
   int fadeOutFrame = -1;

   SettingsMenu()
   {

   }

   public void dispose()
   {

   }

   public void fadeIn()
   {
      // The menu becomes active at alpha 0 and handleFadeIn() raises it to 1 over 31 frames (0/30
      // up to 30/30).
      this.active = true;
      this.alpha = 0.0f;
      this.fadeInFrame = 0;
   }

   public void fadeOut()
   {
      this.active = true;
      this.alpha = 1.0f;
      // The menu stays active during fade-out and becomes inactive only after the frame at 0/30
      // has been drawn.
      this.fadeOutFrame = 30;
   }

   public void handleFadeOut()
   {
      if (this.active && this.fadeOutFrame != -1)
      {
         // Counts 30 down to 0, so alpha goes 1.0, 0.967 ... 0.0.
         this.alpha = (float) ((float) this.fadeOutFrame) / 30.0f;
         this.fadeOutFrame--;

         if (this.fadeOutFrame == -1)
         {
            this.active = false;
         }
      }
   }

   public void handleFadeIn()
   {
      if (this.active && this.fadeInFrame != -1)
      {
         this.alpha = (float) ((float) this.fadeInFrame) / 30.0f;
         this.fadeInFrame++;

         // After frame 30 (alpha 1.0) the counter goes back to -1, which marks the fade as
         // finished for handleTap().
         if (this.fadeInFrame == 31)
         {
            this.fadeInFrame = -1;
         }
      }
   }

   public void handleTap()
   {
      // If active AND no fade animation is running
      if (this.active && this.fadeInFrame <= -1 && this.fadeOutFrame <= -1)
      {
         // Tap detected
         if (SCHNU31bde4251f218ced.justReleased[0])
         {
            back();
         }
      }
   }

   public void back()
   {
      // Also called from AppMain.keyDown on BACK, so a tap and the back key behave the same.
      SoundManager.playSound(SoundManager.SoundId.TAP.ordinal());

      // Start fade out of setting menu
      this.fadeOut();

      // Start fade in of main menu
      AppMain.schnuffelBunnyHop.SCHNU31bde42536f218ced.fadeIn();
   }

   public void main()
   {
      // The fades run before tap handling, so a tap on the frame a fade finishes is still counted.
      handleFadeIn();
      handleFadeOut();
      handleTap();
   }

   public void render()
   {
      if (this.active)
      {
         // Set transparency for fade-in and fade-out feature
         AppMain.spriteBatch.setColor(1.0f, 1.0f, 1.0f, this.alpha);

         // Menu background paper
         SCHNU31bde4258f218ced.SCHNU31bde42530f218ced(SCHNU31bde42513f218ced.TEXTUREREGION[SCHNU31bde42513f218ced.RegionId.MENU_BACKGROUND_SETTINGS.ordinal()], 0f, 0f, ((float) SCHNU31bde42513f218ced.RegionId.MENU_BACKGROUND_SETTINGS.WIDTH / (float) SCHNU31bde42513f218ced.RegionId.MENU_BACKGROUND_SETTINGS.HEIGHT) * 1.0f, 1.0f);
         // The last argument looks like a height in screen fractions, with the width taken from
         // the region's aspect ratio. For example, 0.8 scales the roll's aspect by 0.7.
         SCHNU31bde4258f218ced.SCHNU31bde42530f218ced(SCHNU31bde42513f218ced.TEXTUREREGION[SCHNU31bde42513f218ced.RegionId.PAPER_ROLL.ordinal()], 0f, 0.1f, ((float) SCHNU31bde42513f218ced.RegionId.PAPER_ROLL.WIDTH / (float) SCHNU31bde42513f218ced.RegionId.PAPER_ROLL.HEIGHT) * 0.7f, 0.8f);

         
         // Restore color after fade in and fade out
         AppMain.spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
      }
   }
}
