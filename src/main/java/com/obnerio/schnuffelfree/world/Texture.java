/*
 * Draws sprites and animation frames from one atlas bitmap onto an Android Canvas. TEXTURE_MAP
 * holds six shorts per atlas region (source x, y, width, height, draw offset x, y) in 1024-wide
 * atlas units. TEXTURE_DATA holds eight shorts per animation (frame box, index of its first
 * region, region count, hit box). ANIM_FRAMES turns a running frame counter into a region relative
 * to that first index. init must run before drawing: it loads the bitmap and derives the scales,
 * after which each draw overload sets the shared static region and position fields and draws that
 * region clipped to the screen.
 */
package com.obnerio.schnuffelfree.world;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Region;
import android.util.Log;

import com.obnerio.schnuffelfree.MyAppData;
import com.obnerio.schnuffelfree.R;

public class Texture
{
	/**
	 * Animation ids index both ANIM_FRAMES and the rows of TEXTURE_DATA, so they must stay below
	 * ANIM_NUM and keep the same order as those rows.
	 */
	public final static byte ANIM_CARROT = 0;
	public final static byte ANIM_SCHNUFFEL_FALL = 1;
	public final static byte ANIM_SCHNUFFEL_JUMP = 2;
	public final static byte ANIM_MUFFEL = 3;
	public final static byte ANIM_CARROT_SMALL = 4;
	public final static byte ANIM_SCHNUFFEL_FLY = 5;
	public final static byte ANIM_SCHNUFFEL_POISON = 6;
	public final static byte ANIM_SCHNUFFEL_POWER = 7;
	public final static byte ANIM_SCHNUFFEL_STAND = 8;
	public final static byte ANIM_MUFFEL_CARROT = 9;
	public final static byte ANIM_SCHNUFFEL_JUMP_POISON = 10;

	// ---------------------------------------------------
	// Data Structure
	// ---------------------------------------------------

	private final static byte ANIM_NUM		= 11;
	/**
	 * Strides of the two flat tables: a region's row starts at index region * 6 in TEXTURE_MAP, an
	 * animation's row at anim * 8 in TEXTURE_DATA.
	 */
	private final static byte MAP_DATA_NUM	= 6;
	private final static byte ANIM_DATA_NUM	= 8;

	/**
	 * Column indices within an animation row; hit box values are relative to the animation's frame
	 * box.
	 */
	private final static byte ANIM_WIDTH	= 0;
	private final static byte ANIM_HEIGHT	= 1;
	private final static byte ANIM_OFFSET	= 2;
	private final static byte ANIM_LENGTH	= 3;
	private final static byte ANIM_HITX		= 4;
	private final static byte ANIM_HITY		= 5;
	private final static byte ANIM_HITW		= 6;
	private final static byte ANIM_HITH		= 7;

	/**
	 * Column indices within a region row; public so callers can read single fields through
	 * getTextureData.
	 */
	public final static byte MAP_XPOS		= 0;
	public final static byte MAP_YPOS		= 1;
	public final static byte MAP_WIDTH		= 2;
	public final static byte MAP_HEIGHT		= 3;
	public final static byte MAP_XOFFSET	= 4;
	public final static byte MAP_YOFFSET	= 5;
	
	// ---------------------------------------------------
	// Textures
	// ---------------------------------------------------
	
	public final static short TEXTURE_BACKGROUND_CLOUD1 	= 0;
	public final static short TEXTURE_BACKGROUND_CLOUD2 	= 1;
	public final static short TEXTURE_BACKGROUND_CLOUD3 	= 2;
	public final static short TEXTURE_BACKGROUND_CLOUD4 	= 3;
	public final static short TEXTURE_BACKGROUND_CLOUD5 	= 4;

	/**
	 * Region ids are row numbers in TEXTURE_MAP; the foreground clouds start at 68 because rows 5
	 * to 67 hold carrot (24), small carrot (24), fall (7) and fly (8) regions: 5 + 24 + 24 + 7 + 8
	 * = 68.
	 */
	public final static short TEXTURE_FOREGROUND_CLOUD1 	= 68;
	public final static short TEXTURE_FOREGROUND_CLOUD2 	= 69;
	public final static short TEXTURE_FOREGROUND_CLOUD3 	= 70;
	public final static short TEXTURE_FOREGROUND_CLOUD4 	= 71;

