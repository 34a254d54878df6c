/*
 * Tracks up to two touch pointers, indices 0 and 1, by polling Gdx.input once per update call and
 * storing each pointer's state in parallel static arrays. update must run once per frame before
 * any query method, because the hit tests only read the arrays it fills and justReleased stays
 * true for a single call. The hit tests measure rectangles in units of AppMain.screenHeight and
 * anchor them to the screen centre, the right edge or the left edge. They compare a touch's start
 * point, current point or release point against that box, with y growing downward as in libGDX
 * touch coordinates.
 */
package com.obnerio.schnuffelfree;

import com.badlogic.gdx.Gdx;

public abstract class TouchInput {

	/**
	 * Each array is indexed by pointer number, and only indices 0 and 1 are ever written.
	 */
	public static boolean[] isTouched = new boolean[2];
	public static int[] touchX = new int[2];
	public static int[] touchY = new int[2];
	/**
	 * Start point of the current or last touch; it is not cleared on release, so the Unchecked
	 * tests still see it afterwards.
	 */
	public static int[] touchedX = new int[2];
	public static int[] touchedY = new int[2];
	public static int[] releasedX = new int[2];
	public static int[] releasedY = new int[2];
	/**
	 * Per-call movement, lagging one call behind, because it is taken from positions read on
	 * earlier calls.
	 */
	public static int[] diffX = new int[2];
	public static int[] diffY = new int[2];
	/**
	 * Position from the previous call, used only to derive diffX and diffY.
	 */
	private static int[] tempX = new int[2];
	private static int[] tempY = new int[2];
	public static boolean[] justReleased = new boolean[2];
	/**
	 * Calls held since the touch began, 0 on the first call because the reset below follows the
	 * increment.
	 */
	public static int[] touchDuration = new int[2];

	public static final void update() {
		for (int i = 0; i <= 1; i++) {
			if (Gdx.input.isTouched(i)) {
				touchDuration[i]++;
				justReleased[i] = false;

				// This runs before touchX is overwritten, so diff is the previous call's movement.
				// With tempX 90 and touchX 100, diffX becomes 10 and tempX becomes 100. A new
				// reading of 115 only shows up as diffX 15 on the next call.
				diffX[i] = touchX[i] - tempX[i];
				diffY[i] = touchY[i] - tempY[i];

				tempX[i] = touchX[i];
				tempY[i] = touchY[i];

				touchX[i] = Gdx.input.getX(i);
				touchY[i] = Gdx.input.getY(i);

				// On the first call of a new touch, the start point is recorded and tempX is
				// seeded with it, so the next delta measures from where the finger landed.
				if (!TouchInput.isTouched[i]) {
					touchDuration[i] = 0;
					touchedX[i] = touchX[i];
					touchedY[i] = touchY[i];
					tempX[i] = touchX[i];
					tempY[i] = touchY[i];
				}
				
				isTouched[i] = true;
			} else if (isTouched[i]) {
				justReleased[i] = true;
				isTouched[i] = false;
				releasedX[i] = touchX[i];
				releasedY[i] = touchY[i];
			} else {
				justReleased[i] = false;
				// let the drag delta decay towards zero after release
				if (diffX[i] > 0) {
					diffX[i] -= 1;
				} else if (diffX[i] < 0) {
					diffX[i] += 1;
				}
				if (diffY[i] > 0) {
					diffY[i] -= 1;
				} else if (diffY[i] < 0) {
					diffY[i] += 1;
				}
			}
		}
	}
	
	/**
	 * Tests pointer 0's start point while it is held. The box is centred at screenCenterX +
	 * screenHeight·pX and is screenHeight·pWidth wide, with y between screenHeight·pY and
	 * screenHeight·(pY+pHeight), all bounds strict. With height 800, centre 640, pX 0, pWidth 0.5,
	 * pY 0.25 and pHeight 0.1, x must lie in 440–840 and y in 200–280.
	 */
	public static final boolean isTouchedCenteredRect(final float pX, final float pY, final float pWidth, final float pHeight) {
		return isTouched[0]
			&& (touchedX[0] > AppMain.screenCenterX + AppMain.screenHeight * pX - (AppMain.screenHeight * pWidth / 2))
			&& (touchedX[0] < AppMain.screenCenterX + AppMain.screenHeight * pX + (AppMain.screenHeight * pWidth / 2))
			&& (touchedY[0] > AppMain.screenHeight * pY)
			&& (touchedY[0] < AppMain.screenHeight * (pY + pHeight));
	}

	/**
	 * Same centred test, applied to pointer 1's start point.
	 */
	public static final boolean isTouchedCenteredRectSecond(final float pX, final float pY, final float pWidth, final float pHeight) {
		return isTouched[1]
			&& (touchedX[1] > AppMain.screenCenterX + AppMain.screenHeight * pX - (AppMain.screenHeight * pWidth / 2))
			&& (touchedX[1] < AppMain.screenCenterX + AppMain.screenHeight * pX + (AppMain.screenHeight * pWidth / 2))
			&& (touchedY[1] > AppMain.screenHeight * pY)
			&& (touchedY[1] < AppMain.screenHeight * (pY + pHeight));
	}

