/*
 * Favourite request carrying an item id, a delete flag and an item type, all strings set through
 * chained setters.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 收藏（任务、台账、随手拍、安全考试）/取消收藏
 */
public class CollectApi implements IRequestApi {
    @Override
    public String getApi() {
        return "collect";
    }

    private String infoId ;
    /**
     * The argument is named id but fills infoId, so the parameter goes out under the name infoId.
     */
    public CollectApi setInfoId(String id){
        this.infoId = id;
        return CollectApi.this ;
    }
    private String isDel ;
    public CollectApi setIsDel(String isDel){
        this.isDel = isDel;
        return CollectApi.this ;
    }
    private String type ;
    public CollectApi setType(String type){
        this.type = type;
        return CollectApi.this ;
    }
}
