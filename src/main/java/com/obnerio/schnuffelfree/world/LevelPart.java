package com.obnerio.schnuffelfree.world;

import android.graphics.Canvas;

import com.obnerio.schnuffelfree.MyAppData;

public class LevelPart
{
	// Level data
	private static final int	FIELD_COLUMNS  = 15;	// game field columns
	private static final int	FIELD_ROWS     = 24;	// game field rows

	private static final int	MAX_TEXTURES   = 180;	// maximal coins for level part

	private static byte LEVEL_PARTS[][];	// the game level parts
	private static short LEVEL_RULES[];		// the rules to build the random part
	private static short LEVEL_ORDER[];		// the order of the parts for the level

	public static boolean bLastPart = false;				// indicates that this is the last part for a level

	// maps a level field value to its coin texture (-1 = empty field)
	private static final byte COIN_ANIMS[] 	= {-1, Texture.ANIM_CARROT_SMALL, Texture.ANIM_CARROT, Texture.ANIM_MUFFEL, Texture.ANIM_MUFFEL_CARROT};

	// Coin definition
	private static final byte COIN_EMPTY 			= -1;
	private static final byte COIN_TERMINATION 		= -2;
	private static final byte COIN_POISON_CARROT 	= -3;

	private static final byte COIN_ANIM 			= 0;	// current index of coin animation 
	private static final byte COIN_XPOS 			= 1;	// x position of coin
	private static final byte COIN_YPOS 			= 2;	// y position of coin
	private static final byte COIN_FRAME 			= 3;	// current frame of coin animation
	private static final byte COIN_HEIGHT 			= 4;	// height of coin
	private static final byte COIN_DATA_NUM 		= 5;	// number of data for each entry

	// Level property
	private static int m_height;
	private static int m_field_xoffset;
	private static int m_field_step;
	private static int m_part_count=1;
	private static int m_part_offset=0;

	// Level properties
	private int m_main_ypos;
	private int m_part_ypos;

	// Coin properties
	private int m_coin_data[][] = new int[MAX_TEXTURES][COIN_DATA_NUM];

	/**
	 * Init level part and place it at the given part position
	 * @param height initial part height, recalculated from the field size
	 * @param part_pos index of the part position
	 */
	public LevelPart( int height, int part_pos )
	{
		// calculate field dimensions
		m_height 		= height;
		// The field is split into FIELD_COLUMNS+2 steps so half a step of margin stays on each
		// side; e.g. width 480 gives step 28 and offset (480-420)/2 + 14 = 44.
		m_field_step 	= MyAppData.m_screen_width / (FIELD_COLUMNS+2);
		m_field_xoffset = (MyAppData.m_screen_width - FIELD_COLUMNS*m_field_step) >> 1;
		m_field_xoffset += m_field_step >> 1;

		// The height argument is overwritten here; part height always comes from the
		// field step, e.g. 28*24 = 672.
		m_height     	= m_field_step * FIELD_ROWS;
		// Parts are stacked upward: part n starts n part heights above the screen top.
		m_part_ypos     = -m_height*part_pos;

		bLastPart = false;
		init();
	}

	public LevelPart() 
	{
		this(MyAppData.m_game_height,0);
	}

	/**
	 * Init level part and set the total number of parts and the vertical offset
	 */
	public LevelPart( int height, int part_pos, int count_parts )
	{
		this( height, part_pos );

		m_part_count  = count_parts;
		// Shifts coins so the bottom of a part lines up with the bottom of the game area.
		m_part_offset = MyAppData.m_game_height-m_height;
	}

