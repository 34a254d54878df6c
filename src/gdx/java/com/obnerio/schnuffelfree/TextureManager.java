/*
 * Keeps a static cache of libGDX textures. Each TextureId names one image file under PATH, and
 * each RegionId names a pixel rectangle on one of those textures. setupTexturesAndRegions(id)
 * loads a single texture on demand. It then builds a TextureRegion for every RegionId that lives
 * on that texture, and builds the font when the TEXTURE image arrives. State is shared through the
 * static arrays TEXTURE and TEXTUREREGION, indexed by enum ordinal, and through the mutable
 * isLoaded flag on each TextureId. Callers must load a texture before reading its regions.
 * disposeTexture and dispose clear the flags, so a later setup call loads the file again.
 */
package com.obnerio.schnuffelfree;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * Declared abstract and holding only static members, so it is used through the class name and
 * never instantiated.
 */
public abstract class TextureManager {
	/**
	 * File names are built from this prefix, the lowercased constant name and the lowercased
	 * format, e.g. GAME with PNG gives "data/graphics/game.png".
	 */
	public static final String PATH = "data/graphics/";
	
	/**
	 * The ordinal of each constant is the int id accepted by setupTexturesAndRegions and
	 * disposeTexture and the index into TEXTURE. Reordering or inserting constants shifts every id
	 * callers pass and every TEXTURE_ID match made in the region loop.
	 */
	public static enum TextureId {
		TEXTURE(Format.PNG),
		SPLASH(Format.PNG),
		INTRO2(Format.PNG),
		INTRO3(Format.PNG),
		GAME(Format.PNG),
		GAME2(Format.PNG);
			
		public static enum Format { JPG, PNG } 
		
		/**
		 * Holds the constant's own name; it is lowercased when the file path is built.
		 */
		public final String NAME = name();
		public final Format FORMAT;
		/**
		 * Mutable state on a shared enum constant. It becomes true only after the Texture is
		 * constructed, and the dispose methods reset it to false; it is what makes a repeated
		 * setup call for the same id do nothing.
		 */
		public boolean isLoaded;
	
		private TextureId(Format format) {
			this.FORMAT = format;
			this.isLoaded = false;
		}
	}
	
	/**
	 * Six constants, so TEXTURE has slots 0 through 5.
	 */
	public static final int TEXTURE_COUNT = TextureId.values().length;
	
	/**
	 * Slots stay null until setupTexturesAndRegions loads that id.
	 */
	public static final Texture[] TEXTURE = new Texture[TEXTURE_COUNT];
	
	/**
	 * Each constant is a rectangle in pixels on the texture named by TEXTURE_ID, given as left x,
	 * top y, width and height in the order TextureRegion's pixel constructor takes them. The
	 * rectangle must lie inside that image file.
	 */
	public static enum RegionId {
		/**
		 * Lives on its own SPLASH texture, so it can be shown after loading only that file; it
		 * uses the same rectangle as MENU_BACKGROUND_MAIN on TEXTURE.
		 */
		SPLASH(TextureId.SPLASH, 0, 0, 822, 1024),
		// TEXTURE
		MENU_BACKGROUND_MAIN(TextureId.TEXTURE, 0, 0, 822, 1024),
		MENU_BACKGROUND_HIGHSCORE(TextureId.TEXTURE, 0, 1090, 760, 760),
		MENU_BACKGROUND_SETTINGS(TextureId.TEXTURE, 1448, 0, 600, 800),
		/**
		 * Glyph page handed to BitmapFont in setupFont, so the .fnt file's glyph rectangles are
		 * read within this 512 by 512 area.
		 */
		FONT(TextureId.TEXTURE, 822, 0, 512, 512),
		MENU_SCHNUFFEL_EYES_CLOSED(TextureId.TEXTURE, 2, 1028, 96, 54),
		PAPER_ROLL(TextureId.TEXTURE, 1541, 809, 503, 661),
		
		// INTRO
		INTRO_BACKGROUND(TextureId.INTRO3, 256, 1280, 1365, 768),
		