	/**
	 * Rows 72 to 118 hold jump (21), muffel (5), muffel carrot (1), poison (10) and power (10)
	 * regions, so the shadow lands at 72 + 47 = 119.
	 */
	public final static short TEXTURE_SCHNUFFEL_SHADOW 		= 119;
	
	/**
	 * The bricks start at 122 because the two stand regions occupy rows 120 and 121, matching the
	 * stand offset of 120 in TEXTURE_DATA.
	 */
	public final static short TEXTURE_TOWER_BRICK1 			= 122;
	public final static short TEXTURE_TOWER_BRICK2 			= 123;
	public final static short TEXTURE_TOWER_BRICK3 			= 124;
	public final static short TEXTURE_TOWER_BRICK4 			= 125;
	public final static short TEXTURE_TOWER_BRICK5 			= 126;
	public final static short TEXTURE_TOWER_BRICK6 			= 127;

	public final static short TEXTURE_TOWER_PLANT1 			= 128;
	public final static short TEXTURE_TOWER_PLANT2 			= 129;
	public final static short TEXTURE_TOWER_PLANT3 			= 130;
	public final static short TEXTURE_TOWER_PLANT4 			= 131;

	public final static short TEXTURE_TOWER_BRICK7 			= 132;
	public final static short TEXTURE_TOWER_BRICK8 			= 133;
	public final static short TEXTURE_TOWER_BRICK9 			= 134;

	public final static short TEXTURE_TOWER_WINDOW 			= 135;
	public final static short TEXTURE_TOWER_BASE 			= 136;
	
	public final static short TEXTURE_SCHNUFFEL_CRASH 		= 137;
	public final static short TEXTURE_TOWER_GROUND 			= 138;

	public final static short TEXTURE_UI_POINTS 			= 139;

	// frame sequences, each value is added to the animation's texture offset
	private static final byte[][] ANIM_FRAMES = new byte[ANIM_NUM][];
	/**
	 * A value repeated in a sequence holds that region for several ticks; for example, MUFFEL
	 * shows regions 0 to 3 for two ticks each, then holds region 4 for a long run, and STAND shows
	 * region 1 for a single tick among region 0.
	 */
	static
	{
		ANIM_FRAMES[ANIM_CARROT] 				= new byte[] {0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23};
		// Plays the regions forward and then back toward the start.
		ANIM_FRAMES[ANIM_SCHNUFFEL_FALL] 		= new byte[] {0,1,2,3,4,5,4,3,2,1};
		ANIM_FRAMES[ANIM_SCHNUFFEL_JUMP] 		= new byte[] {0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20};
		ANIM_FRAMES[ANIM_MUFFEL] 				= new byte[] {0,0,1,1,2,2,3,3,
																4,4,4,4,4,4,4,4,4,4,
																4,4,4,4,4,4,4,4,4,4,
																4,4,4,4,4,4,4,4,4,4,
																4,4,4,4};
		ANIM_FRAMES[ANIM_CARROT_SMALL] 			= new byte[] {0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23};
		ANIM_FRAMES[ANIM_SCHNUFFEL_FLY] 		= new byte[] {0,1,2,3,4,5,6,7};
		ANIM_FRAMES[ANIM_SCHNUFFEL_POISON] 		= new byte[] {0,0,1,1,2,2,3,3,4,4,5,5,6,6,7,7,8,8,9,9};
		ANIM_FRAMES[ANIM_SCHNUFFEL_POWER] 		= new byte[] {0,0,1,1,2,2,3,3,4,4,5,5,6,6,7,7,8,8,9,9};
		ANIM_FRAMES[ANIM_SCHNUFFEL_STAND] 		= new byte[] {0,0,0,0,1,
																0,0,0,0,0,0,0,0,0,0,
																0,0,0,0,0,0,0,0,0,0,
																0,0,0,0,0,0,0,0,0,0,
																0,0,0,0,0,0,0,0};
		// With one entry, the modulo in setAnimFrame always picks region 98 whatever the frame
		// counter is.
		ANIM_FRAMES[ANIM_MUFFEL_CARROT] 		= new byte[] {0};
		ANIM_FRAMES[ANIM_SCHNUFFEL_JUMP_POISON] = new byte[] {0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20};
	}
	
