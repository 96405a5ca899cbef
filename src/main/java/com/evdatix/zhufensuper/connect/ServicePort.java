/*
 * Endpoint addresses of the backend, all built from one host when the class loads.
 */
package com.evdatix.zhufensuper.connect;

public class ServicePort {

	/**
	 * The system property is read once, at class initialisation. It must therefore be set before
	 * any constant here is first used; changing it later has no effect.
	 */
	public static final String HOST = System.getProperty("service.host", "http://app.example"); // 可由系统属性指向其它主机
	public static final String VERSION_STATE = HOST + "/Version"; // 版本信息
	public static final String LOGIN = HOST + "/Login"; // 登录
	public static final String GET_HUDONG_HEADER_INFO = HOST + "/Banner"; // 头部Banner
	/**
	 * Ends with '?' so that callers can append query parameters directly.
	 */
	public static final String GET_PRODUCTS_FOR_TEMP = HOST + "/Products?"; // 按时间获取产品
	public static final String ISSUE_PRODUCT = HOST + "/Issue"; // 发布产品
}
