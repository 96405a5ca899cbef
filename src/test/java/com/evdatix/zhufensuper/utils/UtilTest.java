/*
 * Plain JUnit checks of version comparison and photo-list splitting, which need no Android
 * runtime.
 */
package com.evdatix.zhufensuper.utils;

import static org.junit.Assert.*;

import org.junit.Test;

public class UtilTest {

	@Test
	public void versionsCompareByNumberPartByPart() {
		// Parts compare as numbers, not as text: 10 beats 9 even though "10" sorts before "9".
		assertTrue(Util.isNewer(Util.toNumbers("1.10.0"), Util.toNumbers("1.9.0")));
		// The shorter version is padded with zeros, so it equals the longer one and is not newer.
		assertFalse(Util.isNewer(Util.toNumbers("1.0"), Util.toNumbers("1.0.0")));
	}

	@Test
	public void photoListSplitsOnCommas() {
		assertEquals(2, StringUtil.getListString(StringUtil.getPhoto("a.jpg,b.jpg")).size());
		// An empty string gives an empty list, not a list with one empty element.
		assertEquals(0, StringUtil.getListString(StringUtil.getPhoto("")).size());
	}
}
