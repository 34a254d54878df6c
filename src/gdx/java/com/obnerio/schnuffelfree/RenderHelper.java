/*
 * Static helpers around the shared AppMain.spriteBatch that build two shader programs, bracket a
 * stencil-mask sequence and draw texture regions from coordinates given in units of screen height,
 * with y measured downward from the top edge. A masked draw needs the calls in this order:
 * beginStencilWrite, draw the mask shapes, beginStencilTest, draw the content to clip, then
 * endStencil. Each of those steps ends the batch before changing GL state and begins it again
 * afterwards, so sprites already queued are flushed under the state they were queued for.
 */
package com.obnerio.schnuffelfree;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public abstract class RenderHelper {
	
	/**
	 * Used only while writing the stencil mask; its fragment stage drops nearly transparent pixels
	 * so they leave no mark in the stencil buffer.
	 */
	public static ShaderProgram spriteShader = null;
	/**
	 * Reads texture alpha as a distance value and turns it into a smooth edge; the result keeps
	 * the vertex colour's RGB and replaces its alpha.
	 */
	public static ShaderProgram fontShader = null;
	
	public static final void createShaders() {
		// With pedantic off, setting a uniform or attribute that the compiled program does not
		// contain does not throw.
		ShaderProgram.pedantic = false;
		
		// Any fragment whose final alpha is below 0.1 is discarded; for example, alpha 0.05 writes
		// neither colour nor stencil, while alpha 0.5 is kept.
		spriteShader = new ShaderProgram(
				// vertex shader
				"attribute vec4 a_position;\n" + 
			    "attribute vec4 a_color;\n" +
			    "attribute vec2 a_texCoord0;\n" + 
			    "uniform mat4 u_projTrans;\n" + 
			    "varying vec4 v_color;\n" + 
			    "varying vec2 v_texCoords;\n" + 
			    "void main() {\n" + 
			    "v_color = a_color;\n" + 
			    "v_texCoords = a_texCoord0;\n" + 
			    "gl_Position = u_projTrans * a_position;\n" + 
			    "}",
			    // fragment shader
				"#ifdef GL_ES\n" + 
				"precision mediump float;\n" +
			    "#endif\n" + 
			    "varying vec4 v_color;\n" + 
			    "varying vec2 v_texCoords;\n" + 
			    "uniform sampler2D u_texture;\n" + 
			    "void main() {\n" + 
			    "gl_FragColor = v_color * texture2D(u_texture, v_texCoords);\n" + 
			    "if(gl_FragColor.a < 0.1){" +
			    " discard; }" + 
			    "}");
		
		// smoothstep runs from 0.4375 to 0.5625, so a texel alpha of 0.5 gives output alpha 0.5,
		// 0.6 gives 1.0 and 0.4 gives 0.0.
		fontShader = new ShaderProgram(
				// vertex shader
				"uniform mat4 u_projTrans;\n" +
				 "attribute vec4 a_position;\n" +
				 "attribute vec2 a_texCoord0;\n" +
				 "attribute vec4 a_color;\n" +
				 "varying vec4 v_color;\n" +
				 "varying vec2 v_texCoord;\n" +
				 "void main()\n" +
				 "{\n" +
				 "gl_Position = u_projTrans * a_position;\n" +
				 "v_texCoord = a_texCoord0;\n" +
				 "v_color = a_color;\n" +
				 "}",
				// fragment shader
				"#ifdef GL_ES\n" +
				"precision mediump float;\n" +
				"#endif\n" +
				"uniform sampler2D u_texture;\n" +
				"varying vec4 v_color;\n" +
				"varying vec2 v_texCoord;\n" +
				"const float smoothing = 1.0/16.0;\n" +
				"void main() {\n" +
				"float distance = texture2D(u_texture, v_texCoord).a;\n" +
				"float alpha = smoothstep(0.5 - smoothing, 0.5 + smoothing, distance);\n" +
				"gl_FragColor = vec4(v_color.rgb, alpha);\n" +
				"}");
	}
	
	public static final void beginStencilWrite() { beginStencilWrite(true); }
	public static final void beginStencilWrite(boolean useCustomShader) {
		// Flushes pending sprites first; without this they would be drawn with colour writes off
		// and end up only in the mask.
		AppMain.spriteBatch.end();
		// Resets the whole stencil buffer to 0, so each new mask starts empty.
		Gdx.gl20.glClear(GL20.GL_STENCIL_BUFFER_BIT);
		Gdx.gl20.glColorMask(false, false, false, false); // disable rgba channel writing
		Gdx.gl20.glEnable(GL20.GL_STENCIL_TEST); // activate stencil
		
		// Every fragment passes, and when it also passes the depth test it writes 1 into the
		// stencil; colour writes are off, so the mask shapes stay invisible.
		Gdx.gl20.glStencilFunc(GL20.GL_ALWAYS, 1, 1);
		Gdx.gl20.glStencilOp(GL20.GL_KEEP, GL20.GL_KEEP, GL20.GL_REPLACE);
		
		if(useCustomShader) AppMain.spriteBatch.setShader(spriteShader); // use custom shader
		
		// If begin throws IllegalArgumentException, the batch goes back to its default shader and
		// begins again, so the mask is drawn without the alpha discard.
		try { AppMain.spriteBatch.begin(); } catch (IllegalArgumentException e) {
			// fall back to the default shader if the custom one is rejected
			AppMain.spriteBatch.setShader(null);
			AppMain.spriteBatch.begin();
		}		
	}
	
	/**
	 * Turns colour writing back on, freezes the stencil values and lets only pixels whose stencil
	 * equals 1 through, so later draws appear only inside the mask.
	 */
	public static final void beginStencilTest() {
		AppMain.spriteBatch.end();
		Gdx.gl20.glColorMask(true, true, true, true); // enable rgba channel writing
		Gdx.gl20.glStencilOp(GL20.GL_KEEP, GL20.GL_KEEP, GL20.GL_KEEP);
		Gdx.gl20.glStencilFunc(GL20.GL_EQUAL, 1, 1);
		AppMain.spriteBatch.begin();
	}
	
	/**
	 * Must follow beginStencilTest; it restores the batch's default shader and turns stencil
	 * testing off for every draw after it.
	 */
	public static final void endStencil() {
		AppMain.spriteBatch.end();
		AppMain.spriteBatch.setShader(null); // disable custom shader
		Gdx.gl20.glDisable(GL20.GL_STENCIL_TEST); // deactivate stencil
		AppMain.spriteBatch.begin();
	}
	
	/**
	 * Places the region's top-left corner at x and y measured from the screen's top-left corner,
	 * and its size, all multiplied by screenHeight. With screenHeight 800, x=0.1, y=0.05, w=0.2
	 * and h=0.1, the region is drawn at (80, 800-80-40=680) and is 160x80. A NullPointerException
	 * during the draw closes the app.
	 */
	public static final void drawLeft(TextureRegion tr, float x, float y, float width, float height) {
		try {
			AppMain.spriteBatch.draw(
					tr,
					(x * AppMain.screenHeight),
					(AppMain.screenHeight - (height * AppMain.screenHeight) - (y * AppMain.screenHeight)),
					0, 0,
					(width * AppMain.screenHeight),
					(height * AppMain.screenHeight),
					1, 1,
					0);
		} catch (NullPointerException e) {
			Gdx.app.exit();
		}
	}
	
	/**
	 * Centres the region horizontally on screenCenterX and moves it sideways by x; with
	 * screenCenterX 640, screenHeight 800 and w=0.2, the left edge is 640-80+x*800.
	 */
	public static final void drawCentered(TextureRegion tr, float x, float y, float width, float height) {
		try {
			AppMain.spriteBatch.draw(
					tr,
					AppMain.screenCenterX - (width * AppMain.screenHeight * 0.5f) + (x * AppMain.screenHeight),
					(AppMain.screenHeight - (height * AppMain.screenHeight) - (y * AppMain.screenHeight)),
					0, 0,
					(width * AppMain.screenHeight),
					(height * AppMain.screenHeight),
					1, 1,
					0);
		} catch (NullPointerException e) {
			Gdx.app.exit(); // ensures that program ends
		}
	}
	
	// with 'right' we always mean the top right corner!
	public static final void drawRight(TextureRegion tr, float x, float y, float width, float height) {
		// The left edge is screenWidth minus the width, so x=0 sets the right edge flush with the
		// screen edge and a negative x moves the region inward; with screenWidth 1280,
		// screenHeight 800 and w=0.2, the left edge is 1120+x*800.
		try {
			AppMain.spriteBatch.draw(
					tr,
					(AppMain.screenWidth - (width * AppMain.screenHeight) + (x * AppMain.screenHeight)),
					(AppMain.screenHeight - (height * AppMain.screenHeight) - (y * AppMain.screenHeight)),
					0, 0,
					(width * AppMain.screenHeight),
					(height * AppMain.screenHeight),
					1, 1,
					0);
		} catch (NullPointerException e) {
			Gdx.app.exit();
		}
	}
	
	
	/**
	 * Same placement as the unrotated drawLeft, but it rotates by the given angle around the
	 * region's own centre, because the origin is set to half of the scaled size.
	 */
	public static final void drawLeft(TextureRegion tr, float x, float y, float width, float height, float rotation) {
		try {
			AppMain.spriteBatch.draw(
					tr,
					(x * AppMain.screenHeight),
					(AppMain.screenHeight - (height * AppMain.screenHeight) - (y * AppMain.screenHeight)),
					(width * AppMain.screenHeight) / 2,
					(height * AppMain.screenHeight) / 2,
					(width * AppMain.screenHeight),
					(height * AppMain.screenHeight),
					1, 1,
					rotation);
		} catch (NullPointerException e) {
			Gdx.app.exit();
		}
	}
	
	
	public static final void drawCentered(TextureRegion tr, float x, float y, float width, float height, float rotation) {
		try {
			AppMain.spriteBatch.draw(
					tr,
					AppMain.screenCenterX - (width * AppMain.screenHeight * 0.5f) + (x * AppMain.screenHeight),
					(AppMain.screenHeight - (height * AppMain.screenHeight) - (y * AppMain.screenHeight)),
					(width * AppMain.screenHeight) / 2,
					(height * AppMain.screenHeight) / 2,
					(width * AppMain.screenHeight),
					(height * AppMain.screenHeight),
					1, 1,
					rotation);
		} catch (NullPointerException e) {
			Gdx.app.exit();
		}
	}
	
	
	/**
	 * rx and ry move the pivot away from the region's centre in screen-height units. ry is negated
	 * because callers' y grows downward while the batch's grows upward; with screenHeight 800 and
	 * ry=0.1, the origin's y falls by 80 pixels, so the pivot sits 80 pixels lower on screen.
	 */
	public static final void drawCentered(TextureRegion tr, float x, float y, float width, float height, float rotation, float rx, float ry) {
		try {
			AppMain.spriteBatch.draw(
					tr,
					AppMain.screenCenterX - (width * AppMain.screenHeight * 0.5f) + (x * AppMain.screenHeight),
					(AppMain.screenHeight - (height * AppMain.screenHeight) - (y * AppMain.screenHeight)),
					((width * AppMain.screenHeight) / 2) + (rx * AppMain.screenHeight),
					((height * AppMain.screenHeight) / 2) + (-ry * AppMain.screenHeight),
					(width * AppMain.screenHeight),
					(height * AppMain.screenHeight),
					1, 1,
					rotation);
		} catch (NullPointerException e) {
			Gdx.app.exit();
		}
	}
	
	
}
