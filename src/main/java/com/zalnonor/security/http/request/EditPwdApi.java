/*
 * Password change request with four string parameters; unlike the updatePwd request it also
 * carries a phone number and a code but no confirmation field.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 修改密码
 */
public class EditPwdApi implements IRequestApi {
    @Override
    public String getApi() {
        return "editPwd";
    }

    private String memberPhone ;
    /**
     * The argument is named phone but fills memberPhone, which is the parameter name actually
     * sent.
     */
    public EditPwdApi setMemberPhone(String phone){
        this.memberPhone = phone ;
        return EditPwdApi.this ;
    }
    private String code ;
    public EditPwdApi setCode(String code){
        this.code = code ;
        return EditPwdApi.this ;
    }
    private String newPwd ;
    public EditPwdApi setNewPwd(String newPwd){
        this.newPwd = newPwd;
        return EditPwdApi.this ;
    }
    private String oldPwd ;
    public EditPwdApi setOldPwd(String oldPwd){
        this.oldPwd = oldPwd ;
        return EditPwdApi.this ;
    }
}