	/**
	 * Uses the current position, so the result follows a drag into and out of the box.
	 */
	public static final boolean isTouchingCenteredRect(final float pX, final float pY, final float pWidth, final float pHeight) {
		return isTouched[0]
			&& (touchX[0] > AppMain.screenCenterX + AppMain.screenHeight * pX - (AppMain.screenHeight * pWidth / 2))
			&& (touchX[0] < AppMain.screenCenterX + AppMain.screenHeight * pX + (AppMain.screenHeight * pWidth / 2))
			&& (touchY[0] > AppMain.screenHeight * pY)
			&& (touchY[0] < AppMain.screenHeight * (pY + pHeight));
	}

	/**
	 * True only on the one call after pointer 0 lifts, and only if the release point lies inside
	 * the box.
	 */
	public static final boolean isReleasedCenteredRect(final float pX, final float pY, final float pWidth, final float pHeight) {
		return justReleased[0]
			&& (releasedX[0] > AppMain.screenCenterX + AppMain.screenHeight * pX - (AppMain.screenHeight * pWidth / 2))
			&& (releasedX[0] < AppMain.screenCenterX + AppMain.screenHeight * pX + (AppMain.screenHeight * pWidth / 2))
			&& (releasedY[0] > AppMain.screenHeight * pY)
			&& (releasedY[0] < AppMain.screenHeight * (pY + pHeight));
	}

	/**
	 * The right edge sits at screenWidth + screenHeight·pX and the box extends screenHeight·pWidth
	 * leftward. With width 1280, height 800, pX -0.05 and pWidth 0.2, x must lie between 1080 and
	 * 1240.
	 */
	public static final boolean isReleasedRightRect(final float pX, final float pY, final float pWidth, final float pHeight) {
		return justReleased[0]
			&& (releasedX[0] > AppMain.screenWidth + AppMain.screenHeight * pX - (AppMain.screenHeight * pWidth))
			&& (releasedX[0] < AppMain.screenWidth + AppMain.screenHeight * pX)
			&& (releasedY[0] > AppMain.screenHeight * pY)
			&& (releasedY[0] < AppMain.screenHeight * (pY + pHeight));
	}

	/**
	 * Tests pointer 0's current position against the right-anchored box.
	 */
	public static final boolean isTouchingRightRect(final float pX, final float pY, final float pWidth, final float pHeight) {
		return isTouched[0]
			&& (touchX[0] > AppMain.screenWidth + AppMain.screenHeight * pX - (AppMain.screenHeight * pWidth))
			&& (touchX[0] < AppMain.screenWidth + AppMain.screenHeight * pX)
			&& (touchY[0] > AppMain.screenHeight * pY)
			&& (touchY[0] < AppMain.screenHeight * (pY + pHeight));
	}
	
	/**
	 * Tests the start point of a held pointer 0 against the right-anchored box.
	 */
	public static final boolean isTouchedRightRect(final float pX, final float pY, final float pWidth, final float pHeight) {
		return isTouched[0]
			&& (touchedX[0] > AppMain.screenWidth + AppMain.screenHeight * pX - (AppMain.screenHeight * pWidth))
			&& (touchedX[0] < AppMain.screenWidth + AppMain.screenHeight * pX)
			&& (touchedY[0] > AppMain.screenHeight * pY)
			&& (touchedY[0] < AppMain.screenHeight * (pY + pHeight));
	}

	/**
	 * Skips the isTouched flag, so after release it keeps answering for the last touch's start
	 * point.
	 */
	public static final boolean isTouchedRightRectUnchecked(final float pX, final float pY, final float pWidth, final float pHeight) {
		return (touchedX[0] > AppMain.screenWidth + AppMain.screenHeight * pX - (AppMain.screenHeight * pWidth))
			&& (touchedX[0] < AppMain.screenWidth + AppMain.screenHeight * pX)
			&& (touchedY[0] > AppMain.screenHeight * pY)
			&& (touchedY[0] < AppMain.screenHeight * (pY + pHeight));
	}

	/**
	 * Centred box test on the start point, without the isTouched check.
	 */
	public static final boolean isTouchedCenteredRectUnchecked(final float pX, final float pY, final float pWidth, final float pHeight) {
		return (touchedX[0] > AppMain.screenCenterX + AppMain.screenHeight * pX - (AppMain.screenHeight * pWidth / 2))
			&& (touchedX[0] < AppMain.screenCenterX + AppMain.screenHeight * pX + (AppMain.screenHeight * pWidth / 2))
			&& (touchedY[0] > AppMain.screenHeight * pY)
			&& (touchedY[0] < AppMain.screenHeight * (pY + pHeight));
	}
	
	/**
	 * The left edge sits at screenHeight·pX and the right edge lies screenHeight·pWidth further
	 * right.
	 */
	public static final boolean isReleasedLeftRect(final float pX, final float pY, final float pWidth, final float pHeight) {
		return justReleased[0]
			&& (releasedX[0] > AppMain.screenHeight * pX)
			&& (releasedX[0] < AppMain.screenHeight * pX + (AppMain.screenHeight * pWidth))
			&& (releasedY[0] > AppMain.screenHeight * pY)
			&& (releasedY[0] < AppMain.screenHeight * (pY + pHeight));
	}
	
	/**
	 * Left-anchored test on the start point, with no isTouched check.
	 */
	public static final boolean isTouchedLeftRectUnchecked(final float pX, final float pY, final float pWidth, final float pHeight) {
		return (touchedX[0] > AppMain.screenHeight * pX)
			&& (touchedX[0] < AppMain.screenHeight * pX + (AppMain.screenHeight * pWidth))
			&& (touchedY[0] > AppMain.screenHeight * pY)
			&& (touchedY[0] < AppMain.screenHeight * (pY + pHeight));
	}
	
}
