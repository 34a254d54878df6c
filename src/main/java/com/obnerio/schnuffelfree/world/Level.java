/*
 * Holds three LevelPart objects, each built with the screen width, its index and the part count,
 * and forwards scroll position, update and draw calls to them in list order. checkCollision asks
 * every part about a hit and combines the results into one bit mask of the COIN_ flags.
 */
package com.obnerio.schnuffelfree.world;

import android.graphics.Canvas;

import com.obnerio.schnuffelfree.MyAppData;

import java.util.ArrayList;
import java.util.List;

public class Level {
    /**
     * The flags are single bits so several can be combined with OR; COIN_EMPTY means no bit is
     * set.
     */
    public static final int COIN_EMPTY = 0x00;
    public static final int COIN_NORMAL = 0x01;
    public static final int COIN_TURBO = 0x02;
    public static final int COIN_BLOCK = 0x04;
    public static final int COIN_POISON = 0x08;

    private int m_coin_mask = 0;
    
    private final int NUM_PARTS = 3;
    
    private List<LevelPart> m_parts;
    
    public Level() {
        m_parts = new ArrayList<LevelPart>();
        init();
    }
    
    public void init() {
        for (int i = 0; i < NUM_PARTS; i++) {
            m_parts.add(new LevelPart(MyAppData.m_screen_width, i, NUM_PARTS));
        }
    }
    
    public void setPos(final int pos) {
        for (LevelPart part : m_parts) {
            part.setPosY(pos);
        }   
    }

    public void update() {
        for (LevelPart part : m_parts) {
            part.update();
        }   
    }
    
    public void draw(final Canvas c) {
        for (LevelPart part : m_parts) {
            part.draw(c);
        }        
    }
    
    public int checkCollision(final int anim_id, final int xpos, final int ypos) {
        // Reset on each call so earlier hits do not carry over.
        m_coin_mask = 0;
        for (LevelPart part : m_parts) {
            // Results are OR-ed: if one part returns COIN_NORMAL (1) and another COIN_POISON (8),
            // the mask is 9.
            m_coin_mask |= part.doHit(anim_id, xpos, ypos);
        }
        return m_coin_mask;
    }
}
