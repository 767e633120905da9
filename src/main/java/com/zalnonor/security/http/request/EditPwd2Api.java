/*
 * Changes the password by sending the old, new and confirmation passwords as three string
 * parameters.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 修改密码，第2版
 */
public class EditPwd2Api implements IRequestApi {
    @Override
    public String getApi() {
        return "member/updatePwd";
    }

    private String confirmPwd ;
    /**
     * Nothing here compares confirmPwd with newPwd, so a mismatch reaches the server unchanged.
     */
    public EditPwd2Api setConfirmPwd(String confirmPwd){
        this.confirmPwd = confirmPwd;
        return EditPwd2Api.this ;
    }
    private String newPwd ;
    public EditPwd2Api setNewPwd(String newPwd){
        this.newPwd = newPwd;
        return EditPwd2Api.this ;
    }
    private String oldPwd ;
    public EditPwd2Api setOldPwd(String oldPwd){
        this.oldPwd = oldPwd;
        return EditPwd2Api.this ;
    }
}
