/*
 * Text helpers: relative times in English or Chinese, chosen by the default locale; UTF-8 URL
 * encoding; and byte sizes in KB, MB or GB with two decimals.
 */
package com.welnotra.truth.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Locale;

public final class FormatUtils {
	
	/**
	 * Both unit tables use the same index order, from seconds to years, and formatTimeAgo's
	 * branches pass those indexes to pickUnit.
	 */
	private static String[] enUnits = new String[] {
		" seconds ago",
		" minutes ago",
		" hours ago", 
		" days ago", 
		" months ago", 
		" years ago"
	};
	
	private static String[] zhUnits = new String[] {
		"秒前",
		"分钟前",
		"小时前", 
		"天前", 
		"月前", 
		"年前"
	};
	
	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}
	
	/**
	 * timestamp is in seconds since the epoch, and each branch counts whole units by integer
	 * division. A delta of 7200 gives 2 hours; 40 days gives 1 month, because months are counted
	 * as 30 days.
	 */
	public static String formatTimeAgo(long timestamp) {
		long currentTs = System.currentTimeMillis() / 1000;
		long delta = currentTs - timestamp;
		String lang = Locale.getDefault().getLanguage();
		if (delta < 60) 
			return delta + pickUnit(lang, 0);
		
		if (delta < 3600)
			return (delta / 60) + pickUnit(lang, 1);
		
		if (delta < 86400)
			return (delta / 3600) + pickUnit(lang, 2);
		
		// Up to 31 whole days are shown in days; from 32 days the result switches to months.
		if (delta / 86400 <= 31)
			return (delta / 86400) + pickUnit(lang, 3);
		
		if (delta / 86400 <= 365)
			return (delta / 86400 / 30) + pickUnit(lang, 4);
		
		return (delta / 86400 / 365) + pickUnit(lang, 5);
	}
	 
	public static String urlEncode(String str) {
		try {
			// If encoding fails, the input is returned unencoded, but Java always supports UTF-8.
			str = URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return str;
	}

	private static String pickUnit(String lang, int unitIdx) {
		// Any language code containing zh selects the Chinese table; every other language gets the
		// English one.
		if (lang.toLowerCase().contains("zh")) {
			return zhUnits[unitIdx];
		} else {
			return enUnits[unitIdx];
		}
	}
	
	public static String formatSize(long size) {
		StringBuilder ret = new StringBuilder();
		if (size < 0)
			return "unknown";
		
		// Each step divides by 1024: 1536 bytes gives 1.50KB and 3145728 gives 3.00MB, while sizes
		// below 1024 keep no unit, so 512 gives 512.00. The decimal separator follows the default
		// locale.
		float unitSize = size;
		String unit = null;
		if (size >= 1024) {
			unit = "KB";
			unitSize = size / 1024f;
			
			if (unitSize >= 1024) {
				unit = "MB";
				unitSize /= 1024;
			}
			
			if (unitSize >= 1024) {
				unit = "GB";
				unitSize /= 1024;
			}
		}
		
		DecimalFormat format = new DecimalFormat("#0.00");
		ret.append(format.format(unitSize));
		if (unit != null)
			ret.append(unit);
		
		return ret.toString();
		
	}
}
