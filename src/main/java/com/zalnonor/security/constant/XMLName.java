/*
 * Defines fixed String constants for user, session and remembered-login names; as public static
 * final Strings they are compile-time constants, so their text is inlined into any class that
 * references them.
 */
package com.zalnonor.security.constant;

public class XMLName {
	// 用户信息
	public static final String NAME_USER_INFO = "userinfo";
	public static final String NAME_USER_COMPANYID = "companyid";
	public static final String NAME_USER_MEMBERID = "memberid";
	public static final String sessionId = "sessionId";
	public static final String ISPrivacy="isPrivacy";

	// 用户保存登录账号密码，所属企业使用，身份，账号，密码
	public static final String USER_REMEMBER_ENTID = "entId";
	public static final String USER_REMEMBER_WORCK_TYPE = "workType";
	public static final String USER_REMEMBER_DEPARTMENT = "departName";
	public static final String USER_REMEMBER_ACCOUNT = "account";
	public static final String USER_REMEMBER_PASSWORD = "password";

}