		// GAME
		WHITE_GAME(TextureId.GAME, 734, 1657, 1, 1),
		
		SCHNUFFEL_STANDING(TextureId.GAME, 1476, 0, 313, 250),

		/**
		 * Six frames in a strip with a 246 pixel stride at y 0, e.g. frame 3 starts at x 738.
		 */
		SCHNUFFEL_FALLING_0(TextureId.GAME, 0, 0, 246, 250),
		SCHNUFFEL_FALLING_1(TextureId.GAME, 246, 0, 246, 250),
		SCHNUFFEL_FALLING_2(TextureId.GAME, 492, 0, 246, 250),
		SCHNUFFEL_FALLING_3(TextureId.GAME, 738, 0, 246, 250),
		SCHNUFFEL_FALLING_4(TextureId.GAME, 984, 0, 246, 250),	
		SCHNUFFEL_FALLING_5(TextureId.GAME, 1230, 0, 246, 250),
		
		/**
		 * Eight frames with a 214 pixel stride in the row starting at y 250.
		 */
		SCHNUFFEL_BOOST_0(TextureId.GAME, 0, 250, 214, 250),
		SCHNUFFEL_BOOST_1(TextureId.GAME, 214, 250, 214, 250),
		SCHNUFFEL_BOOST_2(TextureId.GAME, 428, 250, 214, 250),
		SCHNUFFEL_BOOST_3(TextureId.GAME, 642, 250, 214, 250),
		SCHNUFFEL_BOOST_4(TextureId.GAME, 856, 250, 214, 250),
		SCHNUFFEL_BOOST_5(TextureId.GAME, 1070, 250, 214, 250),
		SCHNUFFEL_BOOST_6(TextureId.GAME, 1284, 250, 214, 250),
		SCHNUFFEL_BOOST_7(TextureId.GAME, 1498, 250, 214, 250),
		
		/**
		 * Column times 318 gives x; the six frames fill x 0 to 1908 in the row at y 500.
		 */
		SCHNUFFEL_FLY_0(TextureId.GAME, 0*318, 500, 318, 300),
		SCHNUFFEL_FLY_1(TextureId.GAME, 1*318, 500, 318, 300),
		SCHNUFFEL_FLY_2(TextureId.GAME, 2*318, 500, 318, 300),
		SCHNUFFEL_FLY_3(TextureId.GAME, 3*318, 500, 318, 300),	
		SCHNUFFEL_FLY_4(TextureId.GAME, 4*318, 500, 318, 300),
		SCHNUFFEL_FLY_5(TextureId.GAME, 5*318, 500, 318, 300),
		
