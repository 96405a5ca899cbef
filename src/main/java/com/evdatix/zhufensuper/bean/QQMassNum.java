/*
 * Immutable pair of group name and group number. It is Serializable so that a list of them can
 * travel in an Intent extra, which MineActivity2 reads from "qqnums".
 */
package com.evdatix.zhufensuper.bean;

import java.io.Serializable;

public class QQMassNum implements Serializable {

	private String name; // 群名称
	private String num; // 群号

	public QQMassNum(String name, String num) {
		this.name = name;
		this.num = num;
	}

	public String getName() {
		return name;
	}

	public String getNum() {
		return num;
	}
}