	/**
	 * init level part after previous level part
	 */
	public void init()
	{
		int id, p, coin_index;
		byte coin_tex;

		// check if last part
		id = (m_main_ypos - m_part_ypos) / m_height;
		if( id >= LEVEL_ORDER.length )
		{
			for( int i = 0; i < MAX_TEXTURES; i++ )
			{
				// Only entry 0 is written on every pass, which is enough to stop the draw, hit and
				// update loops at once.
				m_coin_data[0][COIN_ANIM] = COIN_TERMINATION;
			}
			bLastPart = true;
			return;
		}

		// get right part id
		p = LEVEL_ORDER[id];

		// create next part of level
		coin_index=0;

		// check every part of level
		int max = FIELD_COLUMNS*FIELD_ROWS;
		for( int i = 0; i < max; i++ )
		{
			// get coin tile number (if not empty)
			coin_tex = COIN_ANIMS[LEVEL_PARTS[p][i]];
			if( coin_tex != COIN_EMPTY )
			{
				int w = Texture.getWidth(coin_tex);
				int h = Texture.getHeight(coin_tex);
				int x = (i % FIELD_COLUMNS)*m_field_step;
				int y = (i / FIELD_COLUMNS)*m_field_step;
				m_coin_data[coin_index][COIN_ANIM] 		= coin_tex;
				// Coins are centred on their field point; / binds before -, so this is x minus
				// half the width.
				m_coin_data[coin_index][COIN_XPOS]  	= x-w / 2;
				m_coin_data[coin_index][COIN_YPOS]  	= y-h / 2;
				// The row number seeds the animation frame so rows start out of phase.
				m_coin_data[coin_index][COIN_FRAME] 	= (i / FIELD_COLUMNS);
				m_coin_data[coin_index][COIN_HEIGHT] 	= h;
				coin_index++;
			}
		}

		// end of coins
		if( coin_index < MAX_TEXTURES )
		{
			m_coin_data[coin_index][COIN_ANIM] = COIN_TERMINATION;
		}
	}

	/**
	 * draw level
	 */
	public void draw( Canvas c )
	{
		int i, anim, x, y, f, h;
		for( i=0; i < MAX_TEXTURES; i++ )
		{
			anim = m_coin_data[i][COIN_ANIM];
			x    = m_coin_data[i][COIN_XPOS]+m_field_xoffset;
			y    = m_coin_data[i][COIN_YPOS]+m_part_ypos+m_part_offset;
			f    = m_coin_data[i][COIN_FRAME];
			h    = m_coin_data[i][COIN_HEIGHT];
			if( anim == COIN_TERMINATION )
				break;
			if( anim != COIN_EMPTY )
			{
				// Skips coins that are wholly below the game area or wholly above its top.
				if( y <= MyAppData.m_game_height && y >= -h )
				{
					Texture.draw(c, anim,f,x,y);
				}
			};
		};
	}

	/**
	 * coin magnetic behavior
	 */
	public void magneticEffect(int player_x, int player_y)
	{
		int i, anim, x, y, px, py, h;

		// apply magnetic effect (hit box of the falling hero)
		int anims[] = {Texture.ANIM_SCHNUFFEL_FALL};
		int range 	= 4;

		// get half position of player for calculation
		int px1 = player_x + Texture.getHitX(anims[0]);
		int py1 = player_y + Texture.getHitY(anims[0]);
		int px2 = px1 + Texture.getHitWidth(anims[0]);
		int py2 = py1 + Texture.getHitHeight(anims[0]);
		// The centre is built from the player position plus half the hit box size, not from the
		// hit box offset.
		px = player_x + ((px2-px1) >> 1);
		py = player_y + ((py2-py1) >> 1);

		// found game coin?
		for( i=0; i < MAX_TEXTURES; i++ )
		{
			anim = m_coin_data[i][COIN_ANIM];
			x    = m_coin_data[i][COIN_XPOS]+m_field_xoffset;
			y    = m_coin_data[i][COIN_YPOS]+m_part_ypos+m_part_offset;
			h    = m_coin_data[i][COIN_HEIGHT];
			if( anim == COIN_TERMINATION )
				break;
			if( anim != COIN_EMPTY )
			{
				// check if a bomb and ignore bomb
				if( anim != Texture.ANIM_MUFFEL )
				{
					int cx,cy,rx,ry;
					cx = x + Texture.getWidth(anim) / 2;
					cy = y + h / 2;

					// map coin to player
					rx = (px-cx) / range;
					ry = (py-cy) / range;

					// check if coin are in magnetic range
					if( Math.abs(rx) < Texture.getWidth(Texture.ANIM_CARROT) &&
							Math.abs(ry) < Texture.getHeight(Texture.ANIM_CARROT) )
					{
						// move nearer
						m_coin_data[i][COIN_XPOS] += rx;
						m_coin_data[i][COIN_YPOS] += ry;
					};
				};
			};
		};
	}