	// ---------------------------------------------------
	// Data (W,H,OFFSET,LENGTH,HITX,HITY,HITW,HITH)
	// ---------------------------------------------------
	
	private static final short[] TEXTURE_DATA = new short[] {
			116,	126,	5,		24,		30,		46,		56,		56,		// CARROT
			177,	177,	53,		7,		55,		60,		66,		100,	// SCHNUFFEL_FALL
			177,	177,	72,		21,		55,		60,		66,		100,	// SCHNUFFEL_JUMP
			144,	188,	93,		5,		28,		52,		74,		126,	// MUFFEL
			61,		72,		29,		24,		16,		28,		40,		34,		// CARROT_SMALL
			177,	177,	60,		8,		55,		60,		66,		100,	// SCHNUFFEL_FLY
			63,		106,	99,		10,		0,		0,		63,		106,	// SCHNUFFEL_POISON
			86,		112,	109,	10,		0,		0,		86,		112,	// SCHNUFFEL_POWER
			177,	177,	120,	2,		55,		60,		66,		100,	// SCHNUFFEL_STAND
			66,		54,		98,		1,		0,		0,		66,		54,		// MUFFEL_CARROT
			177,	177,	72,		21,		55,		60,		66,		100,	// SCHNUFFEL_JUMP_POISON
	};

	// (X,Y,W,H,XOFFSET,YOFFSET)
	
