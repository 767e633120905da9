/*
 * Carries eight string fields, each with a plain getter and setter, so a caller fills it field by
 * field and reads it back later. Nothing is checked or converted, and a field that was never set
 * reads as null.
 */
package com.zalnonor.security.bean;

public class CommonClassBean {

    private String areaId;
    private String departMentId;
    private String flag;
    /**
     * ids is one string, not a list; the class never splits or joins it, so holding several ids
     * depends on whatever format the caller writes into it.
     */
    private String ids;
    private String searchResult;
    private String subData;
    private String typeId;
    private String values;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getDepartMentId() {
        return departMentId;
    }

    public void setDepartMentId(String departMentId) {
        this.departMentId = departMentId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getSearchResult() {
        return searchResult;
    }

    public void setSearchResult(String searchResult) {
        this.searchResult = searchResult;
    }

    public String getSubData() {
        return subData;
    }

    public void setSubData(String subData) {
        this.subData = subData;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }
}
