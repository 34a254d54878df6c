/*
 * Runs one round of a vertical climbing game as a per-frame state machine. main() first advances
 * the screen fades, then, only while the screen is fully shown, steps the sprite animations,
 * player physics, scrolling carrots, tower, clouds and the obstacle, the game-over sequence and
 * the restart fade. The shared speed field drives all scrolling: positive speed pushes world
 * objects to larger posY so the player appears to rise, and negative speed pulls them back. State
 * selects the player sprite in render(), which draws back to front at the current alpha. newGame()
 * resets every round field, and restartFrame schedules it in the middle of a white fade.
 */
package com.obnerio.schnuffelfree;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;
import java.util.List;

public class GameScreen {

    //screen attributes
    boolean fading = false;
    /**
     * Screen opacity from 0 to 1, written by the fade handlers and applied to every sprite and
     * text drawn in render().
     */
    float alpha = 0.0f;
    /**
     * -1 when no fade-in is running, otherwise counts up from 0 to 30.
     */
    int fadeInFrame;
    /**
     * -1 when no fade-out is running, otherwise counts down from 30.
     */
    int fadeOutFrame;

    /**
     * Falling sprite frame, swinging 0 to 5 and back.
     */
    int fallFrame;
    int fallTimer;
    boolean fallReverse;

    int boostFrame;
    int boostTimer;
    boolean boostReverse;

    /**
     * Flying sprite frame, looping 0 to 40.
     */
    int flyFrame;
    int flyTimer;

    /**
     * Horizontal player offset in screen-height units; on non-desktop platforms it is clamped to
     * ±0.27.
     */
    float playerX;
    float tiltX;

    float playerY;

    /**
     * How far the tower base has moved since launch; 0 means the player has not launched yet, and
     * launch input is read only then.
     */
    float towerLift;
    float pitch;

    State state;
    /**
     * Per-frame scroll amount shared by every moving object; handleSchnuffel floors it at about
     * -0.02 until the game is over.
     */
    float speed;
    /**
     * Frames left in the current boost; reaching 0 switches the player to FLYING.
     */
    int boostLeft;

    /**
     * Frames after eating a carrot during which speed does not decay.
     */
    int carrotFlash;

    List<Carrot> carrots;
    List<TowerSegment> towerSegments;
    List<Cloud> clouds;

    int boostCloudFrame;
    int boostCloudTimer;
    boolean superBoostActive;

    /**
     * Consecutive frames with negative speed; any frame with speed at or above 0 resets it.
     */
    int gameOverTimer;
    boolean gameOver;
    /**
     * Frames since gameOver became true; it gates the tower slide, the game-over text and the
     * restart tap.
     */
    int gameOverCounter;
    boolean newHighScore;

    float muffelX;
    float muffelY;


    /**
     * Counts down from 200 to 0, one step per gameplay frame.
     */
    int countdown;
    int score;

    /**
     * -1 when idle, otherwise frames elapsed in the restart fade (0 to 120).
     */
    int restartFrame = -1;

    /**
     * A new screen starts a round at once; fading stays false until fadeIn() is called.
     */
    GameScreen() {
        newGame();
    }