		/**
		 * The fly sequence continues on GAME2 in a grid of six 318 by 300 cells per row. Frame n
		 * sits in column (n-6)%6 and row (n-6)/6, e.g. FLY_20 gives 14%6=2 and 14/6=2, so x 636
		 * and y 600.
		 */
		SCHNUFFEL_FLY_6(TextureId.GAME2, 0*318, 0, 318, 300),
		SCHNUFFEL_FLY_7(TextureId.GAME2, 1*318, 0, 318, 300),
		SCHNUFFEL_FLY_8(TextureId.GAME2, 2*318, 0, 318, 300),
		SCHNUFFEL_FLY_9(TextureId.GAME2, 3*318, 0, 318, 300),	
		SCHNUFFEL_FLY_10(TextureId.GAME2, 4*318, 0, 318, 300),
		SCHNUFFEL_FLY_11(TextureId.GAME2, 5*318, 0, 318, 300),
		SCHNUFFEL_FLY_12(TextureId.GAME2, 0*318, 1*300, 318, 300),
		SCHNUFFEL_FLY_13(TextureId.GAME2, 1*318, 1*300, 318, 300),
		SCHNUFFEL_FLY_14(TextureId.GAME2, 2*318, 1*300, 318, 300),
		SCHNUFFEL_FLY_15(TextureId.GAME2, 3*318, 1*300, 318, 300),	
		SCHNUFFEL_FLY_16(TextureId.GAME2, 4*318, 1*300, 318, 300),
		SCHNUFFEL_FLY_17(TextureId.GAME2, 5*318, 1*300, 318, 300),
		SCHNUFFEL_FLY_18(TextureId.GAME2, 0*318, 2*300, 318, 300),
		SCHNUFFEL_FLY_19(TextureId.GAME2, 1*318, 2*300, 318, 300),
		SCHNUFFEL_FLY_20(TextureId.GAME2, 2*318, 2*300, 318, 300),
		SCHNUFFEL_FLY_21(TextureId.GAME2, 3*318, 2*300, 318, 300),	
		SCHNUFFEL_FLY_22(TextureId.GAME2, 4*318, 2*300, 318, 300),
		SCHNUFFEL_FLY_23(TextureId.GAME2, 5*318, 2*300, 318, 300),
		SCHNUFFEL_FLY_24(TextureId.GAME2, 0*318, 3*300, 318, 300),
		SCHNUFFEL_FLY_25(TextureId.GAME2, 1*318, 3*300, 318, 300),
		SCHNUFFEL_FLY_26(TextureId.GAME2, 2*318, 3*300, 318, 300),
		SCHNUFFEL_FLY_27(TextureId.GAME2, 3*318, 3*300, 318, 300),	
		SCHNUFFEL_FLY_28(TextureId.GAME2, 4*318, 3*300, 318, 300),
		SCHNUFFEL_FLY_29(TextureId.GAME2, 5*318, 3*300, 318, 300),
		SCHNUFFEL_FLY_30(TextureId.GAME2, 0*318, 4*300, 318, 300),
		SCHNUFFEL_FLY_31(TextureId.GAME2, 1*318, 4*300, 318, 300),
		SCHNUFFEL_FLY_32(TextureId.GAME2, 2*318, 4*300, 318, 300),
		SCHNUFFEL_FLY_33(TextureId.GAME2, 3*318, 4*300, 318, 300),	
		SCHNUFFEL_FLY_34(TextureId.GAME2, 4*318, 4*300, 318, 300),
		SCHNUFFEL_FLY_35(TextureId.GAME2, 5*318, 4*300, 318, 300),
		SCHNUFFEL_FLY_36(TextureId.GAME2, 0*318, 5*300, 318, 300),
		SCHNUFFEL_FLY_37(TextureId.GAME2, 1*318, 5*300, 318, 300),
		SCHNUFFEL_FLY_38(TextureId.GAME2, 2*318, 5*300, 318, 300),
		SCHNUFFEL_FLY_39(TextureId.GAME2, 3*318, 5*300, 318, 300),	
		/**
		 * Frame 40 gives 34%6=4 and 34/6=5, so the last row holds only five frames.
		 */
		SCHNUFFEL_FLY_40(TextureId.GAME2, 4*318, 5*300, 318, 300),
		
		TOWER_BASE_MEADOW(TextureId.GAME, 0, 1548, 755, 500),
		TOWER_BASE(TextureId.GAME, 1568, 840, 480, 286),
		SKY(TextureId.GAME, 2015, 0, 33, 696),
		CARROT(TextureId.GAME, 1882, 1, 130, 130),
		SUPER_CARROT(TextureId.GAME, 1852, 144, 159, 159),
		TOWER1(TextureId.GAME, 1653, 1138, 386, 413),
		TOWER2(TextureId.GAME, 1657, 1559, 388, 489),
		TOWER3(TextureId.GAME, 1249, 1548, 408, 499),
		TOWER4(TextureId.GAME, 862, 1557, 383, 490),
		HOLE_IN_GRASS(TextureId.GAME, 985, 1077, 315, 101),
		MUFFEL(TextureId.GAME, 800, 1249, 237, 288),
		CLOUD_1(TextureId.GAME, 1375, 815, 163, 110),
		CLOUD_2(TextureId.GAME, 1327, 971, 226, 138),
		CLOUD_3(TextureId.GAME, 1344, 1128, 241, 157),
		CLOUD_4(TextureId.GAME, 1409, 1319, 146, 92),
		CLOUD_5(TextureId.GAME, 1192, 1205, 115, 81),
		CLOUD_6(TextureId.GAME, 1068, 1314, 310, 204),
		
