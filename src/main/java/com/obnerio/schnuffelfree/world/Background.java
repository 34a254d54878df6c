/*
 * Holds two CloudPart strips, each one game height tall and created with indices 0 and 1, so the
 * second starts one height above the first. Scroll position, update and draw calls are passed to
 * each strip in list order, so strip 1 is drawn over strip 0.
 */
package com.obnerio.schnuffelfree.world;

import android.graphics.Canvas;

import com.obnerio.schnuffelfree.MyAppData;

import java.util.ArrayList;
import java.util.List;

public class Background {

    private final int NUM_CLOUDS = 2;

    private List<CloudPart> m_clouds;

    public Background() {
        m_clouds = new ArrayList<CloudPart>();
        init();
    }

    public void init() {
        for (int i = 0; i < NUM_CLOUDS; i++) {
            m_clouds.add(new CloudPart(MyAppData.m_game_height, i, NUM_CLOUDS));
        }
    }

    public void setPos(final int pos) {
        for (CloudPart cloud : m_clouds) {
            cloud.setPosY(pos);
        }
    }

    public void update() {
        for (CloudPart cloud : m_clouds) {
            cloud.update();
        }
    }

    public void draw(final Canvas c) {
        for (CloudPart cloud : m_clouds) {
            cloud.draw(c);
        }
    }
}
