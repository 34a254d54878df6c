/*
 * Keeps one vertical strip of four background clouds, each stored as a row of six ints indexed by
 * the CLOUD_ constants. init fills every row with a random texture, position and speed. update
 * drifts each cloud rightward and respawns it on the left once it leaves the screen. draw adds the
 * strip offset m_part_ypos to each cloud's y; setPosY moves that offset with the scroll position
 * and wraps the strip, re-randomizing it, once it leaves its range.
 */
package com.obnerio.schnuffelfree.world;

import android.graphics.Canvas;

import com.obnerio.schnuffelfree.MyAppData;

public class CloudPart {

    private static final byte MAX_CLOUDS = 4;

    private static final byte CLOUD_DATA_NUM = 6;
    private static final byte CLOUD_TEXTURE = 0;
    private static final byte CLOUD_XPOS = 1;
    private static final byte CLOUD_YPOS = 2;
    private static final byte CLOUD_SPEED = 3;
    private static final byte CLOUD_WIDTH = 4;
    private static final byte CLOUD_HEIGHT = 5;

    // per cloud: texture, xpos (fixed point, << 4), ypos, speed, width, height
    private int m_cloud_data[][];

    private int m_main_ypos;
    private int m_part_ypos;

    private int m_height;

    /**
     * Static, so every CloudPart shares one value; the three-argument constructor overwrites it,
     * and setPosY uses it to jump a wrapped strip past all the strips.
     */
    private static int m_part_count = 1;

    public CloudPart(final int height, final int part_pos) {
        m_cloud_data = new int[MAX_CLOUDS][CLOUD_DATA_NUM];

        m_height = height;
        // Strip i starts i heights above the top: with height 800, strip 0 sits at 0 and strip 1
        // at -800, so the strips stack without gaps.
        m_part_ypos = -m_height *part_pos;
        init();
    }

    public CloudPart() {
        this(MyAppData.m_game_height, 0);
    }

    public CloudPart(final int height, final int part_pos, final int part_count) {
        this(height, part_pos);
        m_part_count = part_count;
    }

    public void init() {
        // init clouds with random speed/pos
        for (int cloud = 0; cloud < MAX_CLOUDS; cloud++) {
            // texture: one of the first four cloud textures
            byte texture_id = (byte) (Math.random() * 4);
            // width/height
            int width = Texture.getTextureWidth(texture_id);
            int height = Texture.getTextureHeight(texture_id);
            // random x and y
            int xpos = ((int)(Math.random() * MyAppData.m_screen_width) - width / 2);
            // Y is relative to the strip and centered on a random point within its height, so a
            // cloud can overhang either strip edge by half its height.
            int ypos = ((int)(Math.random() * m_height) - height / 2);
            // random horizontal speed
            int speed = (int)(Math.random() * MyAppData.m_screen_width / 10.0 + MyAppData.m_screen_width / 20);

            int id = 0;
            m_cloud_data[cloud][id++] = texture_id;
            // X is kept in 1/16-pixel units so speeds below one pixel per update still add up;
            // draw and update shift it back by 4.
            m_cloud_data[cloud][id++] = xpos << 4;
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
            int xpos = m_cloud_data[cloud][id++] >> 4;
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
        // Only the change since the previous call moves the strip; m_main_ypos starts at 0, so the
        // first call moves it by the full y.
        int add_pos = y - m_main_ypos;
        m_main_ypos = y;
        m_part_ypos += add_pos;
        // With height 800 and two strips, a strip at 810 is re-randomized and moved to 810 - 1600
        // = -790, just above the other strip, which is then at 10.
        if (m_part_ypos > m_height) {
            init();
            m_part_ypos -= m_height * m_part_count;
        }
        // Mirror case for scrolling the other way: a strip below -800 is re-randomized and moved
        // down by all strips' total height.
        if (m_part_ypos < -m_height) {
            init();
            m_part_ypos += m_height * m_part_count;
        }
    }

    public void update() {
        int id = 0;
        // move clouds, respawn them on the left once they leave the screen
        for (int cloud = 0; cloud < MAX_CLOUDS; cloud++) {
            // Starts at the x position because the texture is never changed while moving.
            id = CLOUD_XPOS;
            int xpos = m_cloud_data[cloud][id++];
            int ypos = m_cloud_data[cloud][id++];
            int speed = m_cloud_data[cloud][id++];
            int width = m_cloud_data[cloud][id++];
            int height = m_cloud_data[cloud][id++];

            // Speed is also in 1/16 pixels: with screen width 480 it lies in [24, 72), i.e. 1.5 to
            // 4.5 pixels per update.
            xpos += speed;

            if ((xpos >> 4) > MyAppData.m_screen_width) {
                // Respawns with the cloud's right edge at the screen's left edge and a new random
                // y and speed; texture and size stay the same.
                m_cloud_data[cloud][CLOUD_XPOS] = -(width << 4);
                m_cloud_data[cloud][CLOUD_YPOS] = ((int)(Math.random() * m_height) - height / 2);
                m_cloud_data[cloud][CLOUD_SPEED] = (int)(Math.random() * MyAppData.m_screen_width / 10.0 + MyAppData.m_screen_width / 20);
            }
            else {
                m_cloud_data[cloud][CLOUD_XPOS] = xpos;
            }
        }
    }
}