    /**
     * Resets every round field; fading, alpha and restartFrame are left alone, so a restart in
     * progress keeps counting.
     */
    private void newGame() {
        fadeInFrame = -1;
        fadeOutFrame = -1;

        fallFrame = 0;
        fallTimer = 0;
        fallReverse = false;

        boostFrame = 0;
        boostTimer = 0;
        boostReverse = false;

        flyFrame = 0;
        flyTimer = 0;

        playerX = 0;
        tiltX = 0;

        playerY = 0.77f;

        towerLift = 0;
        pitch = 0;

        state = State.STANDING;
        countdown = 200;

        speed = 0;
        boostLeft = 0;
        carrotFlash = 0;

        carrots = new ArrayList<>();
        // Places 21 carrots 0.1 apart, from y 0.5 down to 0.5 - 0.1*20 = -1.5, with x from a
        // random 0..40 value minus 20, divided by 100 (about -0.2 to 0.2).
        for (int i = 0; i <= 20; i++) {
            carrots.add(new Carrot((float) (utils.getRandomNumberFrom(0, 40) - 20) / 100, 0.5f - 0.1f * i, false));
        }

        towerSegments = new ArrayList<>();
        // Segments sit 0.3 apart (the drawn segment height) at y 0.58, 0.28, -0.02, -0.32 and
        // -0.62, stacked above the base.
        towerSegments.add(new TowerSegment(1.16f - 0.58f, 0));
        towerSegments.add(new TowerSegment(1.16f - 0.88f, 1));
        towerSegments.add(new TowerSegment(1.16f - 1.18f, 2));
        towerSegments.add(new TowerSegment(1.16f - 1.48f, 3));
        towerSegments.add(new TowerSegment(1.16f - 1.78f, 2));

        clouds = new ArrayList<>();
        // x is a random 0..10 value over 20 minus 0.25 (about -0.25 to 0.25), and size is 0.7 to
        // 1.3; types 0 to 3 are drawn in front of the player.
        clouds.add(new Cloud((float) utils.getRandomNumberFrom(0, 10) / 20f - 0.25f, -0.1f, 0, (float) utils.getRandomNumberFrom(0, 6) / 10f + 0.7f));
        clouds.add(new Cloud((float) utils.getRandomNumberFrom(0, 10) / 20f - 0.25f, 0.1f, 1, (float) utils.getRandomNumberFrom(0, 6) / 10f + 0.7f));
        clouds.add(new Cloud((float) utils.getRandomNumberFrom(0, 10) / 20f - 0.25f, 0.3f, 2, (float) utils.getRandomNumberFrom(0, 6) / 10f + 0.7f));
        clouds.add(new Cloud((float) utils.getRandomNumberFrom(0, 10) / 20f - 0.25f, 0.5f, 3, (float) utils.getRandomNumberFrom(0, 6) / 10f + 0.7f));
        clouds.add(new Cloud((float) utils.getRandomNumberFrom(0, 10) / 20f - 0.25f, 0.7f, 4, (float) utils.getRandomNumberFrom(0, 6) / 10f + 0.7f));

        // These three use type 4 as well, so they scroll slowly and are drawn behind the tower.
        clouds.add(new Cloud((float) utils.getRandomNumberFrom(0, 10) / 20f - 0.25f, 0.2f, 4, (float) utils.getRandomNumberFrom(0, 6) / 10f + 0.7f));
        clouds.add(new Cloud((float) utils.getRandomNumberFrom(0, 10) / 20f - 0.25f, 0.0f, 4, (float) utils.getRandomNumberFrom(0, 6) / 10f + 0.7f));
        clouds.add(new Cloud((float) utils.getRandomNumberFrom(0, 10) / 20f - 0.25f, 1.f, 4, (float) utils.getRandomNumberFrom(0, 6) / 10f + 0.7f));

        boostCloudFrame = 0;
        superBoostActive = false;

        boostCloudTimer = 0;

        score = 0;

        gameOverTimer = 0;
        gameOver = false;
        gameOverCounter = 0;
        newHighScore = false;

        // The obstacle starts far above the visible area at y -4, so it appears only after enough
        // climbing.
        muffelX = (float) utils.getRandomNumberFrom(0, 20) / 100f - 0.1f;
        muffelY = -4;
    }

    /***** public methods *****/
    public void fadeToNewGame() {
        // Only the first request starts the counter, so repeated taps do not restart the fade.
        if (restartFrame == -1)
            restartFrame = 0;
    }


    public void dispose() {

    }

    /**
     * fading also works as this screen's visible flag: render() draws and main() updates only
     * while it is true.
     */
    public void fadeIn() {
        fading = true;
        alpha = 0.0f;
        fadeInFrame = 0;
    }

    /**
     * Starts at full opacity; handleFadeOut lowers it over 31 frames.
     */
    public void fadeOut() {
        fading = true;
        alpha = 1.0f;
        fadeOutFrame = 30;
    }