	/**
	 * check hero level coin interaction
	 * @param anim texture of hero used for the hit box
	 * @param player_x x position of hero
	 * @param player_y y position of hero
	 * @return bit mask of the hit coin types
	 */
	public int doHit(int anim, int player_x, int player_y)
	{
		int i, coin_anim, x1, x2, y1, y2, x, y, h, result;

		result = 0;

		// get hit box of player
		int px1 = player_x + Texture.getHitX(anim);
		int py1 = player_y + Texture.getHitY(anim);
		int px2 = px1 + Texture.getHitWidth(anim);
		int py2 = py1 + Texture.getHitHeight(anim);

		// found game coin?
		for( i=0; i < MAX_TEXTURES; i++ )
		{
			coin_anim = m_coin_data[i][COIN_ANIM];
			x         = m_coin_data[i][COIN_XPOS]+m_field_xoffset;
			y         = m_coin_data[i][COIN_YPOS]+m_part_ypos+m_part_offset;
			h         = m_coin_data[i][COIN_HEIGHT];
			if( coin_anim == COIN_TERMINATION )
				break;

			// avoid invalid coins and coins below player
			if( coin_anim != COIN_EMPTY && y <= py2 && y >= py1-h )
			{
				// get coin dimension
				x1 = x + Texture.getHitX(coin_anim);
				y1 = y + Texture.getHitY(coin_anim);
				x2 = x1 + Texture.getHitWidth(coin_anim);
				y2 = y1 + Texture.getHitHeight(coin_anim);

				// found coin?
				if( (px1 < x2) && (px2 > x1) && (py1 < y2) && (py2 > y1) )
				{
					// remove coin? (bombs stay)
					if( coin_anim != Texture.ANIM_MUFFEL )
					{
						m_coin_data[i][COIN_ANIM] = COIN_EMPTY;
					};

					// optional behavior
					switch( coin_anim )
					{
					case Texture.ANIM_CARROT_SMALL:		// milk
						result |= Level.COIN_NORMAL;
						MyAppData.m_points = MyAppData.m_points + 10;
						break;
					case Texture.ANIM_CARROT:		// flowers
						result |= Level.COIN_TURBO;
						MyAppData.m_points = MyAppData.m_points + 20;
						break;
					case Texture.ANIM_MUFFEL:		// bomb
						result |= Level.COIN_BLOCK;
						break;
					case Texture.ANIM_MUFFEL_CARROT:		// poison carrot
						result |= Level.COIN_POISON;
						break;
					};
				};
			};
		};
		return result;
	}

	/**
	 * Set y position and load the next part of the level when this part left the screen
	 */
	public void setPosY( int pos )
	{
		int diff = (pos - m_main_ypos);
		m_main_ypos = pos;
		m_part_ypos += diff;

		// get next part of level
		if( m_part_ypos > m_height )
		{
			// A part that scrolled below its own height jumps above the other m_part_count parts
			// and reloads with the next part id.
			m_part_ypos = m_part_ypos-m_height*m_part_count;
			init();
		}
	}