		/**
		 * Eight cells with a 158 pixel stride at y 800; the remaining two wrap to a second row at
		 * y 1004.
		 */
		BOOST_CLOUD_1(TextureId.GAME, 0, 800, 158, 204),
		BOOST_CLOUD_2(TextureId.GAME, 158, 800, 158, 204),
		BOOST_CLOUD_3(TextureId.GAME, 316, 800, 158, 204),
		BOOST_CLOUD_4(TextureId.GAME, 474, 800, 158, 204),
		BOOST_CLOUD_5(TextureId.GAME, 632, 800, 158, 204),
		BOOST_CLOUD_6(TextureId.GAME, 790, 800, 158, 204),
		BOOST_CLOUD_7(TextureId.GAME, 948, 800, 158, 204),
		BOOST_CLOUD_8(TextureId.GAME, 1106, 800, 158, 204),
		BOOST_CLOUD_9(TextureId.GAME, 0, 1004, 158, 204),
		BOOST_CLOUD_10(TextureId.GAME, 158, 1004, 158, 204),
		
		// INTRO
		INTRO_SCHNUFFELINE_0(TextureId.INTRO2, 0*256, 0*256, 256, 256),  
		/**
		 * Frames 0 to 63 fill an 8 by 8 grid of 256 pixel cells on INTRO2. Frame n sits at x
		 * (n%8)*256 and y (n/8)*256, e.g. frame 19 gives x 768 and y 512.
		 */
		INTRO_SCHNUFFELINE_1(TextureId.INTRO2, 1*256, 0*256, 256, 256),  
		INTRO_SCHNUFFELINE_2(TextureId.INTRO2, 2*256, 0*256, 256, 256),  
		INTRO_SCHNUFFELINE_3(TextureId.INTRO2, 3*256, 0*256, 256, 256),  
		INTRO_SCHNUFFELINE_4(TextureId.INTRO2, 4*256, 0*256, 256, 256),  
		INTRO_SCHNUFFELINE_5(TextureId.INTRO2, 5*256, 0*256, 256, 256),  
		INTRO_SCHNUFFELINE_6(TextureId.INTRO2, 6*256, 0*256, 256, 256),  
		INTRO_SCHNUFFELINE_7(TextureId.INTRO2, 7*256, 0*256, 256, 256),  
		 
		INTRO_SCHNUFFELINE_8(TextureId.INTRO2, 0*256, 1*256, 256, 256),   
		INTRO_SCHNUFFELINE_9(TextureId.INTRO2, 1*256, 1*256, 256, 256),    
		INTRO_SCHNUFFELINE_10(TextureId.INTRO2, 2*256, 1*256, 256, 256),  
		INTRO_SCHNUFFELINE_11(TextureId.INTRO2, 3*256, 1*256, 256, 256),  
		INTRO_SCHNUFFELINE_12(TextureId.INTRO2, 4*256, 1*256, 256, 256),  
		INTRO_SCHNUFFELINE_13(TextureId.INTRO2, 5*256, 1*256, 256, 256),  
		INTRO_SCHNUFFELINE_14(TextureId.INTRO2, 6*256, 1*256, 256, 256),  
		INTRO_SCHNUFFELINE_15(TextureId.INTRO2, 7*256, 1*256, 256, 256), 
		 
