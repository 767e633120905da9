/*
 * Serializable record of one risk report: member, status, content, level and type each as a code
 * and a name, reply, reward, picture path and add time.
 */
package com.zalnonor.security.http.response;

import java.io.Serializable;

/**
 * desc : 风险上报列表 (整行放入 Intent)
 */
public class RiskListBean implements Serializable {

    private String id;
    private String memberName;
    private String status;
    private String content;
    /**
     * level and levelName, like type and typeName, are separate fields; nothing here looks up a
     * name from its code, so each pair is only as consistent as the JSON.
     */
    private String level;
    private String levelName;
    private String type;
    private String typeName;
    private String replyContent;
    private String reward;
    private String picPath;
    private String addTime;

    public String getId() {
        return id;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReward() {
        return reward;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getAddTime() {
        return addTime;
    }
}
