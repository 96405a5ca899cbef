/*
 * Publisher data attached to a Product. All four fields are set once in the constructor, and only
 * the nickname has a getter, which ProductAdapter uses for the publisher line.
 */
package com.evdatix.zhufensuper.bean;

public class User {

	private String id; // 用户id
	private String nickName; // 昵称
	private String headImageUrl; // 头像地址
	private String qrCodeImageUrl; // 二维码地址

	public User(String id, String nickName, String headImageUrl,
			String qrCodeImageUrl) {
		this.id = id;
		this.nickName = nickName;
		this.headImageUrl = headImageUrl;
		this.qrCodeImageUrl = qrCodeImageUrl;
	}

	public String getNickName() {
		return nickName;
	}
}