		INTRO_SCHNUFFELINE_16(TextureId.INTRO2, 0*256, 2*256, 256, 256),  
		INTRO_SCHNUFFELINE_17(TextureId.INTRO2, 1*256, 2*256, 256, 256),  
		INTRO_SCHNUFFELINE_18(TextureId.INTRO2, 2*256, 2*256, 256, 256),  
		INTRO_SCHNUFFELINE_19(TextureId.INTRO2, 3*256, 2*256, 256, 256),  
		INTRO_SCHNUFFELINE_20(TextureId.INTRO2, 4*256, 2*256, 256, 256),  
		INTRO_SCHNUFFELINE_21(TextureId.INTRO2, 5*256, 2*256, 256, 256),  
		INTRO_SCHNUFFELINE_22(TextureId.INTRO2, 6*256, 2*256, 256, 256),  
		INTRO_SCHNUFFELINE_23(TextureId.INTRO2, 7*256, 2*256, 256, 256),  
		
		INTRO_SCHNUFFELINE_24(TextureId.INTRO2, 0*256, 3*256, 256, 256),  
		INTRO_SCHNUFFELINE_25(TextureId.INTRO2, 1*256, 3*256, 256, 256),  
		INTRO_SCHNUFFELINE_26(TextureId.INTRO2, 2*256, 3*256, 256, 256),  
		INTRO_SCHNUFFELINE_27(TextureId.INTRO2, 3*256, 3*256, 256, 256), 
		INTRO_SCHNUFFELINE_28(TextureId.INTRO2, 4*256, 3*256, 256, 256), 
		INTRO_SCHNUFFELINE_29(TextureId.INTRO2, 5*256, 3*256, 256, 256), 
		INTRO_SCHNUFFELINE_30(TextureId.INTRO2, 6*256, 3*256, 256, 256), 
		INTRO_SCHNUFFELINE_31(TextureId.INTRO2, 7*256, 3*256, 256, 256), 
		
		INTRO_SCHNUFFELINE_32(TextureId.INTRO2, 0*256, 4*256, 256, 256),  
		INTRO_SCHNUFFELINE_33(TextureId.INTRO2, 1*256, 4*256, 256, 256),  
		INTRO_SCHNUFFELINE_34(TextureId.INTRO2, 2*256, 4*256, 256, 256),  
		INTRO_SCHNUFFELINE_35(TextureId.INTRO2, 3*256, 4*256, 256, 256), 
		INTRO_SCHNUFFELINE_36(TextureId.INTRO2, 4*256, 4*256, 256, 256),
		INTRO_SCHNUFFELINE_37(TextureId.INTRO2, 5*256, 4*256, 256, 256), 
		INTRO_SCHNUFFELINE_38(TextureId.INTRO2, 6*256, 4*256, 256, 256), 
		INTRO_SCHNUFFELINE_39(TextureId.INTRO2, 7*256, 4*256, 256, 256), 
		
		INTRO_SCHNUFFELINE_40(TextureId.INTRO2, 0*256, 5*256, 256, 256),  
		INTRO_SCHNUFFELINE_41(TextureId.INTRO2, 1*256, 5*256, 256, 256),  
		INTRO_SCHNUFFELINE_42(TextureId.INTRO2, 2*256, 5*256, 256, 256),  
		INTRO_SCHNUFFELINE_43(TextureId.INTRO2, 3*256, 5*256, 256, 256), 
		INTRO_SCHNUFFELINE_44(TextureId.INTRO2, 4*256, 5*256, 256, 256),
		INTRO_SCHNUFFELINE_45(TextureId.INTRO2, 5*256, 5*256, 256, 256), 
		INTRO_SCHNUFFELINE_46(TextureId.INTRO2, 6*256, 5*256, 256, 256),  
		INTRO_SCHNUFFELINE_47(TextureId.INTRO2, 7*256, 5*256, 256, 256), 
		