	private static final short[] TEXTURE_MAP = new short[] {
										// BACKGROUND
			0,641,111,74,0,0,			// cloud1
			733,17,163,110,0,0,			// cloud2
			726,326,143,105,0,0,		// cloud3
			206,1112,63,47,0,0,			// cloud4
			206,1160,63,44,0,0,			// cloud5

										// CARROT
			280,688,106,122,9,0,
			585,716,104,122,10,0,
			722,720,100,122,12,0,
			274,1078,94,122,16,0,
			387,779,86,122,21,0,
			369,1125,80,122,23,0,
			931,1246,82,122,17,0,
			716,1305,80,122,14,0,
			639,184,86,122,10,0,
			380,1002,94,122,7,0,
			0,1186,100,122,5,0,
			0,1063,104,122,4,0,
			478,635,106,122,3,0,
			105,974,104,122,4,0,
			105,1097,100,122,5,0,
			477,910,94,122,8,0,
			645,61,86,122,10,0,
			827,1278,80,122,14,0,
			716,1182,80,122,19,0,
			557,1094,80,122,24,0,
			935,0,86,122,21,0,
			631,307,94,122,16,0,
			279,955,100,122,12,0,
			0,940,104,122,10,0,

										// CARROT_SMALL
			803,995,43,54,11,7,
			236,658,43,54,11,7,
			809,940,41,54,12,7,
			800,1180,35,54,16,7,
			797,1235,29,54,20,7,
			797,1378,27,54,20,7,
			797,1323,27,54,17,7,
			823,830,27,54,14,7,
			690,826,31,54,11,7,
			682,936,35,54,11,7,
			242,548,39,54,9,7,
			236,603,43,54,7,7,
			977,766,43,54,8,7,
			977,711,43,54,7,7,
			242,493,39,54,9,7,
			897,17,37,54,9,7,
			690,771,31,54,11,7,
			823,775,27,54,14,7,
			177,1220,25,54,19,7,
			823,720,27,54,21,7,
			690,716,31,54,19,7,
			682,881,35,54,16,7,
			809,885,41,54,12,7,
			977,656,43,54,11,7,

										// SCHNUFFEL_FALL
			478,758,103,151,21,2,
			0,493,121,147,28,3,
			279,811,101,143,35,6,
			582,839,99,141,44,7,
			108,830,105,143,48,4,
			112,686,107,143,53,4,
			725,576,125,143,24,13,

										// SCHNUFFEL_FLY
			638,1202,77,103,52,61,
			638,1098,77,103,50,61,
			908,1369,73,103,52,61,
			474,1190,79,103,48,60,
			400,675,77,103,49,61,
			101,1220,75,103,50,61,
			632,1306,75,105,50,60,
			400,569,77,105,50,60,

										// FOREGROUND
			0,1309,74,45,0,0,			// cloud1
			851,701,125,79,0,0,			// cloud2
			609,430,115,68,0,0,			// cloud3
			474,1135,80,54,0,0,			// cloud4

										// SCHNUFFEL_JUMP
			481,297,149,125,11,31,
			732,128,153,95,7,52,
			554,1217,77,91,50,57,
			475,1033,81,101,46,60,
			381,902,95,99,36,63,
			122,577,113,91,28,65,
			851,607,125,93,22,62,
			282,306,137,101,16,59,
			481,169,157,127,8,40,
			851,894,85,157,43,16,
			874,310,145,109,14,40,
			726,224,147,101,12,62,
			270,1201,75,105,45,60,
			825,1401,73,89,48,60,
			937,934,85,85,45,64,
			0,856,105,83,37,67,
			122,493,119,83,30,68,
			282,408,129,91,24,62,
			481,61,163,107,7,53,
			725,432,125,143,25,16,
			0,716,107,139,34,13,

										// MUFFEL
			141,306,140,186,1,1,
			479,448,126,186,0,1,
			897,123,126,186,0,1,
			0,306,140,186,1,1,
			870,420,142,186,0,1,

										// MUFFEL_CARROT
			412,411,66,54,0,0,

										// SCHNUFFEL_POISON
			220,713,59,90,2,1,
			206,1205,61,106,0,0,
			655,991,61,106,0,0,
			961,1473,61,104,0,1,
			404,1248,57,106,2,0,
			420,306,59,104,0,0,
			346,1248,57,106,1,0,
			899,1473,61,104,1,1,
			412,466,63,102,0,0,
			210,1017,63,94,0,1,

										// SCHNUFFEL_POWER
			846,1165,84,112,0,0,
			717,1069,82,112,1,0,
			572,981,82,112,1,0,
			722,843,86,112,0,0,
			931,1133,84,112,0,0,
			846,1052,84,112,0,0,
			938,821,86,112,0,0,
			851,781,86,112,0,0,
			718,956,84,112,0,0,
			937,1020,84,112,0,0,

			479,423,129,24,0,0,			// schnuffel_shadow

										// SCHNUFFEL_STAND
			282,594,117,93,32,61,
			282,500,117,93,32,61,

										// TOWER
			450,1125,23,34,0,0,			// tower_brick1
			450,1160,23,25,0,0,			// tower_brick2
			897,105,13,14,0,0,			// tower_brick3
			938,781,24,34,0,0,			// tower_brick4
			450,1186,23,20,0,0,			// tower_brick5
			897,72,32,32,0,0,			// tower_brick6
			803,1050,42,129,-16,0,		// tower_plant1
			268,1307,50,91,-14,0,		// tower_plant2
			220,804,58,212,18,0,		// tower_plant3
			606,499,118,216,-22,0,		// tower_plant4
			797,1290,28,32,0,0,			// tower_brick7
			911,105,13,14,0,0,			// tower_brick8
			874,224,20,24,0,0,			// tower_brick9
			977,607,45,48,0,0,			// tower_window
			733,0,201,16,0,0,			// tower_base

										// DETAILS
			481,0,251,60,0,0,			// crash
			0,0,480,305,0,0,			// tower_ground
			112,669,108,16,0,0,			// points
		};

	/**
	 * Null until init and again after release; both core draw methods return early while it is
	 * null.
	 */
	private static Bitmap	img_texture			= null;
	/**
	 * Used for the matrix draws; the plain offset draw passes no paint.
	 */
	private static Paint	m_paint;
	private static Matrix	m_matrix;

	/**
	 * Current region row and top-left position, written by setTexture, setPos and setAnimFrame and
	 * read by the next draw.
	 */
	private static int		m_texture			= 0;
	private static int		m_xpos				= 0;
	private static int		m_ypos				= 0;
	
