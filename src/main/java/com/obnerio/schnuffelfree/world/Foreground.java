/*
 * Holds two FrontCloudPart strips, each one game height tall and created with indices 0 and 1, so
 * the second begins one height above the first. Scroll position, update and draw calls are
 * forwarded to each strip in list order, so strip 1 is drawn over strip 0.
 */
package com.obnerio.schnuffelfree.world;

import android.graphics.Canvas;

import com.obnerio.schnuffelfree.MyAppData;

import java.util.ArrayList;
import java.util.List;

public class Foreground {

    private final int NUM_CLOUD_PARTS = 2;

    private List<FrontCloudPart> m_clouds;

    public Foreground() {
        m_clouds = new ArrayList<FrontCloudPart>();
        init();
    }

    public void init() {
        for (int i = 0; i < NUM_CLOUD_PARTS; i++) {
            m_clouds.add(new FrontCloudPart(MyAppData.m_game_height, i, NUM_CLOUD_PARTS));
        }
    }

    public void setPos(final int pos) {
        for (FrontCloudPart cloud : m_clouds) {
            cloud.setPosY(pos);
        }
    }

    public void update() {
        for (FrontCloudPart cloud : m_clouds) {
            cloud.update();
        }
    }

    public void draw(final Canvas c) {
        for (FrontCloudPart cloud : m_clouds) {
            cloud.draw(c);
        }
    }
}