		INTRO_SCHNUFFELINE_48(TextureId.INTRO2, 0*256, 6*256, 256, 256), 
		INTRO_SCHNUFFELINE_49(TextureId.INTRO2, 1*256, 6*256, 256, 256),  
		INTRO_SCHNUFFELINE_50(TextureId.INTRO2, 2*256, 6*256, 256, 256),  
		INTRO_SCHNUFFELINE_51(TextureId.INTRO2, 3*256, 6*256, 256, 256),  
		INTRO_SCHNUFFELINE_52(TextureId.INTRO2, 4*256, 6*256, 256, 256),  
		INTRO_SCHNUFFELINE_53(TextureId.INTRO2, 5*256, 6*256, 256, 256), 
		INTRO_SCHNUFFELINE_54(TextureId.INTRO2, 6*256, 6*256, 256, 256), 
		INTRO_SCHNUFFELINE_55(TextureId.INTRO2, 7*256, 6*256, 256, 256),  
		 
		INTRO_SCHNUFFELINE_56(TextureId.INTRO2, 0*256, 7*256, 256, 256),  
		INTRO_SCHNUFFELINE_57(TextureId.INTRO2, 1*256, 7*256, 256, 256),  
		INTRO_SCHNUFFELINE_58(TextureId.INTRO2, 2*256, 7*256, 256, 256),  
		INTRO_SCHNUFFELINE_59(TextureId.INTRO2, 3*256, 7*256, 256, 256), 
		INTRO_SCHNUFFELINE_60(TextureId.INTRO2, 4*256, 7*256, 256, 256),
		INTRO_SCHNUFFELINE_61(TextureId.INTRO2, 5*256, 7*256, 256, 256), 
		INTRO_SCHNUFFELINE_62(TextureId.INTRO2, 6*256, 7*256, 256, 256),  
		INTRO_SCHNUFFELINE_63(TextureId.INTRO2, 7*256, 7*256, 256, 256),
		
		/**
		 * Numbering continues on INTRO3 with n-64 placed in the same 8 by 8 grid. Frame 104 gives
		 * 40, so column 0 of row 5 at x 0 and y 1280. INTRO_BACKGROUND starts right after it at x
		 * 256 in that row.
		 */
		INTRO_SCHNUFFELINE_64(TextureId.INTRO3, 0*256, 0*256, 256, 256),  
		INTRO_SCHNUFFELINE_65(TextureId.INTRO3, 1*256, 0*256, 256, 256),  
		INTRO_SCHNUFFELINE_66(TextureId.INTRO3, 2*256, 0*256, 256, 256),  
		INTRO_SCHNUFFELINE_67(TextureId.INTRO3, 3*256, 0*256, 256, 256),  
		INTRO_SCHNUFFELINE_68(TextureId.INTRO3, 4*256, 0*256, 256, 256),  
		INTRO_SCHNUFFELINE_69(TextureId.INTRO3, 5*256, 0*256, 256, 256),  
		INTRO_SCHNUFFELINE_70(TextureId.INTRO3, 6*256, 0*256, 256, 256),  
		INTRO_SCHNUFFELINE_71(TextureId.INTRO3, 7*256, 0*256, 256, 256),  
		 
		INTRO_SCHNUFFELINE_72(TextureId.INTRO3, 0*256, 1*256, 256, 256),   
		INTRO_SCHNUFFELINE_73(TextureId.INTRO3, 1*256, 1*256, 256, 256),    
		INTRO_SCHNUFFELINE_74(TextureId.INTRO3, 2*256, 1*256, 256, 256),  
		INTRO_SCHNUFFELINE_75(TextureId.INTRO3, 3*256, 1*256, 256, 256),  
		INTRO_SCHNUFFELINE_76(TextureId.INTRO3, 4*256, 1*256, 256, 256),  
		INTRO_SCHNUFFELINE_77(TextureId.INTRO3, 5*256, 1*256, 256, 256),  
		INTRO_SCHNUFFELINE_78(TextureId.INTRO3, 6*256, 1*256, 256, 256),  
		INTRO_SCHNUFFELINE_79(TextureId.INTRO3, 7*256, 1*256, 256, 256), 
		 
