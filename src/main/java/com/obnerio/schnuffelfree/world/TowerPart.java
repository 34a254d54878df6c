/*
 * Builds and draws one horizontal strip of a scrolling tower. Each strip fills a fixed table of
 * texture slots (random bricks, possibly plants, a window) that sit at offsets from the strip's
 * top edge. draw adds the strip's scroll offset and skips slots that fall outside the game area.
 * setPosY moves the strip by the change in the main y position. When a strip leaves its range it
 * is re-randomized and jumped by the height of all strips together, so a fixed set of parts
 * repeats endlessly. The count, offset and base metrics are static, so all parts share them.
 */
package com.obnerio.schnuffelfree.world;

import android.graphics.Canvas;

import com.obnerio.schnuffelfree.MyAppData;

public class TowerPart {
	private static final byte TOWER_DATA_NUM = 3;
	private static final byte MAX_TEXTURES = 16;
	private static final byte TOWER_TEXTURE = 0;
	private static final byte TOWER_XPOS = 1;
	private static final byte TOWER_YPOS = 2;

	private static final short TEXTURE_BRICKS[] = { Texture.TEXTURE_TOWER_BRICK1, Texture.TEXTURE_TOWER_BRICK2, Texture.TEXTURE_TOWER_BRICK3,
			Texture.TEXTURE_TOWER_BRICK4, Texture.TEXTURE_TOWER_BRICK5, Texture.TEXTURE_TOWER_BRICK6, Texture.TEXTURE_TOWER_BRICK7,
			Texture.TEXTURE_TOWER_BRICK8, Texture.TEXTURE_TOWER_BRICK9 };

	private static int m_part_count = 1;
	private static int m_part_offset = 0;
	private int m_main_ypos;
	private int m_part_ypos;
	private int m_height;
	private int m_part_id;
	/**
	 * One row per slot holding texture id, x and y; -1 as texture marks an empty slot, and y is
	 * relative to the strip's top.
	 */
	private int[][] m_tower_data = new int[MAX_TEXTURES][TOWER_DATA_NUM];
	private static float m_base_scale;
	private static int m_base_xpos;
	private static int m_base_width;
	private static int m_base_height;

	public TowerPart() {
		this(MyAppData.m_game_height, 0);
	}

	public TowerPart(int height, int part_pos) {
		m_height = height;
		m_part_id = part_pos;
		// Parts stack upward, so part 2 of height 800 starts at y -1600.
		m_part_ypos = -m_height * part_pos;
		init();
	}

	public TowerPart(int height, int part_pos, int part_count) {
		this(height, part_pos);
		m_part_count = part_count;
		// Shifts every part down so part 0's bottom meets the game area's bottom, e.g. game height
		// 1000 and part height 800 give offset 200.
		m_part_offset = MyAppData.m_game_height - m_height;
	}

