/*
 * Read-only record of one reported hidden danger and its handling: member id and name, enterprise,
 * org, danger content, picture path, type, reply text and a set of is* status flags. All sixteen
 * fields are strings with getters only, so Gson fills them by matching JSON keys to field names,
 * and renaming a field leaves it null. The class is Serializable, so a whole row can be put into
 * an Intent or Bundle.
 */
package com.zalnonor.security.http.bean;

import java.io.Serializable;

public class HiddenTreatBean implements Serializable {

    private String addTime;
    private String dangerContent;
    private String entName;
    private String id;
    /**
     * The is* flags are text, so callers compare string values, and an absent key gives null
     * rather than false.
     */
    private String isCast;
    private String isDid;
    private String isEntReward;
    private String isGroupReward;
    private String isPass;
    private String isReply;
    private String memberId;
    private String memberName;
    private String org;
    private String picPath;
    private String replyContent;
    private String type;

    public String getAddTime() {
        return addTime;
    }

    public String getDangerContent() {
        return dangerContent;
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

    public String getIsEntReward() {
        return isEntReward;
    }

    public String getIsGroupReward() {
        return isGroupReward;
    }

    public String getIsPass() {
        return isPass;
    }

    public String getIsReply() {
        return isReply;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getOrg() {
        return org;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getType() {
        return type;
    }
}