    /***** update methods *****/
    public void handleFadeOut() {

        // alpha follows the frame: 30 gives 1.0, 15 gives 0.5, 0 gives 0; game and menu music are
        // crossfaded with it.
        if (fading == true && fadeOutFrame != -1) {
            alpha = fadeOutFrame / 30f;

            fadeOutFrame--;
            audio.setMusicVolume(audio.MusicId.GAME.ordinal(), alpha);
            audio.setMusicVolume(audio.MusicId.MENU.ordinal(), 1 - alpha);
            // After frame 0 the screen becomes hidden and inactive, and game music is stopped.
            if (fadeOutFrame == -1) {
                fading = false;
                audio.stopMusic(audio.MusicId.GAME.ordinal());
            }
        }
    }

    public void handleFadeIn() {

        // alpha climbs from 0 to 1 over frames 0 to 30; fading stays true afterward because the
        // screen remains shown.
        if (fading == true && fadeInFrame != -1) {
            alpha = fadeInFrame / 30f;

            fadeInFrame++;
            if (fadeInFrame == 31) {
                fadeInFrame = -1;
            }
        }
    }

    public void handleTap() {
        // A restart tap is accepted only after gameOverCounter passes 245, just after the
        // game-over text appears at 240.
        if (fading == true && fadeInFrame <= -1 && fadeOutFrame <= -1) {
            if (input.justReleased[0] == true) {
                if (gameOverCounter > 245) {
                    fadeToNewGame();
                }
            }
        }
    }

    public void handleSchnuffelFallingAnimation() {

        // Every 5 frames the frame steps once, ping-ponging 0→5→0.
        fallTimer++;
        if (fallTimer == 5) {
            fallTimer = 0;
            if (!fallReverse) {
                fallFrame++;
                if (fallFrame == 5) {
                    fallReverse = true;
                }
            } else {
                fallFrame--;
                if (fallFrame == 0) {
                    fallReverse = false;
                }
            }
        }
    }

    public void handleSchnuffelBoostAnimation() {

        // Same ping-pong every 5 frames, but between 0 and 7.
        boostTimer++;
        if (boostTimer == 5) {
            boostTimer = 0;
            if (!boostReverse) {
                boostFrame++;
                if (boostFrame == 7) {
                    boostReverse = true;
                }
            } else {
                boostFrame--;
                if (boostFrame == 0) {
                    boostReverse = false;
                }
            }
        }
    }

    public void handleSchnuffelFlyAnimation() {

        // Every 3 frames the frame advances and wraps from 41 to 0, so one loop takes 123 frames.
        flyTimer++;
        if (flyTimer == 3) {
            flyTimer = 0;
            flyFrame++;
            if (flyFrame == 41) {
                flyFrame = 0;
            }
        }
    }


    public void handleCountdown() {
        if (countdown > 0)
            countdown--;
    }

