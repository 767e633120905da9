/*
 * Read-only, Serializable record of one suggestion and its handling: enterprise, member name,
 * suggestContent, picture path, reply text and the isCast, isDid, isPass and isReply flags. The
 * flags are strings, not booleans, so callers compare their text and must allow for null when a
 * key is absent.
 */
package com.zalnonor.security.http.bean;

import java.io.Serializable;

public class RationalizeBean implements Serializable {

    private String addTime;
    private String entName;
    private String id;
    private String isCast;
    private String isDid;
    private String isPass;
    private String isReply;
    private String memberName;
    private String picPath;
    private String replyContent;
    private String suggestContent;

    public String getAddTime() {
        return addTime;
    }

    public String getEntName() {
        return entName;
    }

    public String getId() {
        return id;
    }

    public String getIsCast() {
        return isCast;
    }

    public String getIsDid() {
        return isDid;
    }

    public String getIsPass() {
        return isPass;
    }

    public String getIsReply() {
        return isReply;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getSuggestContent() {
        return suggestContent;
    }
}