	/**
	 * Ratio of decoded bitmap width to the 1024-unit atlas, with display_scale multiplied in when
	 * the display enlarges; for example, a bitmap decoded 768 wide gives 0.75.
	 */
	private static float	texture_scale		= 1f;
	private static float	display_scale		= 1f;

	/**
	 * use_scaling is set whenever texture_scale differs from 1; use_matrix is set only when the
	 * bitmap has to be enlarged at draw time.
	 */
	private static boolean	use_scaling			= false;
	private static boolean	use_matrix			= false;
	
	/**
	 * Recycles any earlier bitmap first, so calling init again does not keep two atlases in
	 * memory; the decoded width is measured instead of assumed because it may differ from 1024.
	 */
	public final static void init(Resources res) {
		if (img_texture != null) img_texture.recycle();
		img_texture = BitmapFactory.decodeResource(res, R.drawable.textures, null);
		Log.d("Texture", "tex size: " + img_texture.getWidth() + "x" + img_texture.getHeight());
		
		m_paint = new Paint();
		m_paint.setAntiAlias(true);

		texture_scale = img_texture.getWidth() / 1024f;		 
		use_scaling = (texture_scale != 1f);
		
		// scale so that the tower ground fills the screen width
		float screen_width = 1f * MyAppData.m_screen_width;
		// The tower ground region is 480 atlas units wide; with a 1024-wide bitmap and a 720-pixel
		// screen, display_scale = 720 / 480 = 1.5.
		float tower_width = (Texture.getTextureData(TEXTURE_TOWER_GROUND, MAP_WIDTH) * texture_scale);
		display_scale = screen_width/tower_width;
		
		m_matrix = new Matrix();

		// Only enlargement is applied; below 1, display_scale is left out of texture_scale and the
		// bitmap is drawn at its decoded size.
		use_matrix = display_scale > 1f; 
		if (use_matrix) {
			// Folding display_scale in makes every region coordinate, offset and size getter
			// report on-screen pixels; in the example above, 1 * 1.5 = 1.5.
			texture_scale *= display_scale;
			use_scaling = true;
			Log.d("Texture", "xscale: " + display_scale);
		}
	}

	/**
	 * Scales the current region's source rectangle and offset, places it at position plus offset,
	 * clips to where it overlaps the screen width and game height, then draws the whole bitmap
	 * shifted so that the region's corner lands at (xp, yp); the clip hides the rest of the atlas.
	 */
	public static void draw(Canvas canvas) {
		if (img_texture == null) return;
		
		final int offset = m_texture * MAP_DATA_NUM;

		float x = TEXTURE_MAP[offset + MAP_XPOS];
		float y = TEXTURE_MAP[offset + MAP_YPOS];
		float w = TEXTURE_MAP[offset + MAP_WIDTH];
		float h = TEXTURE_MAP[offset + MAP_HEIGHT];

		float cx1,cy1,cx2,cy2;
		float xp,yp;
		
		if (use_scaling) {
			x *= texture_scale;
			y *= texture_scale;
			w *= texture_scale; 	h *= texture_scale;
			xp = m_xpos + (TEXTURE_MAP[offset + MAP_XOFFSET] *texture_scale);
			yp = m_ypos + (TEXTURE_MAP[offset + MAP_YOFFSET] *texture_scale);  
		} else {
			xp = m_xpos + TEXTURE_MAP[offset + MAP_XOFFSET];
			yp = m_ypos + TEXTURE_MAP[offset + MAP_YOFFSET];  
		}
		
		cx1 = xp;					cy1 = yp;
		cx2 = xp + w;				cy2 = yp + h;
				
		// A region lying fully outside the screen is skipped without touching the canvas clip.
		if ((cx2 < 0) || (cx1 > MyAppData.m_screen_width) || (cy2 < 0) || (cy1 > MyAppData.m_game_height)) return;
		
		if (cx1 < 0) cx1 = 0;
		if (cx2 > MyAppData.m_screen_width) cx2 = MyAppData.m_screen_width;
		if (cy1 < 0) cy1 = 0;
		if (cy2 > MyAppData.m_game_height) cy2 = MyAppData.m_game_height;
				
		// REPLACE discards any clip the caller set, and this clip remains on the canvas after the
		// method returns.
		canvas.clipRect(cx1, cy1, cx2, cy2, Region.Op.REPLACE);

		// The bitmap is still at decoded size here, so the matrix enlarges it by display_scale; x
		// and y already include that factor, so atlas x 481 at scale 1.5 becomes 721.5 and
		// translating by xp - 721.5 puts it at xp.
		if (use_matrix) {
			m_matrix.setScale(display_scale, display_scale);
			m_matrix.postTranslate(xp - x, yp - y);
			canvas.drawBitmap(img_texture, m_matrix, m_paint);
		} else {
			// Without enlargement, bitmap pixels already equal scaled atlas units, so a plain
			// offset places the region.
			canvas.drawBitmap(img_texture, xp - x, yp - y, null);
		}		
	}
	
