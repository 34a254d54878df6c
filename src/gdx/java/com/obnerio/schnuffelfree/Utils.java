/*
 * Static helpers for inclusive random integers, angle folding, clock and date readings from the
 * default Calendar, and text lookup. The lookup picks a string table from
 * SCHNU31bde4257f218ced.language, and getLocaleString derives the same language codes from the
 * device locale.
 */
package com.obnerio.schnuffelfree;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public abstract class Utils {
	/**
	 * The bound max + 1 - min makes both ends inclusive: min 3 and max 5 give nextInt(3) plus 3,
	 * so 3 to 5. If max is below min, nextInt throws.
	 */
	public static final int getRandomNumberFrom(final int min, final int max) {
		final Random r = new Random();
		final int randomNumber = r.nextInt(max + 1 - min) + min;
		return randomNumber;
	}

	/**
	 * Keeps the sign and strips whole turns: -725 gives -5 and 720 gives 0, so results lie
	 * strictly between -360 and 360.
	 */
	public static final float normalizeAngle(float angle) {
		if (angle < 0) {
			while (angle <= -360) {
				angle += 360;
			}
		} else if (angle > 0) {
			while (angle >= 360) {
				angle -= 360;
			}
		}
		return angle;
	}

	/**
	 * Maps into [0, 360): -30 gives 330 and 370 gives 10.
	 */
	public static final float wrapAngle(float angle) {
		if (angle < 0) {
			while (angle < 0) {
				angle += 360;
			}
		} else if (angle >= 360) {
			while (angle >= 360) {
				angle -= 360;
			}
		}
		return angle;
	}

	public static final int getMinutes() {
		return Calendar.getInstance().get(Calendar.MINUTE);
	}

	public static final int getHours() {
		// Calendar.HOUR is the 12-hour field, so this returns 0 to 11.
		return Calendar.getInstance().get(Calendar.HOUR);
	}

	public static final String getDateNow() {
		String day = String.format("%02d", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
		// Calendar.MONTH counts from 0, hence the +1.
		String month = String.format("%02d", Calendar.getInstance().get(Calendar.MONTH) + 1);
		String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		
		// Month and day are padded to two digits, so each date gives its own yyyyMMdd string.
		return year+month+day;
	}
	
	public static final long getTimeNow() {
		long lDateTime = new Date().getTime();
		return lDateTime;
	}
	
	public static final String getString(String id) {
		return getString(id, false);
	}

	public static final String getString(String id, boolean reloadLanguageState) {
		if (reloadLanguageState) {
		    SCHNU31bde4257f218ced.SCHNU31bde42524f218ced();
		}
		
		// Language codes are compared case-insensitively, and any other code falls back to
		// StringsEn.
		if (SCHNU31bde4257f218ced.language.equalsIgnoreCase("de")) {
			return StringsDe.get(id);
		} else if (SCHNU31bde4257f218ced.language.equalsIgnoreCase("it")) {
			return SCHNU31bde4256f218ced.get(id);
		} else if (SCHNU31bde4257f218ced.language.equalsIgnoreCase("fr")) {
			return SCHNU31bde4255f218ced.get(id);
		} else if (SCHNU31bde4257f218ced.language.equalsIgnoreCase("es")) {
			return SpanishStrings.get(id);
		}
		
		return StringsEn.get(id);
	}
	
	public static final String getLocaleString() {
		// Locale.toString gives forms like de_AT, so the prefix test matches any region.
		String locale = Locale.getDefault().toString();

		if (locale.startsWith("de")) {
			return "de";
		}
		if (locale.startsWith("fr")) {
			return "fr";
		}
		if (locale.startsWith("it")) {
			return "it";
		}
		if (locale.startsWith("es")) {
			return "es";
		}
		return "en";
	}
	
	public static final boolean isEven(int number) {
		return ((number % 2) == 0);
	}
}
