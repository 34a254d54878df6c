/*
 * Shows the stored best score on a fading page that is driven each frame through main and render.
 * fadeIn reads the score from scores once, so the number stays fixed while the page is shown. A
 * tap after any fade has ended plays a sound, fades the page out and fades the main menu in. Both
 * fade counters hold -1 when idle.
 */
package com.obnerio.schnuffelfree;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class HighscoreScreen {

	boolean active;
	float 	alpha;
	int		fadeInCounter;
	int		fadeOutCounter;
	/**
	 * Cached copy of the best score, refreshed only in fadeIn.
	 */
	int		highscore;
	
	HighscoreScreen() {
		
		active				= false;
		alpha				= 0;
		fadeInCounter		= -1;
		fadeOutCounter		= -1;
		
		highscore			= 0;
		
	}
	
	//
	// Dispose
	//
	public void dispose() {




	}
	
	//
	// Fade in
	//	
	public void fadeIn() {
				
		active				= true;
		alpha				= 0;
		fadeInCounter		= 0;	
		
		highscore			= scores.getHighscore();
		
	}
	
	//
	// Fade out
	//	
	public void fadeOut() {
		
		active				= true;
		alpha				= 1;
		fadeOutCounter		= 30;
		
	}
	
	//
	// Handle fade out
	//
	public void handleFadeOut() {
		
		if (active && fadeOutCounter != -1) {
		
			alpha = (float)fadeOutCounter/30f;
			fadeOutCounter--;
			
			if (fadeOutCounter == -1) {
				active = false;
			}	
		}
	}
	
	//
	// Handle fade in
	//
	public void handleFadeIn() {
		
		if (active && fadeInCounter != -1) {
		
			// At counter 30 the alpha reaches 1; the next step hits 31, which puts the counter
			// back to idle.
			alpha = (float)fadeInCounter/30f;
			fadeInCounter++;
			
			if (fadeInCounter == 31) {
				fadeInCounter = -1;
			}	
		}
	}
	
	//
	// Handle tap
	//
	public void handleTap() {
		
		if (active && fadeInCounter <= -1 && fadeOutCounter <= -1) {
				
			if (input.justReleased[0]) {
				back();
			}
		}
	}
	
	//
	// Back
	//
	public void back() {
		
		audio.playSound(audio.SoundId.TAP.ordinal());
		
		fadeOut();
		AppMain.schnuffelBunnyHop.mainMenu.fadeIn();
	}
	
	//
	// Main
	//
	public void main() {
		
		// Fades are advanced before the tap check, so the frame in which a fade ends can already
		// accept a tap.
		handleFadeIn();
		handleFadeOut();
		handleTap();		
	}
	
	//
	// Render
	//	
	public void render() {
				
		if (active) {
			
			AppMain.spriteBatch.setColor(1.0f,1.0f,1.0f,alpha);
			
			renderer.drawRegion(assets.TEXTUREREGION[assets.RegionId.MENU_BACKGROUND_HIGHSCORE.ordinal()], 0, 0, 1.0f * ((float)assets.RegionId.MENU_BACKGROUND_HIGHSCORE.WIDTH / (float)assets.RegionId.MENU_BACKGROUND_HIGHSCORE.HEIGHT), 1.0f );
			renderer.drawRegion(assets.TEXTUREREGION[assets.RegionId.PAPER_ROLL.ordinal()], 0, 0.1f, 0.7f * ((float)assets.RegionId.PAPER_ROLL.WIDTH / (float)assets.RegionId.PAPER_ROLL.HEIGHT), 0.8f );
			
			AppMain.spriteBatch.setShader(renderer.shader);

			assets.font.setScale( (AppMain.screenHeight * 0.0025f) );
			assets.font.setColor(0.85490197f,0.31764707f,0.5529412f,alpha);
			// The score is centred across the full screen width, with its top 0.45 screen heights
			// down from the top edge.
			assets.font.drawMultiLine(AppMain.spriteBatch, String.valueOf(highscore), 0, AppMain.screenHeight - (AppMain.screenHeight * 0.45f), AppMain.screenWidth, BitmapFont.HAlignment.CENTER);
			
			AppMain.spriteBatch.setShader(null);
			
			AppMain.spriteBatch.setColor(1.0f,1.0f,1.0f,1.0f);

		}
	}
}