	/**
	 * Same steps as draw(Canvas), but every size and offset is also stretched by xscale and
	 * yscale, and the drawing always goes through the matrix.
	 */
	public static void draw(Canvas canvas, float xscale, float yscale) {
		if (img_texture == null) return;
		
		final int offset = m_texture * MAP_DATA_NUM;

		// texture_scale is applied unconditionally; when use_scaling is false it is 1, so the
		// result matches the unscaled path.
		float x = TEXTURE_MAP[offset + MAP_XPOS] * texture_scale * xscale;
		float y = TEXTURE_MAP[offset + MAP_YPOS] * texture_scale * yscale;
		float w = TEXTURE_MAP[offset + MAP_WIDTH] * texture_scale * xscale;
		float h = TEXTURE_MAP[offset + MAP_HEIGHT] * texture_scale * yscale;

		float cx1,cy1,cx2,cy2;
		float xp = m_xpos + (TEXTURE_MAP[offset + MAP_XOFFSET] * texture_scale * xscale);
		float yp = m_ypos + (TEXTURE_MAP[offset + MAP_YOFFSET] * texture_scale * yscale);  
		
		cx1 = xp;					cy1 = yp;
		cx2 = xp + w;				cy2 = yp + h;
				
		if ((cx2 < 0) || (cx1 > MyAppData.m_screen_width) || (cy2 < 0) || (cy1 > MyAppData.m_game_height)) return;
		
		if (cx1 < 0) cx1 = 0;
		if (cx2 > MyAppData.m_screen_width) cx2 = MyAppData.m_screen_width;
		if (cy1 < 0) cy1 = 0;
		if (cy2 > MyAppData.m_game_height) cy2 = MyAppData.m_game_height;
				
		canvas.clipRect(cx1, cy1, cx2, cy2, Region.Op.REPLACE);

		// Without use_matrix the bitmap is already at texture_scale size, as in draw(Canvas).
		final float scale = use_matrix ? display_scale : 1f;
		m_matrix.setScale(scale * xscale, scale * yscale);
		m_matrix.postTranslate(xp - x, yp - y);
		canvas.drawBitmap(img_texture, m_matrix, m_paint);
	}

	/**
	 * Draws at whatever position the last setPos or positioned draw left.
	 */
	public static void draw(Canvas canvas, int texture) {
		Texture.setTexture(texture);
		Texture.draw(canvas);
	}

	public static void draw(Canvas canvas, int texture, int xpos, int ypos) {
		Texture.setPos(xpos, ypos);
		Texture.setTexture(texture);
		Texture.draw(canvas);
	}

	/**
	 * The factors stretch the region to fill the given box; a region 108 wide at scale 1 with
	 * maxwidth 54 gives xs = 0.5.
	 */
	public static void draw(Canvas canvas, int texture, int xpos, int ypos, int maxwidth, int maxheight) {
		Texture.setPos(xpos, ypos);
		Texture.setTexture(texture);
		float xs = (1f * maxwidth)/Texture.getTextureWidth(m_texture);
		float ys = (1f * maxheight)/Texture.getTextureHeight(m_texture);
		Texture.draw(canvas, xs, ys);
	}

