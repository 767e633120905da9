/*
 * One collected item: infoId and title, both strings set only by Gson field matching.
 */
package com.zalnonor.security.http.response;

/**
 * desc : 我的收藏列表
 */
public class MineCollectListBean {

    private String infoId;
    private String title;

    public String getInfoId() {
        return infoId;
    }

    public String getTitle() {
        return title;
    }
}
