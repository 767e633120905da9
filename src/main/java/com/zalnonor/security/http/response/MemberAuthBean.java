/*
 * Holds a set of permission flags, one Boolean per permission, each starting at false, so a new
 * instance grants nothing until a setter turns a flag on. Accessors read and write the fields
 * directly, with no checks and no links between flags, so setting one flag never changes another.
 * Accessor names copy the field names, underscores included, for example getTask_save and
 * setBigHidden_check_dep.
 */
package com.zalnonor.security.http.response;

/**
 * <pre>
 *     desc  :  权限
 * </pre>
 */
public class MemberAuthBean {

    /**
     * 发布任务
     */
    private Boolean task_save  = false;
    /**
     * The three bigHidden flags are independent fields, so turning on bigHidden_check does not
     * turn on the _dep or _ent variants.
     */
    private Boolean bigHidden_check  = false;
    private Boolean bigHidden_check_dep  = false;
    private Boolean bigHidden_check_ent  = false;
    /**
     * 专资关系
     */
    private Boolean rask_check  = false;


    /**
     * 发布职责
     */
    private Boolean duty_save  = false;
    /**
     * 发布学习任务
     */
    private Boolean task_check  = false;


    /**
     * 岗位任务关系发布
     */
    private Boolean rask_save  = false;


    /**
     * 合理化建议
     */
    private Boolean suggest_check  = false;

    /**
     * 查看岗位职责
     */
    private Boolean duty_check  = false;

    /**
     * 邮件
     */
    private Boolean email_check  = false;

    /**
     * 查看岗位任务
     */
    private Boolean rask_look  = false;

    /**
     * 员工管理
     */
    private Boolean manage  = false;

    /**
     * A setter accepts null, and a flag set to null reads back as null rather than false. A caller
     * writing if (bean.getManage()) would then throw NullPointerException.
     */
    public Boolean getBigHidden_check_dep() {
        return bigHidden_check_dep;
    }

    public void setBigHidden_check_dep(Boolean bigHidden_check_dep) {
        this.bigHidden_check_dep = bigHidden_check_dep;
    }

    public Boolean getBigHidden_check_ent() {
        return bigHidden_check_ent;
    }

    public void setBigHidden_check_ent(Boolean bigHidden_check_ent) {
        this.bigHidden_check_ent = bigHidden_check_ent;
    }

    /**
     * Like every flag here, manage is only a stored value, and nothing in this class derives it
     * from other flags.
     */
    public Boolean getManage() {
        return manage;
    }

    public void setManage(Boolean manage) {
        this.manage = manage;
    }

    /**
     * rask_look is separate from rask_check and rask_save, and each one must be set on its own.
     */
    public Boolean getRask_look() {
        return rask_look;
    }

    public void setRask_look(Boolean rask_look) {
        this.rask_look = rask_look;
    }

    public Boolean getTask_save() {
        return task_save;
    }

    public void setTask_save(Boolean task_save) {
        this.task_save = task_save;
    }

    public Boolean getBigHidden_check() {
        return bigHidden_check;
    }

    public void setBigHidden_check(Boolean bigHidden_check) {
        this.bigHidden_check = bigHidden_check;
    }

    public Boolean getRask_check() {
        return rask_check;
    }

    public void setRask_check(Boolean rask_check) {
        this.rask_check = rask_check;
    }

    public Boolean getDuty_save() {
        return duty_save;
    }

    public void setDuty_save(Boolean duty_save) {
        this.duty_save = duty_save;
    }

    public Boolean getTask_check() {
        return task_check;
    }

    public void setTask_check(Boolean task_check) {
        this.task_check = task_check;
    }

    public Boolean getRask_save() {
        return rask_save;
    }

    public void setRask_save(Boolean rask_save) {
        this.rask_save = rask_save;
    }

    public Boolean getSuggest_check() {
        return suggest_check;
    }

    public void setSuggest_check(Boolean suggest_check) {
        this.suggest_check = suggest_check;
    }

    public Boolean getDuty_check() {
        return duty_check;
    }

    public void setDuty_check(Boolean duty_check) {
        this.duty_check = duty_check;
    }

    public Boolean getEmail_check() {
        return email_check;
    }

    public void setEmail_check(Boolean email_check) {
        this.email_check = email_check;
    }

}
