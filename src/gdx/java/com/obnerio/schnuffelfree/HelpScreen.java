/*
 * Runs a fading help page that is updated and drawn once per frame. fadeIn or fadeOut arms a
 * counter. main advances whichever counter is running and then checks for a tap, and render draws
 * the page at the current alpha. A tap is accepted only while no fade is running; it plays a
 * sound, fades this page out and fades the main menu in.
 */
package com.obnerio.schnuffelfree;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class HelpScreen {

	boolean active;
	float 	alpha;
	/**
	 * During a fade-in this counts 0 to 30, and fadeOutCounter counts 30 down to 0 during a
	 * fade-out; each holds -1 when idle.
	 */
	int		fadeInCounter;
	int		fadeOutCounter;
	
	HelpScreen() {
		
		active				= false;
		alpha				= 0;
		fadeInCounter		= -1;
		fadeOutCounter		= -1;
		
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
		
			// Alpha runs 1, 29/30, and so on down to 0 over 31 frames; the page turns inactive
			// only after the frame drawn at alpha 0.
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
		
		// Taps are ignored while either fade is running.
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
			
			// The width is the height times the region's WIDTH/HEIGHT ratio, so the image keeps
			// its proportions at any height.
			renderer.drawRegion(assets.TEXTUREREGION[assets.RegionId.MENU_BACKGROUND_SETTINGS.ordinal()], 0, 0, 1.0f * ((float)assets.RegionId.MENU_BACKGROUND_SETTINGS.WIDTH / (float)assets.RegionId.MENU_BACKGROUND_SETTINGS.HEIGHT), 1.0f );
			renderer.drawRegion(assets.TEXTUREREGION[assets.RegionId.PAPER_ROLL.ordinal()], 0, 0.1f, 0.7f * ((float)assets.RegionId.PAPER_ROLL.WIDTH / (float)assets.RegionId.PAPER_ROLL.HEIGHT), 0.8f );
			
			AppMain.spriteBatch.setShader(renderer.shader);
			
			assets.font.setScale( (AppMain.screenHeight * 0.00082f) );
			assets.font.setColor(0.46666667f,0.40392157f,0.29803923f,alpha);
			// The text starts 0.09 screen heights from the left and wraps at screenWidth minus
			// 0.18 heights, giving equal side margins; with a height of 480 that is x 43.2 and top
			// 374.4.
			assets.font.drawWrapped(AppMain.spriteBatch, strings.getString("text_help"), (AppMain.screenHeight * 0.09f), AppMain.screenHeight - (AppMain.screenHeight * 0.22f), AppMain.screenWidth - (AppMain.screenHeight * 0.18f), BitmapFont.HAlignment.LEFT);
			
			AppMain.spriteBatch.setShader(null);
			
			// Resets the batch tint to opaque white so later draws are not faded.
			AppMain.spriteBatch.setColor(1.0f,1.0f,1.0f,1.0f);

		}
	}
}
