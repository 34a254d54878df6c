/*
 * Draws the power overlay frame stretched 1.8 times on a 320 × 480 screen with real native
 * graphics. It checks that the pixel at the centre of the drawn image matches the centre of that
 * frame's own entry in the texture atlas. The drawn position is found from the entry's offsets
 * scaled by the same 1.8 factor.
 */
package com.obnerio.schnuffelfree.world;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.obnerio.schnuffelfree.MyAppData;
import com.obnerio.schnuffelfree.Phone;
import com.obnerio.schnuffelfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextureTest {

	@Test
	public void stretchedDrawOnAScreenNarrowerThanTheTowerShowsItsOwnEntry() {
		Application app = Phone.start();
		// The screen size is set before init, which runs next.
		MyAppData.m_screen_width = 320;
		MyAppData.m_game_height = 480;
		Texture.init(app.getResources());
		Bitmap screen = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);

		// the power overlay that Hero draws 1.8 times larger
		Texture.setAnimFrame(7, 0);
		Texture.setPos(20, 20);
		Texture.draw(new Canvas(screen), 1.8f, 1.8f);

		// m_texture holds the map entry chosen by setAnimFrame.
		int entry = ReflectionHelpers.getStaticField(Texture.class, "m_texture");
		int x = Texture.getTextureData(entry, Texture.MAP_XPOS), w = Texture.getTextureData(entry, Texture.MAP_WIDTH);
		int y = Texture.getTextureData(entry, Texture.MAP_YPOS), h = Texture.getTextureData(entry, Texture.MAP_HEIGHT);
		// The entry's offset is scaled by 1.8 and truncated, then added to the position 20.
		int left = 20 + (int) (Texture.getTextureData(entry, Texture.MAP_XOFFSET) * 1.8f);
		int top = 20 + (int) (Texture.getTextureData(entry, Texture.MAP_YOFFSET) * 1.8f);
		BitmapFactory.Options nodpi = new BitmapFactory.Options();
		// Without scaling the atlas keeps its stored pixel size, so the map's coordinates address
		// it directly.
		nodpi.inScaled = false;
		Bitmap atlas = BitmapFactory.decodeResource(app.getResources(), R.drawable.textures, nodpi);
		// Half of 1.8 times the width is 0.9 times it. For example, an entry 40 pixels wide is
		// drawn 72 wide, and its centre is 36 pixels in.
		assertEquals(Integer.toHexString(atlas.getPixel(x + w / 2, y + h / 2)),
				Integer.toHexString(screen.getPixel(left + (int) (w * 0.9f), top + (int) (h * 0.9f))));
	}
}