		INTRO_SCHNUFFELINE_80(TextureId.INTRO3, 0*256, 2*256, 256, 256),  
		INTRO_SCHNUFFELINE_81(TextureId.INTRO3, 1*256, 2*256, 256, 256),  
		INTRO_SCHNUFFELINE_82(TextureId.INTRO3, 2*256, 2*256, 256, 256),  
		INTRO_SCHNUFFELINE_83(TextureId.INTRO3, 3*256, 2*256, 256, 256),  
		INTRO_SCHNUFFELINE_84(TextureId.INTRO3, 4*256, 2*256, 256, 256),  
		INTRO_SCHNUFFELINE_85(TextureId.INTRO3, 5*256, 2*256, 256, 256),  
		INTRO_SCHNUFFELINE_86(TextureId.INTRO3, 6*256, 2*256, 256, 256),  
		INTRO_SCHNUFFELINE_87(TextureId.INTRO3, 7*256, 2*256, 256, 256),  
		
		INTRO_SCHNUFFELINE_88(TextureId.INTRO3, 0*256, 3*256, 256, 256),  
		INTRO_SCHNUFFELINE_89(TextureId.INTRO3, 1*256, 3*256, 256, 256),  
		INTRO_SCHNUFFELINE_90(TextureId.INTRO3, 2*256, 3*256, 256, 256),  
		INTRO_SCHNUFFELINE_91(TextureId.INTRO3, 3*256, 3*256, 256, 256), 
		INTRO_SCHNUFFELINE_92(TextureId.INTRO3, 4*256, 3*256, 256, 256), 
		INTRO_SCHNUFFELINE_93(TextureId.INTRO3, 5*256, 3*256, 256, 256), 
		INTRO_SCHNUFFELINE_94(TextureId.INTRO3, 6*256, 3*256, 256, 256), 
		INTRO_SCHNUFFELINE_95(TextureId.INTRO3, 7*256, 3*256, 256, 256), 
		
		INTRO_SCHNUFFELINE_96(TextureId.INTRO3, 0*256, 4*256, 256, 256),  
		INTRO_SCHNUFFELINE_97(TextureId.INTRO3, 1*256, 4*256, 256, 256),  
		INTRO_SCHNUFFELINE_98(TextureId.INTRO3, 2*256, 4*256, 256, 256),  
		INTRO_SCHNUFFELINE_99(TextureId.INTRO3, 3*256, 4*256, 256, 256), 
		INTRO_SCHNUFFELINE_100(TextureId.INTRO3, 4*256, 4*256, 256, 256),
		INTRO_SCHNUFFELINE_101(TextureId.INTRO3, 5*256, 4*256, 256, 256), 
		INTRO_SCHNUFFELINE_102(TextureId.INTRO3, 6*256, 4*256, 256, 256), 
		INTRO_SCHNUFFELINE_103(TextureId.INTRO3, 7*256, 4*256, 256, 256), 
		
		INTRO_SCHNUFFELINE_104(TextureId.INTRO3, 0*256, 5*256, 256, 256) 
		;
		
		/**
		 * Read by the region loop in setupTexturesAndRegions to pick which texture a region is cut
		 * from and where.
		 */
		public final TextureId TEXTURE_ID;
		public final int X; 
		public final int Y; 
		public final int WIDTH;
		public final int HEIGHT;
		
		private RegionId(TextureId textureId, int x, int y, int width, int height) {
			this.TEXTURE_ID = textureId;
			this.X = x; 
			this.Y = y; 
			this.WIDTH = width;
			this.HEIGHT = height;
		}
	}
	
	/**
	 * TEXTUREREGION is indexed by RegionId ordinal, and an entry stays null until the texture
	 * owning that region has been loaded.
	 */
	public static final int TEXTURE_REGION_COUNT = RegionId.values().length;
	public static final TextureRegion[] TEXTUREREGION = new TextureRegion[TEXTURE_REGION_COUNT];
	
	/**
	 * Overwritten on every load, so it reflects the screen height seen at the most recent
	 * setupTexturesAndRegions call.
	 */
	public static Pixmap.Format format;
	
	public static BitmapFont font;
	
