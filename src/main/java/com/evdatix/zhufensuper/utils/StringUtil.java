/*
 * Turns a comma-separated photo string into an array, and copies an array into a growable list.
 */
package com.evdatix.zhufensuper.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringUtil {

	public static String[] getPhoto(String photos) { // 拆分逗号分隔的图片地址
		// A blank string gives no entries, whereas split alone would return one empty element.
		if (photos.trim().equals("")) {
			return new String[0];
		}
		return photos.split(",");
	}

	public static List<String> getListString(String[] array) {
		// The copy into an ArrayList is needed because Arrays.asList is fixed-size and does not
		// allow adding items.
		return new ArrayList<String>(Arrays.asList(array));
	}
}
