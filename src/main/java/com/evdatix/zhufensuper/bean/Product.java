/*
 * Mutable value object for one product listing. The screens that parse server JSON fill it field
 * by field, and ProductAdapter reads it back for each row.
 */
package com.evdatix.zhufensuper.bean;

import java.util.List;

public class Product {

	private String id; // 产品id
	private String title; // 标题
	private String description; // 描述
	private String content; // 内容
	/**
	 * Kept as display text. ProductShowActivity2 has already replaced the T of the server format
	 * with a space.
	 */
	private String date; // 发布时间
	/**
	 * ProductShowActivity2 sets this from the server's ClickNum field.
	 */
	private int lookNum; // 浏览次数
	/**
	 * ProductShowActivity2 leaves this null. It is read only by adapters created with showUser
	 * true.
	 */
	private User user; // 发布者
	private Industry industry; // 所属行业
	private List<String> imgList; // 图片地址

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getLookNum() {
		return lookNum;
	}

	public void setLookNum(int lookNum) {
		this.lookNum = lookNum;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public Industry getIndustry() {
		return industry;
	}

	public void setIndustry(Industry industry) {
		this.industry = industry;
	}

	public void setImgList(List<String> imgList) {
		this.imgList = imgList;
	}
}
