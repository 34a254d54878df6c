/*
 * Hosts the game's Stage in an Android view, starting it in GAME_MODE_READY with the point count
 * reset. onDraw renders the stage and requests another frame at once, keeping a continuous redraw
 * loop. The left and right D-pad keys turn into horizontal moves of 10 and -10, and mode and
 * update calls are passed straight to the stage.
 */
package com.obnerio.schnuffelfree.world;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.obnerio.schnuffelfree.MyAppData;

public class HopView extends ImageView {
    private Stage m_stage;

    public HopView(Context context) {
        super(context);
        initGame(context);
    }

    public void initGame(Context context) {
        m_stage = new Stage(context);
        m_stage.setGameMode(Stage.GAME_MODE_READY);
        MyAppData.m_points = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        m_stage.draw(canvas);
        // Without this call the view would only redraw when the system asks, freezing the
        // animation.
        invalidate();  // REQUEST NEW FRAME after draw
    }

    public void move(final int key_code) {
        switch (key_code) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                moveHero(10.0f);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                moveHero(-10.0f);
                break;
            default:
                break;
        }
    }

    public void moveHero(final float diff_x) {
        m_stage.moveX(diff_x);
    }
    
    public void setGameMode(int mode) {
        m_stage.setGameMode(mode);
    }
    
    public int getGameMode() {
        return m_stage.getGameMode();
    }
    
    public void update() {
        m_stage.update();
    }
}