	/**
	 * update game coins animation
	 */
	public void update()
	{
		int tex_id;
		for( int i=0; i < MAX_TEXTURES; i++ )
		{
			tex_id = m_coin_data[i][COIN_ANIM];
			if( tex_id == COIN_TERMINATION )
				return;
			if( tex_id != COIN_EMPTY )
			{
				// Frame wraps at the frame count of the texture, e.g. 10 frames run 0 to 9.
				m_coin_data[i][COIN_FRAME] = ++m_coin_data[i][COIN_FRAME] % Texture.getFrameCount(tex_id);

				// special coin behavior (coiffeur)
				if( tex_id == Texture.ANIM_MUFFEL )
				{
					// move across screen
					m_coin_data[i][COIN_XPOS] += Texture.getWidth(Texture.ANIM_CARROT) >> 4;
					if( m_coin_data[i][COIN_XPOS] > MyAppData.m_screen_width )
					{
						m_coin_data[i][COIN_XPOS] = -Texture.getWidth(tex_id);
					};

					int x = m_coin_data[i][COIN_XPOS] + Texture.getWidth(tex_id);
					int y = m_coin_data[i][COIN_YPOS] + (Texture.getHeight(tex_id) >> 1);

					// throw the carrot bombs at frame 9
					if( m_coin_data[i][COIN_FRAME] == 9 )
					{
						int num;

						// find free space
						for( num=0; num < MAX_TEXTURES; num++ )
						{
							// found a free place?
							tex_id = m_coin_data[num][COIN_ANIM];
							if( tex_id == COIN_EMPTY )
							{
								break;
							}

							// not enough space, add a termination
							if( tex_id == COIN_TERMINATION )
							{
								// Taking the terminator slot means the marker must move one slot
								// down, if there is still room.
								if( num+1 < MAX_TEXTURES )
								{
									m_coin_data[num+1][COIN_ANIM] = COIN_TERMINATION;
								};
								break; 
							};
						};

						// initialize at free place the new poison carrot
						m_coin_data[num][COIN_ANIM] = Texture.ANIM_MUFFEL_CARROT;
						m_coin_data[num][COIN_XPOS] = x;
						m_coin_data[num][COIN_YPOS] = y;
						m_coin_data[num][COIN_FRAME] = 0;
						m_coin_data[num][COIN_HEIGHT] = Texture.getHeight(Texture.ANIM_MUFFEL_CARROT);
					};

				} else if( tex_id == Texture.ANIM_MUFFEL_CARROT )
				{
					// poison carrot falls down
					m_coin_data[i][COIN_YPOS] += Texture.getHeight(tex_id) >> 1;
					// Carrots more than two part heights down are freed for reuse.
					if( m_coin_data[i][COIN_YPOS] > m_height*2 )
					{
						m_coin_data[i][COIN_ANIM] = COIN_EMPTY;
					};
				};
			}
		};
	}

	/**
	 * Loads all level parts into the memory
	 */
	public static void loadLevelParts( byte binary[], byte rules[] )
	{
		int i,d,pos,part_size;
		pos = 0;
		part_size = FIELD_COLUMNS * FIELD_ROWS;

		// translate rules from byte to short
		LEVEL_RULES = new short[rules.length];
		for( i=0; i<rules.length; i++ )
		{
			// Masking reads bytes as unsigned 0 to 255.
			LEVEL_RULES[i] = (short)(rules[i] & 0xFF);
		};

		// translate binary data
		LEVEL_PARTS = new byte[rules.length][part_size];
		for( i=0; i<LEVEL_PARTS.length; i++ )
		{
			// copy item to part
			for( d=0; d<part_size; d++ )
			{
				LEVEL_PARTS[i][d] = binary[pos++];
			};
		};
	}

	/**
	 * Creates a random level with the 'offset' start level and max_count total levels
	 * @param 	max_count	maximal count of parts
	 * @param 	offset  	offset where the random generator should start
	 */
	public static void createRandomParts( int max_count, int offset )
	{
		// init random level
		LEVEL_ORDER = new short[max_count];
		for( int i=0; i<offset; i++ )
		{
			LEVEL_ORDER[i] = (short)i;
		};

		// search for blocks
		int pos = offset;
		while( pos < max_count )
		{
			// Picks rule indices from 3 up to LEVEL_RULES.length-2, skipping the fixed start
			// parts.
			int rand = (int)(Math.random() * (LEVEL_RULES.length-4)) + 3;
			int ref_pos = LEVEL_RULES[rand];

			// simple part
			if( ref_pos == rand )
			{
				if( pos < max_count )
				{
					LEVEL_ORDER[pos] = (short)rand;
					pos++;
				};
			} else {

				// add part listing
				while( ref_pos != rand )
				{
					// Chains may be cut short when the order array is full.
					if( pos < max_count )
					{
						LEVEL_ORDER[pos] = (short)ref_pos;
						pos++;
					};
					ref_pos++;
					rand = LEVEL_RULES[ref_pos];
				};
			};
		};
	}
}
