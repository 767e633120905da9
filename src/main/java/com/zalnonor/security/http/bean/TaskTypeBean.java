package com.zalnonor.security.http.bean;

public class TaskTypeBean {

}
