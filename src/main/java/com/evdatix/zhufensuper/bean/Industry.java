/*
 * Value holder for an industry's id and display name. ProductAdapter reads the name for each row.
 */
package com.evdatix.zhufensuper.bean;

public class Industry {

	private String iuty_Id; // 行业id
	private String iuty_Name; // 行业名称

	public void setIuty_Id(String iuty_Id) {
		this.iuty_Id = iuty_Id;
	}

	public String getIuty_Name() {
		return iuty_Name;
	}

	public void setIuty_Name(String iuty_Name) {
		this.iuty_Name = iuty_Name;
	}
}
