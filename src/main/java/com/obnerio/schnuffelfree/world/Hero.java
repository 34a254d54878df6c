/*
 * Tracks the player's x position, animation state and frame, and draws the sprite with a ground
 * shadow and, in two states, a scaled overlay. Y values are in world units and the scroll offset
 * passed to setYPos is subtracted for the sprite, its overlays and getY. The argument-less and
 * scaled Texture.draw calls take no position, so setPos and setAnimFrame are called just before
 * each of them. update advances the frame and moveX clamps x to limits fixed in the constructor.
 */
package com.obnerio.schnuffelfree.world;

import android.graphics.Canvas;

import com.obnerio.schnuffelfree.MyAppData;

public class Hero {

    private int m_hit_left;
    private int m_hit_right;

    private int m_tile_width;
    private int m_tile_height;

    private int m_hero_state = Texture.ANIM_SCHNUFFEL_STAND;
    private int m_anim_frame = 0;
    private int m_main_ypos = 0;

    private int m_hero_ground;
    private int m_hero_xpos;
    private int m_hero_ypos;
    
    public Hero() {
        m_tile_width = Texture.getWidth(Texture.ANIM_SCHNUFFEL_JUMP);
        m_tile_height = Texture.getHeight(Texture.ANIM_SCHNUFFEL_JUMP);
        // Ground puts the tile's bottom edge on the bottom of the game area.
        m_hero_ground = MyAppData.m_game_height - m_tile_height;
        m_hero_xpos = (MyAppData.m_screen_width - m_tile_width) / 2;
        m_hero_ypos = m_hero_ground;
        Texture.setAnimFrame(m_hero_state, m_anim_frame);
        Texture.setPos(m_hero_xpos, m_hero_ypos);
        // These limits let the sprite pass each screen edge by the jump animation's getHitX value.
        m_hit_left = -Texture.getHitX(Texture.ANIM_SCHNUFFEL_JUMP);
        m_hit_right = MyAppData.m_screen_width - Texture.getWidth(Texture.ANIM_SCHNUFFEL_JUMP) + Texture.getHitX(Texture.ANIM_SCHNUFFEL_JUMP);
    }

    public void draw(final Canvas c) {
        final float extra_scaling = 1.8f;
        // The crash state is drawn as a standalone texture centered at the bottom and skips the
        // overlays and shadow.
        if (m_hero_state == Texture.TEXTURE_SCHNUFFEL_CRASH) {
            // The shift applies after the subtraction, so this halves the free width: with screen
            // 480 and texture 200, x = 140.
            int x = (MyAppData.m_screen_width - Texture.getTextureWidth(m_hero_state) >> 1);
            int y = (MyAppData.m_game_height - Texture.getTextureHeight(m_hero_state));
            Texture.draw(c, m_hero_state, x, y);
        }
        else {
            if (m_hero_state == Texture.ANIM_SCHNUFFEL_FLY) {
                // Centers the overlay scaled by 1.8 on the tile, then nudges it right: with tile
                // 100 and overlay 50, (100 - 90) >> 1 = 5, plus 100 / 28 = 3, gives 8.
                int x = (int) (m_tile_width - Texture.getWidth(Texture.ANIM_SCHNUFFEL_POWER) * extra_scaling) >> 1;
                int y = m_tile_height / 3;
                x += m_tile_width / 28;
                Texture.setPos(m_hero_xpos + x, m_hero_ypos + y - m_main_ypos);
                Texture.setAnimFrame(Texture.ANIM_SCHNUFFEL_POWER, m_anim_frame);
                Texture.draw(c, extra_scaling, extra_scaling);
            }
            if (m_hero_state == Texture.ANIM_SCHNUFFEL_JUMP_POISON) {
                int x = (int) (m_tile_width - Texture.getWidth(Texture.ANIM_SCHNUFFEL_POISON) * extra_scaling) >> 1;
                int y = m_tile_height * 4 / 10;
                Texture.setPos(m_hero_xpos + x, m_hero_ypos + y - m_main_ypos);
                Texture.setAnimFrame(Texture.ANIM_SCHNUFFEL_POISON, m_anim_frame);
                Texture.draw(c, extra_scaling, extra_scaling);
            }
            
            {
                int x = (m_tile_width - Texture.getTextureWidth(Texture.TEXTURE_SCHNUFFEL_SHADOW) >> 1);
                int y = m_tile_height - (int) (Texture.getTextureHeight(Texture.TEXTURE_SCHNUFFEL_SHADOW) * 1.6f);
                // The shadow follows the ground, not m_hero_ypos, and is skipped once its top
                // reaches the bottom of the game area.
                if (m_hero_ground + y + m_main_ypos < MyAppData.m_game_height) {
                    Texture.draw(c, Texture.TEXTURE_SCHNUFFEL_SHADOW, m_hero_xpos + x, m_hero_ground + y + m_main_ypos);
                }
            }

            // Drawn after the overlays and shadow so the sprite ends up on top.
            Texture.setPos(m_hero_xpos, m_hero_ypos - m_main_ypos);
            Texture.setAnimFrame(m_hero_state, m_anim_frame);
            Texture.draw(c);
        }
    }
       
    public void setYPos(final int y) {
        m_main_ypos = y;
    }
    
    public void moveX(final int x) {
        m_hero_xpos += x;
        // Clamps x so repeated moves cannot push the sprite past the limits set in the
        // constructor.
        if (m_hero_xpos < m_hit_left) {
            m_hero_xpos = m_hit_left;
        }
        else if (m_hero_xpos > m_hit_right) {
            m_hero_xpos = m_hit_right;
        }
    }
    
    public void resetXPos() {
        m_hero_xpos = (MyAppData.m_screen_width - m_tile_width) / 2;
    }
    
    public int getX() {
        return m_hero_xpos;
    }

    public int getY() {
        // Screen y, with the scroll offset removed, matching where draw places the sprite.
        return m_hero_ypos - m_main_ypos;
    }
    
    public void setAnim(final int anim) {
        m_hero_state = anim;
    }
    
    public void update() {
        if (m_hero_state != Texture.TEXTURE_SCHNUFFEL_CRASH) {
            // For a four-frame animation the frame goes 0, 1, 2, 3, 0.
            m_anim_frame++;
            // Wraps to frame 0 after the last one; the crash state never animates.
            m_anim_frame %= Texture.getFrameCount(m_hero_state);
        }
    }
}
