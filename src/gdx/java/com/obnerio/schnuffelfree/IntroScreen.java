/*
 * Plays a short animated intro under a fade. While active, each frame pans a background left and
 * steps a fractional index through a run of character frames. When the index reaches 115, the
 * intro fades out and the game menu fades in; on desktop this happens after a few frames. Two
 * intro textures are released once the fade-out completes.
 */
package com.obnerio.schnuffelfree;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public class IntroScreen {

	/**
	 * @uml.property  name="sequenceCounter"
	 */
	int		sequenceCounter;
	/**
	 * @uml.property  name="active"
	 */
	boolean active;
	/**
	 * @uml.property  name="alpha"
	 */
	float 	alpha;
	/**
	 * @uml.property  name="fadeInCounter"
	 */
	int		fadeInCounter;
	/**
	 * @uml.property  name="fadeOutCounter"
	 */
	int		fadeOutCounter;
	
	/**
	 * @uml.property  name="xOffset"
	 */
	float 	xOffset;
	/**
	 * @uml.property  name="schnuffelinaIndex"
	 */
	float	schnuffelinaIndex;;
	
	IntroScreen() {
		
		active				= false;
		alpha				= 0;
		fadeInCounter		= -1;
		fadeOutCounter		= -1;
		
		xOffset				= 0.08f;
		schnuffelinaIndex	= 0;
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
			
			if (fadeOutCounter == -1) {
				
				active = false;
				
				// The textures are freed only after the last frame has been drawn at alpha 0.
				assets.disposeTexture(assets.TextureId.INTRO2.ordinal());
				assets.disposeTexture(assets.TextureId.INTRO3.ordinal());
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
	// Handle sequence
	//
	public void handleSequence() {
		
		if (active) {
			
			// Pan and frame step per frame; 115 / 0.4 puts the end of the sequence at about 288
			// frames.
			xOffset -= 0.0006f;
			schnuffelinaIndex += 0.4f;
			
			// The fadeOutCounter check starts the hand-off only once; after that the counter runs
			// down and the finished fade makes the screen inactive, which stops this method.
			if (schnuffelinaIndex >= 115 && fadeOutCounter == -1) {
				fadeOut();
				AppMain.schnuffelBunnyHop.menu.fadeIn();
			}
			
			// Skip the intro early on desktop
			if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
				// The index passes 2 after about five frames; setting it to 20 moves it out of
				// this range, so the skip fires only once.
				if (schnuffelinaIndex >= 2 && schnuffelinaIndex < 10) {
					schnuffelinaIndex = 20;					
					fadeOut();
					AppMain.schnuffelBunnyHop.menu.fadeIn();
				}
			}
		}
	}
	
	//
	// Main
	//
	public void main() {
		
		handleFadeIn();
		handleFadeOut();
		handleSequence();
	}
	
	//
	// Render
	//	
	public void render() {
				
		if (active) {
			
			AppMain.spriteBatch.setColor(1.0f,1.0f,1.0f,alpha);		
			
			renderer.drawRegion(assets.TEXTUREREGION[assets.RegionId.INTRO_BACKGROUND.ordinal()], xOffset, 0.2f, assets.RegionId.INTRO_BACKGROUND.WIDTH * 0.6f / (float)assets.RegionId.INTRO_BACKGROUND.HEIGHT, 0.6f );
			// The frame index is clamped to 104, so the last image holds while the index climbs on
			// to 115. The addition relies on the frame regions following INTRO_SCHNUFFELINE_0 in
			// consecutive order.
			renderer.drawRegion(assets.TEXTUREREGION[assets.RegionId.INTRO_SCHNUFFELINE_0.ordinal() + ((((int)schnuffelinaIndex>104)?104:(int)schnuffelinaIndex) )], xOffset-0.078f, 0.438f, 0.305f, 0.305f);
			
			AppMain.spriteBatch.setColor(1.0f,1.0f,1.0f,1.0f);

		}
	}
}
