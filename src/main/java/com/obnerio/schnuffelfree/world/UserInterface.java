/*
 * Draws the score display: the points texture near the top right, and below it the current points
 * in a font loaded from the app's assets. Each number is drawn twice with one shared Paint, first
 * as a solid white outline and then as a vertical pink gradient fill. The turbo and poison timers
 * are only stored here.
 */
package com.obnerio.schnuffelfree.world;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.obnerio.schnuffelfree.MyAppData;

public class UserInterface {

	private int m_turbo_timer;
	private int m_poison_timer;

	private int m_offset = 4;
	private int m_xpos;
	private int m_ypos;
	private int color_top;
	private int color_bottom;
	private Paint m_paint = new Paint();
	private Shader textShader;

	private static final int PAINT_STROKE = 0;
	private static final int PAINT_COLOR = 1;

	private static final int color_stroke = 0xffffffff;
	private static final int color_text = Color.argb(255, 38, 185, 38);
	private static float font_stroke = 6;
	private static Typeface myTypeface = null;

	public UserInterface(Context context) {
		color_top = 0xfffea9cf;
		color_bottom = 0xffef5c9c;
		// Uses the starting margin of 4, so the texture's position is fixed before m_offset is
		// replaced below.
		m_xpos = MyAppData.m_screen_width - Texture.getTextureWidth(Texture.TEXTURE_UI_POINTS) - m_offset;
		m_ypos = m_offset;

		myTypeface = Typeface.createFromAsset(context.getAssets(), "hobon.ttf");
		m_paint.setTypeface(myTypeface);

		float font_size = Texture.getTextureHeight(Texture.TEXTURE_UI_POINTS) * 2.0f;
		// With a points texture 40 high the font is 80, the stroke 10 and the new margin 10.
		font_stroke = font_size / 8.0f;
		// From here on the margin is a quarter of the height of the points texture.
		m_offset = Texture.getTextureHeight(Texture.TEXTURE_UI_POINTS) >> 2;
		// The gradient runs from y 0 down four font sizes in canvas coordinates and holds the
		// bottom color past that.
		textShader = new LinearGradient(0, 0, 0, font_size * 4.0f, color_top, color_bottom, Shader.TileMode.CLAMP);
		m_paint.setTextSize(font_size);
		m_paint.setAntiAlias(true);
		m_paint.setStrokeWidth(font_stroke);
	}

	public void setTurboTimer(int timer) {
		m_turbo_timer = timer;
	}

	public void setPoisonTimer(int timer) {
		m_poison_timer = timer;
	}

	public void draw(Canvas c) {
		Texture.draw(c, Texture.TEXTURE_UI_POINTS, m_xpos, m_ypos);

		String text = "" + MyAppData.m_points;
		Rect bounds = new Rect();
		m_paint.getTextBounds(text, 0, text.length(), bounds);

		c.clipRect(0, 0, MyAppData.m_screen_width, MyAppData.m_game_height, Region.Op.REPLACE);
		// Right-aligns the text, leaving twice the stroke width so the outline does not pass the
		// screen edge.
		int x = MyAppData.m_screen_width - bounds.width() - m_offset - ((int) (2 * font_stroke));
		int y = m_offset + Texture.getTextureHeight(Texture.TEXTURE_UI_POINTS);
		// outline first, then the gradient fill on top
		setPaint(PAINT_STROKE);
		c.drawText(text, x, y + bounds.height() + 2 * font_stroke, m_paint);
		setPaint(PAINT_COLOR);
		c.drawText(text, x, y + bounds.height() + 2 * font_stroke, m_paint);
	}

	private void setPaint(int paint_type) {
		switch (paint_type) {
		case PAINT_STROKE:
			m_paint.setColor(color_stroke);
			// The shader must be cleared here, or the gradient set for the fill would also color
			// the outline.
			m_paint.setShader(null);
			m_paint.setStyle(Paint.Style.STROKE);
			break;
		case PAINT_COLOR:
			m_paint.setColor(color_text);
			m_paint.setShader(textShader);
			m_paint.setStyle(Paint.Style.FILL);
			break;
		}
	}
}