	/**
	 * Scales by the animation's frame box rather than by the chosen region, so all frames shrink
	 * by the same factor and keep their sizes relative to each other.
	 */
	public static void draw(Canvas canvas, int anim, int frame, int xpos, int ypos, int maxwidth, int maxheight) {
		Texture.setPos(xpos, ypos);
		Texture.setAnimFrame(anim, frame);
		float xs = (1f * maxwidth)/Texture.getWidth(anim);
		float ys = (1f * maxheight)/Texture.getHeight(anim);
		Texture.draw(canvas, xs, ys);
	}

	public static void draw(Canvas canvas, byte anim, int frame) {
		Texture.setAnimFrame(anim, frame);
		Texture.draw(canvas);
	}

	public static void draw(Canvas canvas, int anim, int frame, int xpos, int ypos) {
		Texture.setPos(xpos, ypos);
		Texture.setAnimFrame(anim, frame);
		Texture.draw(canvas);
	}

	public static void setTexture(int texture) { m_texture = texture; }

	public static void setPos(int xpos, int ypos) {
		 m_xpos = xpos; m_ypos = ypos; 
	}
	
	/**
	 * The counter wraps by the sequence length; for MUFFEL, whose sequence has 42 entries, frame
	 * 50 gives 50 % 42 = 8, entry 4, region 93 + 4 = 97. A negative counter yields a negative
	 * index and throws.
	 */
	public static void setAnimFrame(int anim, int animframe) {
		 m_texture = Texture.getFrameOffset(anim) + ANIM_FRAMES[anim][animframe % Texture.getFrameCount(anim)]; 
	}

	/**
	 * Returns on-screen pixels, truncated; at scale 1.5 the 108-wide points region reports 162.
	 */
	public static int getTextureWidth(int texture) {
		return use_scaling ? (int)(getTextureData(texture, MAP_WIDTH) * texture_scale) : getTextureData(texture, MAP_WIDTH);
	}
	
	public static int getTextureHeight(int texture) {
		return use_scaling ? (int)(getTextureData(texture, MAP_HEIGHT) * texture_scale) : getTextureData(texture, MAP_HEIGHT);
	}

	/**
	 * Returns raw atlas units without any scaling; an id past the last row throws an index
	 * exception.
	 */
	public static int getTextureData(int texture, byte data_type) {
		return TEXTURE_MAP[(texture * MAP_DATA_NUM) + data_type];
	}

	/**
	 * Frame box and hit box getters scale the same way as region sizes, so they match what draw
	 * puts on screen.
	 */
	public final static int getWidth(int anim) {
		return use_scaling ? (int)(getData(anim, ANIM_WIDTH) * texture_scale) : getData(anim, ANIM_WIDTH);
	}

	public final static int getHeight(int anim) {
		return use_scaling ? (int)(getData(anim, ANIM_HEIGHT) * texture_scale) : getData(anim, ANIM_HEIGHT); 
	}
	
	public final static int getHitX(int anim) {
		return use_scaling ? (int)(getData(anim, ANIM_HITX) * texture_scale) : getData(anim, ANIM_HITX);
	}

	public final static int getHitY(int anim) {
		return use_scaling ? (int)(getData(anim, ANIM_HITY) * texture_scale) : getData(anim, ANIM_HITY);
	}

	public final static int getHitWidth(int anim) {
		return use_scaling ? (int)(getData(anim, ANIM_HITW) * texture_scale) : getData(anim, ANIM_HITW);
	}

	public final static int getHitHeight(int anim) {
		return use_scaling ? (int)(getData(anim, ANIM_HITH) * texture_scale) : getData(anim, ANIM_HITH);
	}
	
	/**
	 * An unscaled row index into TEXTURE_MAP, not a pixel value.
	 */
	public final static int getFrameOffset(int anim) { return getData(anim, ANIM_OFFSET); }

	public final static int getFrameCount(int anim) { return ANIM_FRAMES[anim].length; }

	public final static int getData(int anim, byte data_type) {
		return TEXTURE_DATA[(anim * ANIM_DATA_NUM) + data_type];
	}
	
	/**
	 * After this the draw methods do nothing until init loads the bitmap again; the paint and
	 * matrix are kept.
	 */
	public static void release() {
		if (img_texture != null) { 
			img_texture.recycle();
			img_texture = null;
		}
	}
}
