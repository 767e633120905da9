/*
 * Shows the signed-in member's profile and lets them fill in missing fields before sending it
 * back. initData fetches the profile through UserInfoApi, fills the text views and keeps the
 * department id in deptId. The sex, work-type, department and political-status rows each open a
 * picker that rewrites its text view; the work-type and department pickers also store the chosen
 * id. The top-right button checks the shown values and calls submit, which posts
 * ConsummateMemberInfoApi built from the current text views and stored ids, then opens
 * LoginActivity. A stored "perfect" preference equal to "1" hides that button and blocks the
 * submission.
 */
package com.zalnonor.security.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.app.AppApplication;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.ConsummateMemberInfoApi;
import com.zalnonor.security.http.request.UserInfoApi;
import com.zalnonor.security.http.response.AllWorkTypeBean;
import com.zalnonor.security.http.response.DeptListBean;
import com.zalnonor.security.http.response.UserInfoBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.dialog.SelectDialog;
import com.zalnonor.security.ui.popup.DeptListPopup;
import com.zalnonor.security.ui.popup.PerfectPoliticalPopup;
import com.zalnonor.security.ui.popup.WorkTypeListPopup;
import com.zalnonor.security.utils.StringUtils;
import com.zalnonor.security.utils.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * It is passed as the click listener for its own views, so those taps arrive in onClick below.
 */
public class PersonalInformationActivity extends AppActivity {

    private ImageView ivBack, ivTouxiang;
    private TextView tvTitle, tvRight, tvName, tvSex, tvWorkType, tvDepartment, tvEnterpriseName, tvPoliticalOutlook, tvPhone, tvCardId;
    private LinearLayout llSex, llWorkType, llDepartment, llPoliticalOutlook;

    /**
     * workTypeId stays null until a work type is picked in the popup, because the profile load
     * never sets it. deptId starts from the loaded profile and is replaced by a popup choice;
     * submit sends both.
     */
    private String workTypeId, deptId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        ivTouxiang = findViewById(R.id.iv_touxiang);

        tvName = findViewById(R.id.tv_name);
        tvSex = findViewById(R.id.tv_sex);
        tvWorkType = findViewById(R.id.tv_work_type);
        tvDepartment = findViewById(R.id.tv_department);
        tvEnterpriseName = findViewById(R.id.tv_enterprise_name);
        tvPoliticalOutlook = findViewById(R.id.tv_political_outlook);
        tvPhone = findViewById(R.id.tv_phone);
        tvCardId = findViewById(R.id.tv_cardId);

