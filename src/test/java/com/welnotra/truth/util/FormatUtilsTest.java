/*
 * Checks the exact strings that FormatUtils gives for time-ago values and for sizes, with the
 * time-ago ones checked under two default locales. The default locale is saved as each test
 * instance is built and put back after each test, so the locale changes don't leak into other
 * tests.
 */
package com.welnotra.truth.util;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormatUtilsTest {
	private final Locale saved = Locale.getDefault();

	@After
	public void tearDown() {
		Locale.setDefault(saved);
	}

	/** Time ago: each unit from its lower bound, days up to 31, months of 30 days up to 365, in English and Chinese. */
	@Test
	public void timeAgoPicksUnitAndLanguage() {
		long day = 86400;
		// Each row holds the seconds ago, the expected number and an index into a units row; for
		// example {32 * day, 1, 4} expects "1 months ago" in English and {365 * day, 12, 4}
		// expects 12 months.
		long[][] cases = {{30, 30, 0}, {60, 1, 1}, {3600, 1, 2}, {day, 1, 3}, {31 * day, 31, 3}, {32 * day, 1, 4}, {365 * day, 12, 4}, {366 * day, 1, 5}};
		String[][] units = {{" seconds ago", " minutes ago", " hours ago", " days ago", " months ago", " years ago"}, {"秒前", "分钟前", "小时前", "天前", "月前", "年前"}};
		Locale[] locales = {Locale.ENGLISH, Locale.SIMPLIFIED_CHINESE};
		for (int l = 0; l < 2; l++) {
			Locale.setDefault(locales[l]);
			for (long[] c : cases) {
				// Repeat a call that a second boundary crossed, so it saw the same second as its expectation.
				long before, after;
				String got;
				do {
					before = System.currentTimeMillis() / 1000;
					// The argument is a Unix time in seconds, c[0] seconds before now.
					got = FormatUtils.formatTimeAgo(before - c[0]);
					after = System.currentTimeMillis() / 1000;
				} while (before != after);
				assertEquals(c[1] + units[l][(int) c[2]], got);
			}
		}
	}

	/** Sizes: negative is unknown, bytes below 1024 have no unit, then KB, MB and GB from their bounds. */
	@Test
	public void formatSizePicksUnit() {
		assertEquals("unknown", FormatUtils.formatSize(-1));
		assertEquals("1023.00", FormatUtils.formatSize(1023));
		assertEquals("1.00KB", FormatUtils.formatSize(1024));
		// 1 << 20 and 1 << 30 are exactly the MB and GB lower bounds.
		assertEquals("1.00MB", FormatUtils.formatSize(1 << 20));
		assertEquals("1.00GB", FormatUtils.formatSize(1 << 30));
	}
}
