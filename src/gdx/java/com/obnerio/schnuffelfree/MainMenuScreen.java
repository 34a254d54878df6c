/*
 * Runs the main menu as a per-frame state machine: main() advances a 30-step fade in or out, reads
 * touches on three stacked button strips, and steps a looping blink counter, and render() then
 * draws the background, a closed-eyes overlay and three labels using that shared state. A released
 * button fades this screen out and calls fadeIn() on the start, highscore or help screen kept by
 * AppMain.schnuffelBunnyHop.
 */
package com.obnerio.schnuffelfree;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class MainMenuScreen {

    boolean active = false;
    float alpha = 0.0f;
    /**
     * Fade frame counters use -1 for idle; fadeIn() and fadeOut() set them, and handleFadeIn() and
     * handleFadeOut() step them once per main() call.
     */
    int fadeInFrame = -1;
    int fadeOutFrame = -1;
    int schnuffelEyeCounter = 0;

    int touchButtonIndex = -1;


    MainMenuScreen() {}

    public void dispose() {

    }

    public void fadeIn() {
        active = true;
        alpha = 0.0f;
        fadeInFrame = 0;
    }

    public void fadeOut() {
        active = true;
        alpha = 1.0f;
        fadeOutFrame = 30;
    }

    public void handleFadeOut() {
        if(active == true && fadeOutFrame != -1) {
            alpha = fadeOutFrame / 30.0f;
            // Alpha goes 30/30 down to 0/30 over 31 calls; once the counter hits -1 the screen
            // goes inactive and render() draws nothing.
            fadeOutFrame -= 1;

            if(fadeOutFrame == -1) {
                active = false;
            }

        }
    }

    public void handleFadeIn() {
        if(active == true && fadeInFrame != -1) {
            alpha = fadeInFrame / 30.0f;
            // After frame 30 (alpha 1.0) the counter resets to -1, so alpha stays at full and taps
            // are accepted again.
            fadeInFrame += 1;

            if(fadeInFrame == 31) {
                fadeInFrame = -1;
            }
        }
    }

    public void handleEyeBlink() {
        schnuffelEyeCounter += 1;

        // The counter cycles 0 to 199; render() shows closed eyes at 41 to 49 and 71 to 79, giving
        // two blinks per cycle.
        if(schnuffelEyeCounter == 200) {
            schnuffelEyeCounter = 0;
        }
    }

    private static final boolean isButtonJustReleased(int buttonIndex) {
        // Each strip starts at 0.26 plus 0.075 per index and is 0.075 tall, so index 2 spans 0.41
        // to 0.485; render() places the labels at the same offsets.
        float y = 0.26f + 0.075f * buttonIndex;
        return TouchInput.wasReleasedIn(0, y, 1/2.0f, 0.075f) && TouchInput.isTouchedIn(0, y, 1/2.0f, 0.075f);
    }

    private static final boolean isButtonTouch(int buttonIndex) {
        float y = 0.26f + 0.075f * buttonIndex;
        return TouchInput.isPressedIn(0, y, 1/2.0f, 0.075f);
    }

    public void handleTap() {

        // Input is ignored while inactive or while either fade runs, so a second tap cannot start
        // another transition mid-fade.
        if(this.active == false || fadeInFrame > -1 || fadeOutFrame > -1) {
            return;
        }

        if (isButtonJustReleased(0)) {
            this.fadeOut();
            AppMain.schnuffelBunnyHop.startScreen.fadeIn();
        }
        else if (isButtonJustReleased(1)) {
            this.fadeOut();
            AppMain.schnuffelBunnyHop.highscoreScreen.fadeIn();
        }
        else if(isButtonJustReleased(2)) {
            this.fadeOut();
            AppMain.schnuffelBunnyHop.helpScreen.fadeIn();
        }

        if(isButtonTouch(0) == true) {
            // The tap sound plays only when the pressed strip changes, so holding a button does
            // not repeat it.
            if(touchButtonIndex != 0) {
                Sounds.playSound(Sounds.SoundId.TAP.ordinal());
            }
            touchButtonIndex = 0;
        }
        else if(isButtonTouch(1) == true) {
            if(touchButtonIndex != 1) {
                Sounds.playSound(Sounds.SoundId.TAP.ordinal());
            }
            touchButtonIndex = 1;
        }
        else if(isButtonTouch(2) == true) {
            if(touchButtonIndex != 2) {
                Sounds.playSound(Sounds.SoundId.TAP.ordinal());
            }
            touchButtonIndex = 2;
        }
        else {
            // No strip pressed clears the highlight, and render() draws every label in the normal
            // colour.
            touchButtonIndex = -1;
        }

    }

    public void main() {
        // Fades step before taps are read, so a fade-in that finishes in this call already lets
        // handleTap() act.
        handleFadeIn();
        handleFadeOut();
        handleTap();
        handleEyeBlink();
    }

    public void render() {

        if(this.active == false) {
            return;
        }

        float diffY = 0;

        // The batch tint carries alpha, so the background and eyes fade together with the labels.
        AppMain.spriteBatch.setColor(1.0f, 1.0f, 1.0f, alpha);

        //Draw Background
        Renderer.drawRegion(Assets.TEXTUREREGION[Assets.RegionId.MENU_BACKGROUND_MAIN.ordinal()], 0, 0, 1.0f * Assets.RegionId.MENU_BACKGROUND_MAIN.WIDTH/Assets.RegionId.MENU_BACKGROUND_MAIN.HEIGHT, 1);

        //Eye Blink
        if((schnuffelEyeCounter > 40 && schnuffelEyeCounter < 50) || (schnuffelEyeCounter > 70 && schnuffelEyeCounter < 80)) {
            Renderer.drawRegion(Assets.TEXTUREREGION[Assets.RegionId.MENU_SCHNUFFEL_EYES_CLOSED.ordinal()],
                    -500.0f/4800,
                    0.71770835f,
                    (float) Assets.RegionId.MENU_SCHNUFFEL_EYES_CLOSED.WIDTH/Assets.RegionId.MENU_SCHNUFFEL_EYES_CLOSED.HEIGHT * 0.0425f, 0.0425f);
        }

        AppMain.spriteBatch.setShader(Renderer.shader);

        Assets.font.setScale(AppMain.screenHeight * 0.0017f);
        diffY = 0;
        if(touchButtonIndex == 0) {
            // A pressed label is drawn gold, the others pink, all with the current alpha.
            Assets.font.setColor(229 / 255.0f, 176 / 255.0f, 10 / 255.0f, alpha);
        }
        else {
            Assets.font.setColor(218/255.0f, 81/255.0f, 141/255.0f, alpha);
        }
        // Label positions are fractions from the top, turned into pixels from the bottom: 0.26
        // gives screenHeight times 0.74.
        Assets.font.drawMultiLine(AppMain.spriteBatch, Strings.getString("button_start"), 0, AppMain.screenHeight - AppMain.screenHeight * (0.26f + diffY), AppMain.screenWidth, BitmapFont.HAlignment.CENTER);


        diffY += 0.075f;
        if(touchButtonIndex == 1) {
            Assets.font.setColor(229 / 255.0f, 176 / 255.0f, 10 / 255.0f, alpha);
        }
        else {
            Assets.font.setColor(218/255.0f, 81/255.0f, 141/255.0f, alpha);
        }
        Assets.font.drawMultiLine(AppMain.spriteBatch, Strings.getString("button_highscore"), 0, AppMain.screenHeight - AppMain.screenHeight * (0.26f + diffY), AppMain.screenWidth, BitmapFont.HAlignment.CENTER);

        diffY += 0.075f;
        if(touchButtonIndex == 2) {
            Assets.font.setColor(229 / 255.0f, 176 / 255.0f, 10 / 255.0f, alpha);
        }
        else {
            Assets.font.setColor(218/255.0f, 81/255.0f, 141/255.0f, alpha);
        }
        Assets.font.drawMultiLine(AppMain.spriteBatch, Strings.getString("button_help"), 0, AppMain.screenHeight - AppMain.screenHeight * (0.26f + diffY), AppMain.screenWidth, BitmapFont.HAlignment.CENTER);





        // Resetting the shader and an opaque white tint keeps this menu's fade from affecting
        // whatever is drawn next.
        AppMain.spriteBatch.setShader(null);
        AppMain.spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