        llSex = findViewById(R.id.ll_sex);
        llWorkType = findViewById(R.id.ll_work_type);
        llDepartment = findViewById(R.id.ll_department);
        llPoliticalOutlook = findViewById(R.id.ll_political_outlook);
         // Every view registered here routes taps to onClick, but only the ll_ ids, iv_back and
         // tv_right have cases there. The others, such as tv_title, tv_name or tv_cardId, fall to
         // default and do nothing.
         llPoliticalOutlook.setOnClickListener(this);
        llSex.setOnClickListener(this);
        llWorkType.setOnClickListener(this);
        llDepartment.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        ivTouxiang.setOnClickListener(this);
        tvName.setOnClickListener(this);
        tvSex.setOnClickListener(this);
        tvEnterpriseName.setOnClickListener(this);
        tvPoliticalOutlook.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        tvCardId.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        // A view keeps one click listener, so this replaces the listener set on ivBack above. The
        // back arrow finishes the screen through this listener, and the iv_back case in onClick is
        // not reached from it.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // When the profile is already marked complete ("1"), the submit button is hidden; onClick
        // reads the same preference again before submitting.
        String perfect = AppApplication.getStringPreferences("perfect");
        if ("1".equals(perfect)){
            tvRight.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        // The progress dialog opened here is closed in both onSucceed and onFail.
        showDialog();
        EasyHttp.get(this)
                .server(new RequestServer2())
                .api(new UserInfoApi())
                .request(new OnHttpListener<HttpData<UserInfoBean>>() {
                    @Override
                    public void onSucceed(HttpData<UserInfoBean> result) {
                        hideDialog();
                        UserInfoBean bean = result.getData();
                        // Seeding deptId lets a user who keeps the loaded department submit
                        // without reopening the department popup; workTypeId gets no such seed.
                        deptId = bean.getDeptId();
                        tvName.setText(bean.getMemberName());
                        // Maps the server's sex code: "0" shows 女 (female), "1" shows 男 (male),
                        // and any other value is shown as received. submit later sends this
                        // displayed label, not the code.
                        if (bean.getSex().equals("0")){
                            tvSex.setText("女");
                        }else if (bean.getSex().equals("1")){
                            tvSex.setText("男");
                        }else {
                            tvSex.setText(bean.getSex());
                        }

                        // Joins the work-type list with StringUtils.ListToString, then deletes
                        // every "L" character and every comma from the result before display.
                        tvWorkType.setText(StringUtils.ListToString(bean.getWorkTypes()).replace("L", "").replace(",", ""));
                        tvDepartment.setText(bean.getDeptName());
                        tvEnterpriseName.setText(bean.getEntName());
                        tvPoliticalOutlook.setText(bean.getPolitics());
                        tvPhone.setText(bean.getMemberPhone());
                        tvCardId.setText(bean.getIdnum());

                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());

                    }
                });

    }

    @Override
    public void onClick(View v) {
        // Each picker case first returns early if DoubleClickHelper.isOnDoubleClick reports a
        // repeated tap, so a quick second tap does not open a second picker.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_sex:
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                new SelectDialog.Builder(PersonalInformationActivity.this)
                        .setTitle("请选择你的性别")
                        .setList("男", "女")
                        .setSingleSelect()
                        .setSelect(0)
                        .setListener(new SelectDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, HashMap<Integer, String> data) {
                        // Each entry in the selection map overwrites tvSex, so if several entries
                        // arrived, the last one iterated is what remains.
                        Iterator<Map.Entry<Integer, String>> iter = data.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry<Integer, String> entry = iter.next();
                            Object val = entry.getValue();
                            tvSex.setText(val.toString());
                        }

                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        toast("取消了");
                    }
                }).show();

                break;
            case R.id.ll_work_type:
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                // Picking a work type sets both the label and workTypeId, and the submit check
                // needs both.
                WorkTypeListPopup workTypeListPopup = new WorkTypeListPopup(this);
                workTypeListPopup.setOnItemClickListener(new WorkTypeListPopup.TaskTypeCallBack() {
                    @Override
                    public void setOnTaskTypeListener(AllWorkTypeBean entity, String subData) {
                        tvWorkType.setText(entity.getWorkTypeName());
                        workTypeId = entity.getId();
                    }
                });
                workTypeListPopup.showAsDropDown(tvWorkType,0,0);

                break;
            case R.id.ll_department:
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                // Department works the same way: the label plus deptId, replacing the id loaded by
                // initData.
                DeptListPopup popupWindow = new DeptListPopup(this);
                popupWindow.setOnItemClickListener(new DeptListPopup.TaskTypeCallBack() {
                    @Override
                    public void setOnTaskTypeListener(DeptListBean entity, String subData) {
                        tvDepartment.setText(entity.getDepName());
                        deptId = entity.getId();
                    }
                });
                popupWindow.showAsDropDown(tvDepartment,0,0);
                break;
            case R.id.ll_political_outlook:
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                // Only the label changes here; the political status is submitted as this text, and
                // no id is kept. The callback reuses AllWorkTypeBean and reads getWorkTypeName as
                // the status name.
                PerfectPoliticalPopup politicalPopup = new PerfectPoliticalPopup(this);
                politicalPopup.setOnItemClickListener(new PerfectPoliticalPopup.TaskTypeCallBack() {
                    @Override
                    public void setOnTaskTypeListener(AllWorkTypeBean entity, String subData) {
                        tvPoliticalOutlook.setText(entity.getWorkTypeName());
                    }
                });
                politicalPopup.showAsDropDown(tvPoliticalOutlook,0,0);

                break;

            case R.id.tv_right:
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }

                // Checks run in this order: department, work type, political status. The first
                // empty one shows its message and stops. They test the displayed text, not deptId;
                // the work type also needs a workTypeId picked in the popup.
                if (Utils.isStringEmpty(tvDepartment.getText().toString())) {
                    toast("请选择部门");
                    return;
                }
                if (workTypeId == null || Utils.isStringEmpty(tvWorkType.getText().toString())) {
                    toast("请选择工种");
                    return;
                }

                if (Utils.isStringEmpty(tvPoliticalOutlook.getText().toString())) {
                    toast("请选择政治面貌");
                    return;
                }

                // With the preference at "1", the checks above still run and show their messages,
                // but nothing is posted.
                String perfect = AppApplication.getStringPreferences("perfect");
                if (!"1".equals(perfect)){
                    submit();
                }


                break;
            default:
                break;
        }
    }

    private void submit() {
        showDialog();
       // The request mixes displayed text (ID number, phone, sex label, political status) with the
       // stored workTypeId and deptId; speciality and birth are fixed strings passed as written.
       EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new ConsummateMemberInfoApi()
                        .setIDNum(tvCardId.getText().toString())
                        .setWorkType(workTypeId)
                        .setDepartmentId(deptId)
                        .setPhone(tvPhone.getText().toString())
                        .setSex(tvSex.getText().toString())
                        .setSpeciality("特长")
                        .setBirth("22")
                        .setPolitics(tvPoliticalOutlook.getText().toString()))
                .request(new OnHttpListener<HttpData<String>>() {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        hideDialog();
                        toast("操作成功");
                       // On success the user goes to LoginActivity and this screen is finished, so
                       // pressing back does not return here.
                       startActivity(LoginActivity.class);
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failure only hides the dialog and shows the exception message; the
                        // entered values stay on screen, so the button can be pressed again.
                        hideDialog();
                        toast(e.getMessage());

                    }
                });
    }
}