    /**
     * Handles launch, sinking to the cruising height, horizontal control, boost expiry and
     * gravity; nothing runs once gameOver is set.
     */
    public void handleSchnuffel() {

        if (!gameOver) {
            if (gameOver == false) {
                // Launch is possible only while the tower has not moved; it sets a 130-frame boost
                // at the maximum speed of 0.02.
                if (towerLift == 0) {
                    if (input.justReleased[0] == true) {
                        audio.playSound(audio.SoundId.START_JUMP.ordinal());
                        state = State.BOOSTING;
                        boostLeft = 130;
                        speed = 0.02f;
                    }
                }
            }

            if (carrotFlash > 0)
                carrotFlash--;

            // After launch the player sinks 0.004 per frame from 0.77 toward 0.55, about 55
            // frames.
            if (playerY > 0.55f && gameOver == false && towerLift != 0) {
                playerY -= 0.004f;
            }

            // Grows at the same speed/1.5 rate as the tower segments, so base and segments move
            // together until the lift reaches 0.6.
            if (towerLift < 0.6f) {
                towerLift += speed / 1.5f;
            }

            if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
                if (input.isTouched[0] == true) {
                    // Maps the touch position relative to screen center into screen-height units.
                    playerX = (input.touchX[0] - AppMain.screenCenterX) / AppMain.screenHeight;
                }
            } else {
                if (towerLift != 0) {
                    float roll = Gdx.input.getRoll();
                    // Each frame the device roll is divided by 3000 and added, so a steady tilt
                    // moves the player steadily.
                    playerX += roll / 3000;
                    if (playerX < -0.27f)
                        playerX = -0.27f;
                    else if (playerX > 0.27f)
                        playerX = 0.27f;
                }
            }

            if (boostLeft > 0) {
                boostLeft--;
                if (boostLeft == 0) {
                    state = State.FLYING;
                }
            }

            // Gravity: 0.0002 per frame unless a carrot was just eaten; from 0.012 the speed
            // reaches 0 after 60 frames, and below 0 the player falls.
            if (state == State.FLYING || state == State.FALLING) {
                if (speed > -0.02f && carrotFlash == 0) {
                    speed -= 0.0002f;
                }
                if (speed < 0) {
                    state = State.FALLING;
                }
            }
        }

    }

    /**
     * Swings, scrolls, recycles and collects carrots; collecting refills speed, which is how the
     * player stays airborne.
     */
    public void handleCarrots() {

        for (int i = 0; i < carrots.size(); i++) {
            Carrot carrot = carrots.get(i);

            // The sine of sinAngle makes the sprite rock between -15 and 45 degrees, advancing 1.1
            // degrees per frame.
            carrot.angle = (float) (Math.sin(carrot.sinAngle * Math.PI / 180) * 30) + 15f;
            carrot.sinAngle = utils.wrapAngle(carrot.sinAngle + 1.1f);

            carrot.posY += speed;
            // A carrot past y 2.0 is replaced by a new one above the view at -0.2; the new one is
            // a super carrot only when the random draw equals 2.
            if (carrot.posY > 2.0f) {
                carrots.remove(i);
                carrots.add(new Carrot((float) (utils.getRandomNumberFrom(0, 40) - 20) / 100, -0.2f, utils.getRandomNumberFrom(0, 40) == 2));
            }
            // Circular hit test with radius 0.075 between player and carrot centers.
            if (!carrot.isCollected && gameOver == false && Math.sqrt((playerX - carrot.posX) * (playerX - carrot.posX) + (playerY - carrot.posY) * (playerY - carrot.posY)) < 0.075f) {
                carrot.isCollected = true;
                if (carrot.isSuperCarrot) {
                    // A super carrot starts a 160-frame boost at top speed and enables the boost
                    // cloud sprite.
                    boostLeft = 160;
                    superBoostActive = true;
                    state = State.BOOSTING;
                    speed = 0.02f;
                    audio.playSound(audio.SoundId.BOOST.ordinal());
                } else {
                    score += 10;
                    audio.playSound(audio.SoundId.CARROT.ordinal());
                    carrotFlash = 10;
                    // Since speed is never below about -0.02 here, adding 0.1 always exceeds a
                    // cap, so a carrot sets speed to 0.02 while boosting or 0.012 otherwise.
                    speed += 0.1f;
                    if (speed > 0.02f && state == State.BOOSTING) { //speed is higher during boosting  
                        speed = 0.02f;
                    } else if (speed > 0.012f && state != State.BOOSTING) { //speed is higher during boosting  
                        speed = 0.012f;
                    }
                    if (speed > 0 && boostLeft > 0)
                        state = State.BOOSTING;
                    else if (speed > 0) {
                        state = State.FLYING;
                    }
                }
            }
        }
    }

    /**
     * The five segments form a loop: one passing 1.2 jumps up by 1.5 (five times 0.3), and while
     * falling, one above -0.3 jumps back down by 1.5.
     */
    public void handleTowerSegments() {

        for (int i = 0; i < towerSegments.size(); i++) {
            TowerSegment t = towerSegments.get(i);
            t.posY += speed / 1.5f;
            if (t.posY > 1.2f) {
                t.posY -= 1.5f;
            } else {
                if (speed < 0) {
                    if (t.posY < -0.3f) {
                        t.posY += 1.5f;
                    }
                }
            }
        }
    }

    /**
     * Foreground clouds scroll at speed/0.8 and background clouds at speed/4 for parallax; both
     * drift right and wrap from 0.7 to -0.7.
     */
    public void handleClouds() {

        for (int i = 0; i < clouds.size(); i++) {
            Cloud c = clouds.get(i);

            if (c.type <= 3) {
                c.posY += speed / 0.8f;
            } else
                c.posY += speed / 4f;

            if (c.posY > 2.2f) { //get outscreen
                // A recycled cloud lands 2.5 to 4.5 units higher with a new x, so clouds do not
                // repeat in a fixed pattern.
                c.posY -= (2.5f + utils.getRandomNumberFrom(0, 10) / 5f);
                c.posX = utils.getRandomNumberFrom(0, 10) / 20f - 0.25f;
            }
            if (c.type <= 3) {
                c.posX += 0.0002f;
            } else
                c.posX += 0.00005f;

            if (c.posX > 0.7f) {
                c.posX -= 1.4f;
            }
        }
    }

    public void handleBoostClouds() {

        // Boost cloud frames loop 0 to 9, one step every 3 frames.
        boostCloudTimer++;
        if (boostCloudTimer == 3) {
            boostCloudTimer = 0;
            boostCloudFrame++;
            if (boostCloudFrame == 10) {
                boostCloudFrame = 0;
            }
        }
    }

    /**
     * Ends the round after a sustained fall, slides the tower back down, then plays the crash and
     * records the score.
     */
    public void handleGameOver() {
        if (speed < 0) {
            gameOverTimer++;
        } else {
            gameOverTimer = 0;
        }

        // 111 consecutive falling frames end the game; a carrot in between resets the timer.
        if (gameOverTimer > 110) {
            gameOver = true;
        }

        // Once gameOver is set, speed only decreases, so the timer passes 112 exactly once and the
        // fall sound plays once.
        if (gameOverTimer == 112) {
            audio.playSound(audio.SoundId.FALL.ordinal());
        }

        if (gameOver) {
            speed -= 0.0004f;
            //UP/Down motion :)
            if (towerLift > 0) {
                playerY -= 0.02f;
            }

            gameOverCounter++;
            // After 130 game-over frames the tower slides back at the now negative speed; when it
            // reaches 0 the segments return to their start layout and the player is placed above
            // the view at -0.3.
            if (gameOverCounter > 130 && towerLift > 0) {//tower slides down
                playerY -= 0.02f;
                towerLift += speed / 1.5f;
                if (towerLift <= 0) {
                    playerX = 0;
                    towerLift = 0;
                    speed = 0;
                    playerY = -0.3f;

                    towerSegments = new ArrayList<>();
                    towerSegments.add(new TowerSegment(1.16f - 0.58f, 0));
                    towerSegments.add(new TowerSegment(1.16f - 0.88f, 1));
                    towerSegments.add(new TowerSegment(1.16f - 1.18f, 2));
                    towerSegments.add(new TowerSegment(1.16f - 1.48f, 3));
                    towerSegments.add(new TowerSegment(1.16f - 1.78f, 2));
                }
            } else if (towerLift == 0) {//schnuffel crash sequence
                speed = 0;
                if (playerY < 0.75f) {
                    playerY += 0.03f;
                } else {
                    if (playerY < 2f) {
                        audio.playSound(audio.SoundId.CRASH.ordinal());
                        if (score > highScores.getHighScore()) {
                            highScores.setHighScore(score);
                            newHighScore = true;
                            audio.playSound(audio.SoundId.NEWHIGHSCORE.ordinal());
                        }
                        AppMain.action.report("score", "score", String.valueOf(score));
                    }
                    playerY = 2f;
                }
            }
        }
    }

    /**
     * The obstacle scrolls with the world and drifts right while at or above y 1.5; past 2 it is
     * recycled to -3.5 with x between -0.4 and -0.2.
     */
    public void handleMuffel() {
        muffelY += speed;
        if (muffelY <= 1.5f) {
            muffelX += 0.001f;
        }

        if (muffelY > 2) {
            muffelY = -3.5f;
            muffelX = (float) utils.getRandomNumberFrom(0, 20) / 100 - 0.4f;
        }

        // A hit within 0.1 stops the climb, cancels any boost and forces falling; the state check
        // keeps one encounter from repeating the effect.
        if (Math.sqrt((playerX - muffelX) * (playerX - muffelX) + (playerY - muffelY) * (playerY - muffelY)) < 0.1f && state != State.FALLING) {
            speed = 0;
            state = State.FALLING;
            boostLeft = 0;
            audio.playSound(audio.SoundId.BLOCK.ordinal());
        }
    }


    /***** main method *****/
    public void main() {
        // Fades run first so alpha is current, and gameplay steps only while the screen is shown
        // with no fade running.
        handleFadeIn();
        handleFadeOut();
        if (fading == true && fadeInFrame <= -1 && fadeOutFrame <= -1) {
            handleSchnuffelFallingAnimation();
            handleSchnuffelBoostAnimation();
            handleSchnuffelFlyAnimation();
            handleCountdown();
            // handleSchnuffel runs before handleCarrots so launch and gravity are applied before a
            // carrot can reset speed this frame.
            handleSchnuffel();
            handleCarrots();
            handleTowerSegments();
            handleClouds();
            handleBoostClouds();
            handleGameOver();
            handleMuffel();
            handleTap();
            handleFadeToNewGame();
        }
    }

    public void handleFadeToNewGame() {
        // newGame() runs at frame 60, when the white overlay is fully opaque, and the counter
        // continues to 120 to fade the overlay away.
        if (restartFrame != -1) {
            restartFrame++;
            if (restartFrame == 60) {
                newGame();
            }
            if (restartFrame == 120) {
                restartFrame = -1;
            }
        }
    }

    /**
     * Starts menu music before fading out so handleFadeOut can crossfade the two tracks while the
     * menu fades in.
     */
    public void back() {
        audio.playMusic(audio.MusicId.MENU.ordinal());
        audio.playSound(audio.SoundId.TAP.ordinal());
        fadeOut();
        AppMain.schnuffelBunnyHop.menuScreen.fadeIn();
    }

    /***** render methods *****/
    public void render() {

        // Draw order is the layering: sky, background clouds, tower, carrots, player, obstacle,
        // foreground clouds, text, then the restart overlay.
        if (fading == true) {

            // The batch tint carries alpha to every sprite drawn below, so the whole scene fades
            // as one.
            AppMain.spriteBatch.setColor(1, 1, 1, alpha);
            renderer.draw(assets.TEXTUREREGION[assets.RegionId.SKY.ordinal()], 0, 0, 1, 1);

            for (Cloud c : clouds) {
                if (c.type >= 4) {
                    renderer.draw(assets.TEXTUREREGION[assets.RegionId.CLOUD_1.ordinal() + c.type], c.posX, c.posY,
                            (float) assets.TEXTUREREGION[assets.RegionId.CLOUD_1.ordinal() + c.type].getRegionWidth() / (float) assets.TEXTUREREGION[assets.RegionId.CLOUD_1.ordinal() + c.type].getRegionHeight() * 0.1f * c.size, 0.1f * c.size);
                }
            }

            // The meadow base and the base drawn after the segments move down with towerLift.
            renderer.draw(assets.TEXTUREREGION[assets.RegionId.TOWER_BASE_MEADOW.ordinal()], 0, 0.58f + towerLift, (float) assets.RegionId.TOWER_BASE_MEADOW.WIDTH / (float) assets.RegionId.TOWER_BASE_MEADOW.HEIGHT * 0.42f, 0.42f);

            // Each segment type picks one of four tower textures with its own x offset and width.
            for (TowerSegment t : towerSegments) {
                if (t.type == 0) {
                    renderer.draw(assets.TEXTUREREGION[assets.RegionId.TOWER1.ordinal()], 0, t.posY, 0.29f, 0.3f);
                } else if (t.type == 1) {
                    renderer.draw(assets.TEXTUREREGION[assets.RegionId.TOWER2.ordinal()], 0.004f, t.posY, 0.291f, 0.3f);
                } else if (t.type == 2) {
                    renderer.draw(assets.TEXTUREREGION[assets.RegionId.TOWER3.ordinal()], 0.002f, t.posY, 0.305f, 0.3f);
                } else if (t.type == 3) {
                    renderer.draw(assets.TEXTUREREGION[assets.RegionId.TOWER4.ordinal()], 0f, t.posY, 0.286f, 0.3f);
                }
            }

            renderer.draw(assets.TEXTUREREGION[assets.RegionId.TOWER_BASE.ordinal()], 0, 0.7f + towerLift, (float) assets.RegionId.TOWER_BASE.WIDTH / (float) assets.RegionId.TOWER_BASE.HEIGHT * 0.25f, 0.25f);

            for (Carrot c : carrots) {
                if (!c.isCollected) {
                    if (c.isSuperCarrot) {
                        renderer.draw(assets.TEXTUREREGION[assets.RegionId.SUPER_CARROT.ordinal()], c.posX, c.posY + 0.03f, 0.09f, 0.09f, c.angle);
                    } else {
                        renderer.draw(assets.TEXTUREREGION[assets.RegionId.CARROT.ordinal()], c.posX, c.posY + 0.03f, 0.06f, 0.06f, c.angle);
                    }
                }
            }
            // The boost cloud is shown only during a super-carrot boost.
            if (state == State.BOOSTING && superBoostActive) {
                renderer.draw(assets.TEXTUREREGION[assets.RegionId.BOOST_CLOUD_1.ordinal() + boostCloudFrame], playerX + 0.007f, playerY + 0.12f, (float) assets.RegionId.BOOST_CLOUD_1.WIDTH / (float) assets.RegionId.BOOST_CLOUD_1.HEIGHT * 0.17f, 0.17f);
            }
            if (state == State.FALLING) {
                renderer.draw(assets.TEXTUREREGION[assets.RegionId.SCHNUFFEL_FALLING_0.ordinal() + fallFrame], playerX, playerY, (float) assets.RegionId.SCHNUFFEL_FALLING_0.WIDTH / (float) assets.RegionId.SCHNUFFEL_FALLING_0.HEIGHT * 0.2f, 0.2f);
            } else if (state == State.BOOSTING) {
                renderer.draw(assets.TEXTUREREGION[assets.RegionId.SCHNUFFEL_BOOST_0.ordinal() + boostFrame], playerX, playerY + 0.05f, (float) assets.RegionId.SCHNUFFEL_BOOST_0.WIDTH / (float) assets.RegionId.SCHNUFFEL_BOOST_0.HEIGHT * 0.15f, 0.15f);
            } else if (state == State.FLYING) {
                renderer.draw(assets.TEXTUREREGION[assets.RegionId.SCHNUFFEL_FLY_0.ordinal() + flyFrame], playerX, playerY - 0.02f, (float) assets.RegionId.SCHNUFFEL_FLY_0.WIDTH / (float) assets.RegionId.SCHNUFFEL_FLY_0.HEIGHT * 0.25f, 0.25f);
            } else if (state == State.STANDING) {
                renderer.draw(assets.TEXTUREREGION[assets.RegionId.SCHNUFFEL_STANDING.ordinal()], playerX, playerY + 0.05f, (float) assets.RegionId.SCHNUFFEL_STANDING.WIDTH / (float) assets.RegionId.SCHNUFFEL_STANDING.HEIGHT * 0.16f, 0.16f);
            }

            // playerY is pinned to exactly 2.0 only at the end of the crash sequence, so the hole
            // appears after the crash.
            if (gameOver && playerY == 2.0f) {
                renderer.draw(assets.TEXTUREREGION[assets.RegionId.HOLE_IN_GRASS.ordinal()], 0, 0.89f, (float) assets.RegionId.HOLE_IN_GRASS.WIDTH / (float) assets.RegionId.HOLE_IN_GRASS.HEIGHT * 0.09f, 0.09f);
            }
            renderer.draw(assets.TEXTUREREGION[assets.RegionId.MUFFEL.ordinal()], muffelX, muffelY, (float) assets.RegionId.MUFFEL.WIDTH / (float) assets.RegionId.MUFFEL.HEIGHT * 0.22f, 0.22f);

            for (Cloud c : clouds) {
                if (c.type <= 3) {
                    renderer.draw(assets.TEXTUREREGION[assets.RegionId.CLOUD_1.ordinal() + c.type], c.posX, c.posY,
                            (float) assets.TEXTUREREGION[assets.RegionId.CLOUD_1.ordinal() + c.type].getRegionWidth() / (float) assets.TEXTUREREGION[assets.RegionId.CLOUD_1.ordinal() + c.type].getRegionHeight() * 0.1f * c.size, 0.1f * c.size);
                }
            }


            // Game-over text appears after 240 frames; taps are accepted from 246.
            if (gameOverCounter > 240) {
                AppMain.spriteBatch.setShader(renderer.shader);
                assets.font.setScale(AppMain.screenHeight * 0.002f);
                assets.font.setColor(0.85490197f, 0.31764707f, 0.5529412f, alpha);
                assets.font.drawMultiLine(AppMain.spriteBatch, utils.getString("text_game_over"), 0, AppMain.screenHeight - AppMain.screenHeight * 0.5f, AppMain.screenWidth, BitmapFont.HAlignment.CENTER);
                AppMain.spriteBatch.setShader(null);
            }

            if (newHighScore) {
                AppMain.spriteBatch.setShader(renderer.shader);
                assets.font.setScale(AppMain.screenHeight * 0.002f);
                assets.font.setColor(0.85490197f, 0.31764707f, 0.5529412f, alpha);
                assets.font.drawMultiLine(AppMain.spriteBatch, utils.getString("new_highscore"), 0, AppMain.screenHeight - AppMain.screenHeight * 0.6f, AppMain.screenWidth, BitmapFont.HAlignment.CENTER);
                AppMain.spriteBatch.setShader(null);
            }

            // Score is drawn right-aligned near the top edge.
            AppMain.spriteBatch.setShader(renderer.shader);
            assets.font.setScale(AppMain.screenHeight * 0.0016f);
            assets.font.setColor(0.85490197f, 0.31764707f, 0.5529412f, alpha);
            assets.font.drawMultiLine(AppMain.spriteBatch, String.valueOf(score), AppMain.screenHeight * 0.01f, AppMain.screenHeight - AppMain.screenHeight * 0.02f, AppMain.screenWidth - AppMain.screenHeight * 0.04f, BitmapFont.HAlignment.RIGHT);
            AppMain.spriteBatch.setShader(null);

            // Overlay alpha rises 0→1 over frames 0 to 60, then falls to 0 by 120; at frame 90 it
            // is 1 - 30/60 = 0.5.
            if (restartFrame >= 0) {//fade out when restart
                float alphaFade;
                if (restartFrame <= 60) {
                    alphaFade = (float) restartFrame / 60f;
                } else {
                    alphaFade = 1f - ((float) (restartFrame - 60)) / 60f;
                }
                AppMain.spriteBatch.setColor(1, 1, 1, alphaFade);
                renderer.draw(assets.TEXTUREREGION[assets.RegionId.WHITE_GAME.ordinal()], 0, 0, 1, 1);
            }

            //reset color
            AppMain.spriteBatch.setColor(1, 1, 1, 1);
        }
    }

    /**
     * Chooses the player sprite and whether gravity and boosting apply.
     */
    enum State {
        STANDING, FLYING, FALLING, BOOSTING
    }

    /**
     * Scrolling pickup; isCollected hides it until it is recycled.
     */
    class Carrot {
        float posX;
        float posY;

        boolean isSuperCarrot;
        boolean isCollected;

        float sinAngle;
        float angle;

        Carrot(float posX, float posY, boolean isSuperCarrot) {
            this.posX = posX;
            this.posY = posY;
            this.isSuperCarrot = isSuperCarrot;
            this.isCollected = false;
            // A random starting phase keeps carrots from rocking in step.
            sinAngle = utils.getRandomNumberFrom(0, 359);
            angle = (float) (Math.sin(sinAngle * Math.PI / 180) * 30) + 15f;
        }
    }

    /**
     * One tower piece; type selects its texture in render().
     */
    class TowerSegment {
        float posY;
        int type;

        TowerSegment(float posY, int type) {
            this.posY = posY;
            this.type = type;
        }
    }

    /**
     * Scenery cloud; type offsets the CLOUD_1 texture index, and types up to 3 are in front with
     * faster scrolling.
     */
    class Cloud {
        float posX;
        float posY;

        int type;

        float size;

        Cloud(float posX, float posY, int type, float size) {
            this.posX = posX;
            this.posY = posY;
            this.type = type;
            this.size = size;
        }
    }
}
