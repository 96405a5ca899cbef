package com.evdatix.zhufensuper.utils;

import static org.junit.Assert.*;

import org.junit.Test;

public class UtilTest {

	@Test
	public void versionsCompareByNumberPartByPart() {
		assertTrue(Util.aVb(Util.chartStr("1.10.0"), Util.chartStr("1.9.0")));
		assertFalse(Util.aVb(Util.chartStr("1.0"), Util.chartStr("1.0.0")));
	}

	@Test
	public void photoListSplitsOnCommas() {
		assertEquals(2, StringUtil.getListString(StringUtil.getPhoto("a.jpg,b.jpg")).size());
		assertEquals(0, StringUtil.getListString(StringUtil.getPhoto("")).size());
	}
}