	public void init() {
		m_base_width = Texture.getTextureWidth(Texture.TEXTURE_TOWER_BASE);
		m_base_height = Texture.getTextureHeight(Texture.TEXTURE_TOWER_BASE);
		m_base_xpos = (MyAppData.m_screen_width - m_base_width) / 2;
		m_base_scale = 1.0f * m_height / m_base_height;

		// Part 0 gets only the tower ground at the origin and no random decoration.
		if (m_part_id == 0) {
			m_tower_data[0][TOWER_TEXTURE] = Texture.TEXTURE_TOWER_GROUND;
			m_tower_data[0][TOWER_XPOS] = 0;
			m_tower_data[0][TOWER_YPOS] = 0;
			for (int i = 1; i < MAX_TEXTURES; i++) {
				m_tower_data[i][TOWER_TEXTURE] = -1;
				m_tower_data[i][TOWER_XPOS] = 0;
				m_tower_data[i][TOWER_YPOS] = 0;
			} 
			return;
		}

		for (int i = 0; i < MAX_TEXTURES; i++) {
			if (i < 8) {
				// bricks with random texture and random position inside the tower
				short tex_id = TEXTURE_BRICKS[(int) (TEXTURE_BRICKS.length * Math.random())];
				int w = Texture.getTextureWidth(tex_id);
				int h = Texture.getTextureHeight(tex_id);
				// The random offset keeps the brick fully inside the base width and the part
				// height.
				int x = (int) ((m_base_width - w) * Math.random());
				int y = (int) ((m_height - h) * Math.random());
				m_tower_data[i][TOWER_TEXTURE] = tex_id;
				m_tower_data[i][TOWER_XPOS] = m_base_xpos + x;
				m_tower_data[i][TOWER_YPOS] = y;
			} else if (i < 10) {
				// optional plant at the left edge, the third plant at the right edge
				short tex_id = (byte) (8.0 * Math.random());
				int x;
				int y;
				if (tex_id < 4) {
					tex_id += Texture.TEXTURE_TOWER_PLANT1;
					int w = Texture.getTextureWidth(tex_id);
					int h = Texture.getTextureHeight(tex_id);
					if (tex_id == Texture.TEXTURE_TOWER_PLANT3) {
						x = m_base_xpos + m_base_width - w;
					} else {
						x = m_base_xpos;
					}
					y = (int) ((m_height - h) * Math.random());
				} else {
					tex_id = -1;
					x = 0;
					y = 0;
				}
				m_tower_data[i][TOWER_TEXTURE] = tex_id;
				m_tower_data[i][TOWER_XPOS] = x;
				m_tower_data[i][TOWER_YPOS] = y;
			} else if (i == 10) {
				// window centered in one of three horizontal slots
				int id = (int) (3.0 * Math.random());
				int x;
				int y;
				short tex_id;
				if (id < 3) {
					tex_id = Texture.TEXTURE_TOWER_WINDOW;
					int w = Texture.getTextureWidth(tex_id);
					int h = Texture.getTextureHeight(tex_id);
					int max_width = m_base_width / 3;
					// The window is centered in a third of the base width. With width 300, window
					// 60 and id 1 this gives base_xpos + 20 + 100.
					x = m_base_xpos + (max_width - w) / 2 + m_base_width * id / 3;
					y = (m_height - h) / 2;
				} else {
					tex_id = -1;
					x = 0;
					y = 0;
				}
				m_tower_data[i][TOWER_TEXTURE] = tex_id;
				m_tower_data[i][TOWER_XPOS] = x;
				m_tower_data[i][TOWER_YPOS] = y;
			} else {
				// unused
				m_tower_data[i][TOWER_TEXTURE] = -1;
				m_tower_data[i][TOWER_XPOS] = 0;
				m_tower_data[i][TOWER_YPOS] = 0;
			}
		}
	}

	public void draw(Canvas c) {
		int tex_id, x, y;
		for (int i = 0; i < MAX_TEXTURES; i++) {
			tex_id = m_tower_data[i][TOWER_TEXTURE];
			x = m_tower_data[i][TOWER_XPOS];
			y = m_tower_data[i][TOWER_YPOS] + m_part_ypos + m_part_offset;
			// Skips empty slots and those below the game area; the next check drops slots that lie
			// wholly above its top.
			if ((y <= MyAppData.m_game_height) && (tex_id != -1)) {
				int h = Texture.getTextureHeight(tex_id);
				if (y >= -h) {
					Texture.draw(c, tex_id, x, y);
				}
			}
		}
	}

	public void setPosY(int ypos) {
		int delta_ypos = ypos - m_main_ypos;
		m_main_ypos = ypos;
		m_part_ypos += delta_ypos;
		// init reads this id, so a recycled strip gets the ground-only layout when integer
		// division gives 0.
		m_part_id = m_main_ypos / m_height;
		// With height 800 and 3 parts the strip stays within -1600..800. A strip pushed to 810 is
		// re-randomized and moved to 810 - 2400 = -1590.
		if (m_part_ypos > m_height) {
			init();
			m_part_ypos -= m_height * m_part_count;
		}
		if (m_part_ypos < -m_height * (m_part_count - 1)) {
			init();
			m_part_ypos += m_height * m_part_count;
		}
	}
}
