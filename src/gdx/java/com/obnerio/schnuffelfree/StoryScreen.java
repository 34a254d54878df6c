/*
 * Shows the story text as a fading page while the game textures load, then hands over to the
 * intro. When the fade-in finishes, four textures are set up and a new-game prompt appears, and
 * only then is a tap accepted. The tap fades this page out, builds a new IntroScreen and GameMenu,
 * fades the intro in and starts the game music. The fade-out doubles as a music crossfade from the
 * menu track to the game track.
 */
package com.obnerio.schnuffelfree;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class StoryScreen {

	boolean active;
	float 	alpha;
	int		fadeInCounter;
	int		fadeOutCounter;
	
	/**
	 * Set once the fade-in has loaded the textures; it decides whether the prompt under the story
	 * is drawn.
	 */
	boolean	isTextureLoaded;
	
	StoryScreen() {
		
		active				= false;
		alpha				= 0;
		fadeInCounter		= -1;
		fadeOutCounter		= -1;
		
		isTextureLoaded		= false;
		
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
		
			alpha = (float)fadeOutCounter/30f;
			fadeOutCounter--;
		
			// The menu volume follows alpha from 1 to 0 while the game volume rises from 0 to 1;
			// the menu track is stopped once the fade ends.
			audio.setMusicVolume(audio.MusicId.MENU.ordinal(), alpha);
			audio.setMusicVolume(audio.MusicId.GAME.ordinal(), 1-alpha);
			
			if (fadeOutCounter == -1) {
				
				active = false;
				audio.stopMusic(audio.MusicId.MENU.ordinal());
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
			
			// handleTap waits for fadeInCounter to be -1, which is set in this same step. As a
			// result, the tap that starts the intro can never arrive before these textures are set
			// up.
			if (fadeInCounter == 31) {
				fadeInCounter = -1;
				
				assets.setupTexturesAndRegions(assets.TextureId.INTRO2.ordinal());
				assets.setupTexturesAndRegions(assets.TextureId.INTRO3.ordinal());
				assets.setupTexturesAndRegions(assets.TextureId.GAME.ordinal());
				assets.setupTexturesAndRegions(assets.TextureId.GAME2.ordinal());				
				
				isTextureLoaded = true;
			}	
		}
	}
	
	//
	// Handle tap
	//
	public void handleTap() {
		
		if (active && fadeInCounter <= -1 && fadeOutCounter <= -1) {
					
			if (input.justReleased[0]) {
				
				fadeOut();
				
				// A fresh IntroScreen restarts its pan at 0.08 and its frame index at 0, so the
				// intro always plays from the beginning.
				AppMain.schnuffelBunnyHop.intro = new IntroScreen();
				AppMain.schnuffelBunnyHop.menu = new GameMenu();
				
				AppMain.schnuffelBunnyHop.intro.fadeIn();
		
				audio.playMusic(audio.MusicId.GAME.ordinal());			
			}
		}
	}
	
	//
	// Back
	//
	public void back() {

		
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
			
			renderer.drawRegion(assets.TEXTUREREGION[assets.RegionId.MENU_BACKGROUND_SETTINGS.ordinal()], 0, 0, 1.0f * ((float)assets.RegionId.MENU_BACKGROUND_SETTINGS.WIDTH / (float)assets.RegionId.MENU_BACKGROUND_SETTINGS.HEIGHT), 1.0f );
			renderer.drawRegion(assets.TEXTUREREGION[assets.RegionId.PAPER_ROLL.ordinal()], 0, 0.1f, 0.7f * ((float)assets.RegionId.PAPER_ROLL.WIDTH / (float)assets.RegionId.PAPER_ROLL.HEIGHT), 0.8f );
			
			AppMain.spriteBatch.setShader(renderer.shader);
			
			assets.font.setScale( (AppMain.screenHeight * 0.00072f) );
			assets.font.setColor(0.46666667f,0.40392157f,0.29803923f,alpha);
			assets.font.drawWrapped(AppMain.spriteBatch, strings.getString("text_story"), (AppMain.screenHeight * 0.09f), AppMain.screenHeight - (AppMain.screenHeight * 0.22f), AppMain.screenWidth - (AppMain.screenHeight * 0.18f), BitmapFont.HAlignment.LEFT);
			
			AppMain.spriteBatch.setShader(null);


			// The prompt appears only after loading; it is right-aligned, with its top 0.9 screen
			// heights down from the top edge.
			if (isTextureLoaded) {
				
				AppMain.spriteBatch.setShader(renderer.shader);
				
				assets.font.setScale( (AppMain.screenHeight * 0.0016f) );
				assets.font.setColor(0.85490197f,0.31764707f,0.5529412f,alpha);
				assets.font.drawMultiLine(AppMain.spriteBatch, strings.getString("button_new_game"), (AppMain.screenHeight * 0.01f), AppMain.screenHeight - (AppMain.screenHeight * 0.9f), AppMain.screenWidth - (AppMain.screenHeight * 0.04f), BitmapFont.HAlignment.RIGHT);
				
				AppMain.spriteBatch.setShader(null);

			}

			AppMain.spriteBatch.setColor(1.0f,1.0f,1.0f,1.0f);

		}
	}
}
