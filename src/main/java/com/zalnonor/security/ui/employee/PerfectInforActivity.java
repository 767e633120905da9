/*
 * Makes the logged-in member fill in a personal-information form (ID number, sex, department,
 * birth date, political status, speciality and work type) before leaving the screen. onCreate asks
 * the presenter for the saved details, and initDetail copies them into the fields. Row taps open
 * pickers and popups that write into the text views. The finish button checks that all seven
 * values are non-empty and then submits them. On success, initData closes the activity. Back
 * presses are swallowed, so a successful submit is the only way this screen calls finish(). The
 * department is shown by name, while its id is kept separately in common and that id is what gets
 * submitted.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.AllWorkTypeBean;
import com.zalnonor.security.bean.CommonClassBean;
import com.zalnonor.security.bean.DepartMentBean;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.PersonalInfoBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.PerfectInforContract;
import com.zalnonor.security.dialog.DialogDatePicker;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.popu.ChoiceDepartPopup;
import com.zalnonor.security.popu.PerfectPoliticalPopup;
import com.zalnonor.security.popu.PerfectSexPopup;
import com.zalnonor.security.popu.WorkTypeListPopup;
import com.zalnonor.security.present.PerfectInfoPresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.HashMap;

public class PerfectInforActivity extends BaseActivity implements View.OnClickListener, PerfectInforContract.View {
    private MEditText edtPerfectPerson, edtPerfectSpeciality;
    private MTextView tvPerfectSex, tvPerfectDepart, tvPerfectBirthday, tvPerfectOutlook, tvPerfectWorkType;
    private MButton btnPerfectFinish;
    private RelativeLayout relativeInfoSex, relativeInfoBirth, relativeInfoOutlook, relativeInfoWorkType, relativeInfoDepart;
    private PerfectInforContract.Presenter presenter;
    /**
     * Used here only to hold the chosen department id. It starts as "" and is filled from the
     * loaded details or from the department popup.
     */
    private CommonClassBean common;
    private NBToolBar toolBar;
    private View bottomView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_infor);
        // Order matters: common and the views must exist before loadDetail, because initDetail
        // writes into both when the details arrive.
        setCommon();
        initView();
        loadDetail();
    }

    private void setCommon() {
        common = new CommonClassBean();
        // The empty id is what submit sends as departmentId until a department is loaded or
        // chosen.
        common.setDepartMentId("");
    }


    private void initView() {
        edtPerfectPerson = (MEditText) findViewById(R.id.edt_perfect_person);
        relativeInfoSex = (RelativeLayout) findViewById(R.id.relative_info_sex);
        relativeInfoWorkType = (RelativeLayout) findViewById(R.id.relative_info_work_type);
        tvPerfectSex = (MTextView) findViewById(R.id.tv_perfect_sex);
        tvPerfectWorkType = (MTextView) findViewById(R.id.tv_perfect_work_type);
        relativeInfoDepart = (RelativeLayout) findViewById(R.id.relative_info_depart);
        tvPerfectDepart = (MTextView) findViewById(R.id.tv_perfect_depart);
        relativeInfoBirth = (RelativeLayout) findViewById(R.id.relative_info_birth);
        tvPerfectBirthday = (MTextView) findViewById(R.id.tv_perfect_birthday);
        relativeInfoOutlook = (RelativeLayout) findViewById(R.id.relative_info_outlook);
        tvPerfectOutlook = (MTextView) findViewById(R.id.tv_perfect_outlook);
        edtPerfectSpeciality = (MEditText) findViewById(R.id.edt_perfect_speciality);
        btnPerfectFinish = (MButton) findViewById(R.id.btn_perfect_finish);
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);
        relativeInfoSex.setOnClickListener(this);
        relativeInfoWorkType.setOnClickListener(this);
        relativeInfoBirth.setOnClickListener(this);
        relativeInfoDepart.setOnClickListener(this);
        relativeInfoOutlook.setOnClickListener(this);
        btnPerfectFinish.setOnClickListener(this);
        setChangeTranslucentColor(toolBar, bottomView,
                ContextCompat.getColor(this, R.color.color_8bbc));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_perfect_finish:
                // Ignores a second tap within Constant.SECOND, so one press cannot send two
                // submissions.
                if (!Utils.isFastDoubleClick(btnPerfectFinish, Constant.SECOND)) {
                    String strSpeciality = edtPerfectSpeciality.getText().toString().trim();
                    String strCode = edtPerfectPerson.getText().toString().trim();
                    String strSex = tvPerfectSex.getText().toString().trim();
                    String strDepart = tvPerfectDepart.getText().toString().trim();
                    String strBirth = tvPerfectBirthday.getText().toString().trim();
                    String strPolitics = tvPerfectOutlook.getText().toString().trim();
                    String strWorkType = tvPerfectWorkType.getText().toString().trim();
                    // Checks the fields in a fixed order, and only the first empty one is
                    // reported. Example: ID number and sex filled but department empty shows
                    // 请选择部门, and nothing is sent.
                    if (Utils.isStringEmpty(strCode)) {
                        displayToast("请输入身份证号");
                    } else if (Utils.isStringEmpty(strSex)) {
                        displayToast("请选择性别");
                    } else if (Utils.isStringEmpty(strDepart)) {
                        displayToast("请选择部门");
                    } else if (Utils.isStringEmpty(strBirth)) {
                        displayToast("请选择出生年月");
                    } else if (Utils.isStringEmpty(strPolitics)) {
                        displayToast("请选择政治面貌");
                    } else if (Utils.isStringEmpty(strSpeciality)) {
                        displayToast("请选择特长");
                    } else if (Utils.isStringEmpty(strWorkType)) {
                        displayToast("请选择工种");
                    } else {
                        // submit() reads the fields again rather than reusing the trimmed strings
                        // above.
                        submit();
                    }
                }
                break;
            case R.id.relative_info_birth:
                DialogDatePicker picker = new DialogDatePicker(PerfectInforActivity.this);
                picker.onDatePickerListener(new DialogDatePicker.IDatePickerCallBack() {
                    @Override
                    public void onClickListener(String time) {
                        tvPerfectBirthday.setText(time);
                    }
                });
                picker.show();
                break;
            case R.id.relative_info_depart:
                // Once the department text is non-empty, whether loaded from the server or picked
                // earlier, it can no longer be changed here.
                if (!TextUtils.isEmpty(tvPerfectDepart.getText().toString().trim())) {
                    displayToast("不可修改部门");
                } else {
                    ChoiceDepartPopup depart = new ChoiceDepartPopup(this);
                    depart.setOnItemClickListener(new ChoiceDepartPopup.PublicCallBack() {
                        @Override
                        public void setOnClickListener(DepartMentBean.DataBean name) {
                            // The id goes into common for submission, and the name is only
                            // displayed. The text view alone cannot tell submit which department
                            // was chosen.
                            common.setDepartMentId(name.getDepartmentId());
                            tvPerfectDepart.setText(name.getDepartmentName());
                        }
                    });
                    depart.isShow(relativeInfoDepart);
                }
                break;
            case R.id.relative_info_outlook:
                PerfectPoliticalPopup politic = new PerfectPoliticalPopup(this);
                politic.setOnItemClickListener(new PerfectPoliticalPopup.BirthdayCallBack() {
                    @Override
                    public void setOnClickListener(String name) {
                        tvPerfectOutlook.setText(name);
                    }
                });
                politic.isShow(relativeInfoOutlook);
                break;
            case R.id.relative_info_sex:
                PerfectSexPopup sex = new PerfectSexPopup(this);
                sex.setOnItemClickListener(new PerfectSexPopup.SexCallBack() {
                    @Override
                    public void setOnClickListener(String sex) {
                        tvPerfectSex.setText(sex);
                    }
                });
                // Sex and work type drop down under their rows through showAsDropDown, while the
                // department and political-status popups use their own isShow.
                sex.showAsDropDown(relativeInfoSex, 0, 0);
                break;
            case R.id.relative_info_work_type:
                WorkTypeListPopup popup = new WorkTypeListPopup(PerfectInforActivity.this);
                popup.setOnItemClickListener(new WorkTypeListPopup.TaskTypeCallBack() {
                    @Override
                    public void setOnTaskTypeListener(AllWorkTypeBean.DataBean entity, String subData) {
                        // Only the work type name is shown and later submitted. The subData
                        // argument is not used.
                        tvPerfectWorkType.setText(entity.getWorkTypeName());
                    }
                });
                popup.showAsDropDown(relativeInfoWorkType, 0, 0);
                break;
        }
    }

    @Override
    public void failed(String failed) {
        // Request errors close the progress dialog and show the message. The form stays open so
        // the user can try again.
        dismisProgressDialog();
        displayToast(failed);
    }

    /**
     * Sends the form under the server's key names. The ID number typed into edtPerfectPerson goes
     * out as "IDNum", and memberId comes from the logged-in user. Each submit creates a new
     * presenter, and its reply arrives in initData.
     */
    private void submit() {
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        String speciality = edtPerfectSpeciality.getText().toString().trim();
        String name = edtPerfectPerson.getText().toString().trim();
        String sex = tvPerfectSex.getText().toString().trim();
        String birth = tvPerfectBirthday.getText().toString().trim();
        String politics = tvPerfectOutlook.getText().toString().trim();
        String strWorkType = tvPerfectWorkType.getText().toString().trim();
        HashMap<String, String> map = new HashMap<>();
        map.put("speciality", speciality);
        map.put("politics", politics);
        map.put("IDNum", name);
        // Sends the id kept in common, not the department name shown on screen.
        map.put("departmentId", common.getDepartMentId());
        map.put("sex", sex);
        map.put("workType", strWorkType);
        map.put("birth", birth);
        map.put("memberId", user.getMemberId());
        presenter = new PerfectInfoPresenter(PerfectInforActivity.this);
        presenter.getData(map);
    }

    /**
     * Reply to submit. On success it shows the server's message and closes the screen. On a
     * rejection the form stays open with its values intact.
     */
    @Override
    public void initData(HandleMessageBean bean) {
        if (bean == null) {
            dismisProgressDialog();
        } else {
            if (bean.getState() == SUCCESS) {
                dismisProgressDialog();
                displayToast(bean.getMessage());
                finish();
            } else {
                displayToast(bean.getMessage());
                dismisProgressDialog();
            }
        }
    }

    /**
     * Asks for the member's saved details as soon as the screen opens. The reply arrives in
     * initDetail with the progress dialog still showing.
     */
    private void loadDetail() {
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", user.getMemberId());
        presenter = new PerfectInfoPresenter(PerfectInforActivity.this);
        presenter.getDetail(map);
    }


    /**
     * Copies the saved details into every field. A non-empty department name loaded here also
     * locks the department row against changes.
     */
    @Override
    public void initDetail(PersonalInfoBean bean) {
        if (bean == null) {
            dismisProgressDialog();
        } else {
            if (bean.getState() == SUCCESS) {
                dismisProgressDialog();
                // The department id goes into common so that a form resubmitted without picking a
                // department still sends the saved id.
                common.setDepartMentId(bean.getData().getDepId());
                tvPerfectSex.setText(bean.getData().getSex());
                tvPerfectWorkType.setText(bean.getData().getWorkType());
                edtPerfectPerson.setText(bean.getData().getIDNum());
                tvPerfectDepart.setText(bean.getData().getDepartmentName());
                tvPerfectBirthday.setText(bean.getData().getBirth());
                tvPerfectOutlook.setText(bean.getData().getPolitics());
                edtPerfectSpeciality.setText(bean.getData().getSpeciality());
            } else {
                displayToast(bean.getMessage());
                dismisProgressDialog();
            }
        }
    }

    @Override
    public void setPresenter(PerfectInforContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returning true consumes the back press, so the activity is not closed and only the warning
     * toast appears.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            displayToast("必须强制完善信息");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Catches back at dispatch time, before any focused view or onKeyDown sees it. Returning true
     * here means onKeyDown is not reached for a back press.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            displayToast("必须强制完善信息");
            return true;
        }
        return super.dispatchKeyEvent(event);

    }
}
