package com.zalnonor.security.http.response;

/**
 * @    desc : 错题本
 */
public class WrongQuestionBookBean {

}