	/**
	 * The id is a TextureId ordinal; a value outside 0 to 5 throws ArrayIndexOutOfBoundsException
	 * from values()[id]. While that texture is marked loaded the whole call is a no-op.
	 */
	public static final void setupTexturesAndRegions(int id) {
		if (!TextureId.values()[id].isLoaded) {
			// Screens taller than 600 get 32 bits per pixel. A height of exactly 600 or less gets
			// RGBA4444, which halves texture memory at the cost of colour depth.
			if (AppMain.screenHeight > 600) format = Pixmap.Format.RGBA8888;
			else format = Pixmap.Format.RGBA4444;
			
			try {
				// The third argument false means no mipmaps are generated. A missing or unreadable
				// file surfaces as GdxRuntimeException.
				TEXTURE[id] = new Texture(Gdx.files.internal(PATH + TextureId.values()[id].NAME.toLowerCase() + "." + TextureId.values()[id].FORMAT.name().toLowerCase()), format, false);
			} catch (GdxRuntimeException e) {
				// Gdx.app.exit only schedules the shutdown, so the return is needed to stop the
				// method. It also leaves isLoaded false and skips region and font setup for this
				// id.
				Gdx.app.exit();
				return;
			}
			
			// Set only after construction succeeded, so a failed load can be retried by a later
			// call.
			TextureId.values()[id].isLoaded = true;
			// Linear filtering for both shrinking and enlarging, since the regions are drawn at
			// sizes that depend on the screen.
			TEXTURE[id].setFilter(TextureFilter.Linear, TextureFilter.Linear);
			
			// Scans every RegionId, and because i equals each region's ordinal, the new region
			// lands in its own TEXTUREREGION slot. Regions belonging to other textures are left as
			// they are.
			for (int i=0;i<TEXTURE_REGION_COUNT;i++) {
				if (RegionId.values()[i].TEXTURE_ID.ordinal() == id) TEXTUREREGION[i] = new TextureRegion(TEXTURE[RegionId.values()[i].TEXTURE_ID.ordinal()], RegionId.values()[i].X, RegionId.values()[i].Y, RegionId.values()[i].WIDTH, RegionId.values()[i].HEIGHT);
			}
		
			// The FONT region sits on TEXTURE, so the font can only be built after that texture
			// and its regions exist. Each fresh load of TEXTURE creates a new BitmapFont.
			if (id == TextureId.TEXTURE.ordinal()) setupFont();
		}
	}
	
	/**
	 * Requires TEXTUREREGION[FONT] to be set, which holds only once TEXTURE has been loaded. The
	 * final false keeps the font's y axis pointing up.
	 */
	private static final void setupFont() {
		font = new BitmapFont(Gdx.files.internal(PATH + "appleberry_with_cyrillic.fnt"), TEXTUREREGION[RegionId.FONT.ordinal()], false);
		// The font's region is the FONT region, so this filter applies to the whole TEXTURE
		// texture that the menu regions share.
		font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Opaque white, so glyphs are drawn in the colours stored in the image until a caller
		// changes the colour.
		font.setColor(1, 1, 1, 1);
	}
	
	/**
	 * Empty; all loading happens per texture in setupTexturesAndRegions.
	 */
	public static final void create() {
	}
	
	/**
	 * The flag is cleared before dispose, so it ends up false even when TEXTURE[id] is still null
	 * and the resulting NullPointerException is swallowed. The Texture object stays in its slot,
	 * and the next setup call for the id replaces it.
	 */
	public static final void disposeTexture(int id) {
		try {
			TextureId.values()[id].isLoaded = false;
			TEXTURE[id].dispose();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Each slot has its own try, so a null or failing slot does not stop the remaining textures
	 * from being released.
	 */
	public static final void dispose() {
		for (int i=0;i<TEXTURE_COUNT;i++) {
			try {
				TextureId.values()[i].isLoaded = false;
				TEXTURE[i].dispose();
			} catch (Exception e) {
			}
		}
		// The font is null if TEXTURE was never loaded; that exception is swallowed like the
		// texture ones.
		try {
			font.dispose();
		} catch (Exception e) {
		}
	}
}
