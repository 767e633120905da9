/*
 * Builds a photo hazard report from seven string fields filled by chained setters; the library
 * sends each field under its own name, so field names must match the server's parameter names.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 随手拍上报
 */
public class DangerReportApi implements IRequestApi {
    @Override
    public String getApi() {
        return "reportDanger";
    }

    private String manage ;//责任部门人
    public DangerReportApi setManage(String manage) {
        this.manage = manage;
        return DangerReportApi.this;
    }
    private String dangerContent;//事件描述
    public DangerReportApi setDangerContent(String dangerContent) {
        this.dangerContent = dangerContent;
        return DangerReportApi.this;
    }
    private String picPath;//图片
    /**
     * The picture is a single string, so whatever identifies the image must already be text before
     * the request is built.
     */
    public DangerReportApi setPicPath(String picPath) {
        this.picPath = picPath;
        return DangerReportApi.this;
    }
    private String place;//地点
    public DangerReportApi setPlace(String place) {
        this.place = place;
        return DangerReportApi.this;
    }
    private String secondType;//事件二级类型
    /**
     * secondType and type are free strings; nothing here checks that the second-level type belongs
     * to the chosen report type.
     */
    public DangerReportApi setSecondType(String secondType) {
        this.secondType = secondType;
        return DangerReportApi.this;
    }
    private String type;//上报类型
    public DangerReportApi setType(String type) {
        this.type = type;
        return DangerReportApi.this;
    }
    private String level;//级别
    public DangerReportApi setLevel(String level) {
        this.level = level;
        return DangerReportApi.this;
    }
}
