/*
 * Value holder for one banner entry, filled through setters.
 */
package com.evdatix.zhufensuper.bean;

public class Banner {

	private String imgUrl; // 图片地址
	private String linkUrl; // 链接地址
	private String title; // 标题

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
