/*
 * Keeps one vertical strip of four foreground clouds, each a row of six ints indexed by the CLOUD_
 * constants, with x held in fixed point scaled by SHIFT. init picks random foreground textures,
 * positions and speeds; update drifts clouds rightward and respawns them on the left after they
 * pass the right edge. draw adds the strip offset m_part_ypos to each cloud's y, and setPosY moves
 * that offset with the scroll position, re-randomizing and relocating the strip when it leaves its
 * range.
 */
package com.obnerio.schnuffelfree.world;

import android.graphics.Canvas;

import com.obnerio.schnuffelfree.MyAppData;

public class FrontCloudPart {

    private static final byte MAX_CLOUDS = 4;

    private static final byte CLOUD_DATA_NUM = 6;
    private static final byte CLOUD_TEXTURE = 0;
    private static final byte CLOUD_XPOS = 1;
    private static final byte CLOUD_YPOS = 2;
    private static final byte CLOUD_SPEED = 3;
    private static final byte CLOUD_WIDTH = 4;
    private static final byte CLOUD_HEIGHT = 5;
    private static final int SHIFT = 4;

    // per cloud: texture, xpos (fixed point, << SHIFT), ypos, speed, width, height
    private int m_cloud_data[][];

    private int m_main_ypos;
    private int m_part_ypos;

    private int m_height;

    /**
     * Static, so it is shared by all FrontCloudPart objects; the last three-argument constructor
     * call sets it, and setPosY jumps a wrapped strip by this many heights.
     */
    private static int m_part_count = 1;

    public FrontCloudPart(final int height, final int part_pos) {
        m_cloud_data = new int[MAX_CLOUDS][CLOUD_DATA_NUM];

        m_height = height;
        // Strip i begins i heights above the top; with height 800, strips 0 and 1 start at 0 and
        // -800.
        m_part_ypos = -m_height *part_pos;
        init();
    }

    public FrontCloudPart() {
        this(MyAppData.m_game_height, 0);
    }

    public FrontCloudPart(final int height, final int part_pos, final int part_count) {
        this(height, part_pos);
        m_part_count = part_count;
    }

    public void init() {
        // init clouds with random speed/pos
        for (int cloud = 0; cloud < MAX_CLOUDS; cloud++) {
            // texture: one of the first three front cloud textures
            int random = (int)(Math.random() * 3);
            // random is 0, 1 or 2, so the id is TEXTURE_FOREGROUND_CLOUD1 or one of the two ids
            // right after it.
            byte texture_id = (byte)(Texture.TEXTURE_FOREGROUND_CLOUD1 + random);
            // width/height
            int width = Texture.getTextureWidth(texture_id);
            int height = Texture.getTextureHeight(texture_id);
            // random x and y
            int xpos = ((int)(Math.random() * MyAppData.m_screen_width) - width / 2);
            // Only the upper half of the strip is used: with height 800, cloud centers fall in [0,
            // 400) relative to the strip.
            int ypos = ((int)(Math.random() * (m_height >> 1)) - height / 2);
            // random horizontal speed
            int speed = (int)(Math.random() * MyAppData.m_screen_width / 10.0 + MyAppData.m_screen_width / 20);

            int id = 0;
            m_cloud_data[cloud][id++] = texture_id;
            // Sub-pixel x lets slow speeds accumulate; a shift by SHIFT (4) gives 1/16-pixel
            // steps.
            m_cloud_data[cloud][id++] = xpos << SHIFT;
            m_cloud_data[cloud][id++] = ypos;
            m_cloud_data[cloud][id++] = speed;
            m_cloud_data[cloud][id++] = width;
            m_cloud_data[cloud][id++] = height;
        }
    }

    public void draw(final Canvas c) {
        int id = 0;
        for (int cloud = 0; cloud < MAX_CLOUDS; cloud++) {
            id = CLOUD_TEXTURE;
            int texture_id = m_cloud_data[cloud][id++];
            int xpos = m_cloud_data[cloud][id++] >> SHIFT;
            int ypos = m_cloud_data[cloud][id++] + m_part_ypos;
            int speed = m_cloud_data[cloud][id++];
            int width = m_cloud_data[cloud][id++];
            int height = m_cloud_data[cloud][id++];

            // skip clouds outside the visible area
            if (ypos > MyAppData.m_game_height || ypos < -height) {
                continue;
            }

            Texture.draw(c, texture_id, xpos, ypos);
        }
    }

    public void setPosY(final int y) {
        // Only the change since the last call moves the strip; m_main_ypos starts at 0, so the
        // first call moves it by the whole y.
        int add_pos = y - m_main_ypos;
        m_main_ypos = y;
        m_part_ypos += add_pos;
        // With height 800 and two strips, a strip pushed to 810 gets new clouds and moves to 810 -
        // 1600 = -790, above the other strip at 10.
        if (m_part_ypos > m_height) {
            init();
            m_part_ypos -= m_height * m_part_count;
        }
        // Scrolling the other way, a strip below -800 gets new clouds and moves down by the total
        // height of all strips.
        if (m_part_ypos < -m_height) {
            init();
            m_part_ypos += m_height * m_part_count;
        }
    }

    public void update() {
        int id = 0;
        // move clouds, respawn them on the left once they leave the screen
        for (int cloud = 0; cloud < MAX_CLOUDS; cloud++) {
            id = CLOUD_XPOS;
            int xpos = m_cloud_data[cloud][id++];
            int ypos = m_cloud_data[cloud][id++];
            int speed = m_cloud_data[cloud][id++];
            int width = m_cloud_data[cloud][id++];
            int height = m_cloud_data[cloud][id++];

            // Speed is in 1/16 pixels; with screen width 480 it lies in [24, 72), i.e. 1.5 to 4.5
            // pixels per update.
            xpos += speed;

            if ((xpos >> SHIFT) > MyAppData.m_screen_width) {
                // The cloud restarts with its right edge at the screen's left edge, with a new y
                // in the upper half of the strip and a new speed; texture and size are kept.
                m_cloud_data[cloud][CLOUD_XPOS] = -(width << SHIFT);
                m_cloud_data[cloud][CLOUD_YPOS] = ((int)(Math.random() * (m_height >> 1)) - height / 2);
                m_cloud_data[cloud][CLOUD_SPEED] = (int)(Math.random() * MyAppData.m_screen_width / 10.0 + MyAppData.m_screen_width / 20);
            }
            else {
                m_cloud_data[cloud][CLOUD_XPOS] = xpos;
            }
        }
    }
}
