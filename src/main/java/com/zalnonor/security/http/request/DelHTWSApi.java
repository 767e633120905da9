/*
 * Deletes one of the user's messages by id; type travels with it as a second string parameter, and
 * both are set through chained setters.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 删除用户的膺消息
 */
public class DelHTWSApi  implements IRequestApi {
    @Override
    public String getApi() {
        return "delHTWS";
    }

    private String id ;
    public DelHTWSApi setId(String id){
        this.id = id ;
        return DelHTWSApi.this ;
    }
    private String type ;
    public DelHTWSApi setType(String type){
        this.type = type ;
        return DelHTWSApi.this ;
    }
}
