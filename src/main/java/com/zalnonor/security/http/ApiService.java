/*
 * Declares the app's HTTP API as a Retrofit interface: Retrofit builds the implementation at
 * runtime, and each method maps to one POST path, resolved against the client's base URL. Every
 * method sends its HashMap argument as the request body, turned into bytes by the Retrofit
 * instance's converter. It returns a typed Call whose response is parsed into the named bean. A
 * Call sends nothing until execute() or enqueue() runs, and it can run only once, so a retry needs
 * clone(). A few paths are declared more than once with different bean types, so the same reply
 * can be read into different shapes.
 */
package com.zalnonor.security.http;

import com.zalnonor.security.bean.AllWorkTypeBean;
import com.zalnonor.security.bean.BannerDetailBean;
import com.zalnonor.security.bean.BannerListBean;
import com.zalnonor.security.bean.BaseBean;
import com.zalnonor.security.bean.BusinessHomeBean;
import com.zalnonor.security.bean.CityListBean;
import com.zalnonor.security.bean.CmsListForGuanggBean;
import com.zalnonor.security.bean.CoinListBean;
import com.zalnonor.security.bean.CompanyDetailBean;
import com.zalnonor.security.bean.CompanyNeedBean;
import com.zalnonor.security.bean.CompanyProductBean;
import com.zalnonor.security.bean.ConsultDetailBean;
import com.zalnonor.security.bean.CorporateHomeBean;
import com.zalnonor.security.bean.DepartMentBean;
import com.zalnonor.security.bean.DeviceDetailBean;
import com.zalnonor.security.bean.DeviceHomeBean;
import com.zalnonor.security.bean.DeviceInformBean;
import com.zalnonor.security.bean.DictionaryTypeBean;
import com.zalnonor.security.bean.EducateDetailBean;
import com.zalnonor.security.bean.EducateRewardBean;
import com.zalnonor.security.bean.EquipmentHomeBean;
import com.zalnonor.security.bean.ErrorBookBean;
import com.zalnonor.security.bean.ErrorBookDetailsBean;
import com.zalnonor.security.bean.ExamManageBean;
import com.zalnonor.security.bean.ExamineDetailBean;
import com.zalnonor.security.bean.ExamineVerityBean;
import com.zalnonor.security.bean.ExpertIntroduceBean;
import com.zalnonor.security.bean.ExpertLibraryBean;
import com.zalnonor.security.bean.ExpertReserveBean;
import com.zalnonor.security.bean.ExpertTeamBean;
import com.zalnonor.security.bean.ExpertTeamDetailBean;
import com.zalnonor.security.bean.FrontLibraryBean;
import com.zalnonor.security.bean.GeneralSurveyBean;
import com.zalnonor.security.bean.GuidePageBean;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.HiddenTreatBean;
import com.zalnonor.security.bean.HistoryOrderBean;
import com.zalnonor.security.bean.HswLogListBean;
import com.zalnonor.security.bean.ImmediatelyPayBean;
import com.zalnonor.security.bean.InforDetailsBean;
import com.zalnonor.security.bean.InternalDynamicBean;
import com.zalnonor.security.bean.LabelListBean;
import com.zalnonor.security.bean.LeaderPandectBean;
import com.zalnonor.security.bean.MajorHiddenDangerTwoBean;
import com.zalnonor.security.bean.MajorHiddenTreatBean;
import com.zalnonor.security.bean.MchDetailBean;
import com.zalnonor.security.bean.MemberListBean;
import com.zalnonor.security.bean.MemberRewardBean;
import com.zalnonor.security.bean.MenuPointBean;
import com.zalnonor.security.bean.MineConsultBean;
import com.zalnonor.security.bean.MineScoreBean;
import com.zalnonor.security.bean.MineTaskBean;
import com.zalnonor.security.bean.MistakeSubjectListBean;
import com.zalnonor.security.bean.NeedDealtWithBean;
import com.zalnonor.security.bean.NeedDetailsBean;
import com.zalnonor.security.bean.NoticeTaskListBean;
import com.zalnonor.security.bean.NoviceGuideBean;
import com.zalnonor.security.bean.NumberForTaskListBean;
import com.zalnonor.security.bean.OrganizeDetailBean;
import com.zalnonor.security.bean.PaperTrainTypeBean;
import com.zalnonor.security.bean.PayAndPassCoinListBean;
import com.zalnonor.security.bean.PermissionsBean;
import com.zalnonor.security.bean.PersonalInfoBean;
import com.zalnonor.security.bean.ProductDetailBean;
import com.zalnonor.security.bean.ProvinceListBean;
import com.zalnonor.security.bean.QualityBmzgDetailBean;
import com.zalnonor.security.bean.QualityHiddenTreatBean;
import com.zalnonor.security.bean.QualityMyWzzlBmzgListBean;
import com.zalnonor.security.bean.QualityMyWzzlTaskBean;
import com.zalnonor.security.bean.QualityRecivedBmzgListBean;
import com.zalnonor.security.bean.QualityYuanshiTaskDetailBean;
import com.zalnonor.security.bean.RationalizeBean;
import com.zalnonor.security.bean.RegisterBean;
import com.zalnonor.security.bean.RegisterCodeBean;
import com.zalnonor.security.bean.ReplyConsultBean;
import com.zalnonor.security.bean.ReportDetailBean;
import com.zalnonor.security.bean.ResultAnswerBean;
import com.zalnonor.security.bean.SafetyCensusBean;
import com.zalnonor.security.bean.SafetyCensusMenuBean;
import com.zalnonor.security.bean.SafetyMemberBean;
import com.zalnonor.security.bean.SecurityDangerBean;
import com.zalnonor.security.bean.SecurityDateBean;
import com.zalnonor.security.bean.ServiceOrganizeBean;
import com.zalnonor.security.bean.ShopPaymentBean;
import com.zalnonor.security.bean.SubjectStoreListBean;
import com.zalnonor.security.bean.SuggestDetailBean;
import com.zalnonor.security.bean.TaskDetailBean;
import com.zalnonor.security.bean.TaskTypeBean;
import com.zalnonor.security.bean.TechDetailsBean;
import com.zalnonor.security.bean.TechniqueHomeBean;
import com.zalnonor.security.bean.TechnologyDetailBean;
import com.zalnonor.security.bean.TechnologyHomeBean;
import com.zalnonor.security.bean.TrainEducateBean;
import com.zalnonor.security.bean.TrainSubjectListBean;
import com.zalnonor.security.bean.TroubleDetailBean;
import com.zalnonor.security.bean.TroubleShootBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.bean.VersionEntity;
import com.zalnonor.security.bean.WaitFinishedBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    //城市
    @POST("areaJson")
    Call<CityListBean> getCityData(@Body HashMap<String, String> params);

    //省份
    @POST("areaJson")
    Call<ProvinceListBean> getProvinceData(@Body HashMap<String, String> params);

    //员工首页  选择/离开  企业  地址
    @POST("departmentJson")
    Call<DepartMentBean> departmentJson(@Body HashMap<String, String> params);

    //快速注册发送验证码
    @POST("sendPhoneCode")
    Call<RegisterCodeBean> getSendCode(@Body HashMap<String, String> params);

    //注册
    @POST("register")
    Call<RegisterBean> getRegister(@Body HashMap<String, String> params);

    //登录
    @POST("login")
    Call<UserInfoBean> getChildLogin(@Body HashMap<String, String> params);

    //修改密码
    @POST("editPwd")
    Call<HandleMessageBean> getEditPassword(@Body HashMap<String, String> params);

    //版本更新接口
    @POST("appUpdateCheck")
    Call<VersionEntity> getAppUpdateCheck(@Body HashMap<String, String> params);

    //修改、找回密码
    @POST("findBackPwd")
    Call<HandleMessageBean> getFindBackPwd(@Body HashMap<String, String> params);

    //推送
    @POST("pushNotice")
    Call<HandleMessageBean> getPushNotice(@Body HashMap<String, String> params);

    //修改状态
    @POST("changeState")
    Call<HandleMessageBean> getChangeState (@Body HashMap<String, String> params);

    //个人信息
    @POST("userInfo")
    Call<PersonalInfoBean> getUserInfo(@Body HashMap<String, String> params);

    //获取企业首页信息
    @POST("getEnterpriseInfoList")
    Call<BusinessHomeBean> getEnterpriseInfoList(@Body HashMap<String, String> params);

    //企业长详情
    @POST("getEnterpriseInfoDetail")
    Call<InforDetailsBean> getEnterpriseInfoDetail(@Body HashMap<String, String> params);

    //企业需求列表
    @POST("getEnterpriseDemandList")
    Call<CompanyNeedBean> getEnterpriseDemandList(@Body HashMap<String, String> params);

    //历史订单列表
    @POST("orderList")
    Call<HistoryOrderBean> getOrderList(@Body HashMap<String, String> params);

    //我的需求详情
    @POST("getEnterpriseDemandDetail")
    Call<NeedDetailsBean> getEnterpriseDemandDetail(@Body HashMap<String, String> params);

    //产品列表
    @POST("getEnterpriseProductList")
    Call<CompanyProductBean> getEnterpriseProductList(@Body HashMap<String, String> params);

    //产品详情
    @POST("getEnterpriseProductDetail")
    Call<ProductDetailBean> getEnterpriseProductDetail(@Body HashMap<String, String> params);

    //企业设备列表
    @POST("getEnterpriseEquipmentList")
    Call<EquipmentHomeBean> getEnterpriseEquipmentList(@Body HashMap<String, String> params);

    //设备详情
    @POST("getEnterpriseEquipmentDetail")
    Call<DeviceDetailBean> getEnterpriseEquipmentDetail(@Body HashMap<String, String> params);

    //员工技术列表
    @POST("getEnterpriseTechList")
    Call<TechniqueHomeBean> getEnterpriseTechList(@Body HashMap<String, String> params);

    //技术详情
    @POST("getEnterpriseTechDetail")
    Call<TechDetailsBean> getEnterpriseTechDetail(@Body HashMap<String, String> params);

    //保存产品,技术需求中的表单填写
    @POST("saveForm")
    Call<HandleMessageBean> getSaveForm(@Body HashMap<String, String> params);

    //所有安全生产数据
    @POST("getCmsListForGuangg")
    Call<CmsListForGuanggBean> getCmsListForGuangg(@Body HashMap<String, String> params);

    //产品详情中生成服务订单
    @POST("shopList")
    Call<ShopPaymentBean> getShopList(@Body HashMap<String, String> params);

    //立即支付订单
    @POST("pay")
    Call<ImmediatelyPayBean> getPayment(@Body HashMap<String, String> params);

    //轮播图
    @POST("getCmsList")
    Call<BannerListBean> getCmsList(@Body HashMap<String, String> params);

    //轮播图轮播页面
    @POST("getCmsDetail")
    Call<BannerDetailBean> getCmsDetail(@Body HashMap<String, String> params);

    //员工任务列表
    @POST("getTaskList")
    Call<MineTaskBean> getTaskList(@Body HashMap<String, String> params);

    //绑定
    @POST("bindTask")
    Call<HandleMessageBean> getBindTask(@Body HashMap<String, String> params);

    //设备列表
    @POST("homeEquipmentList")
    Call<DeviceHomeBean> getHomeEquipmentList(@Body HashMap<String, String> params);

    //我的任务关闭
    @POST("delTask")
    Call<HandleMessageBean> delTask(@Body HashMap<String, String> params);

    // 我的任务 提交安监局任务
    @POST("bmzgSubmit")
    Call<HandleMessageBean> bmzgSubmit(@Body HashMap<String, String> params);

    //设备知识详情
    @POST("homeEquipmentDetail")
    Call<DeviceInformBean> getHomeEquipmentDetail(@Body HashMap<String, String> params);

    //主页企业资讯列表
    @POST("homeEnterpriseList")
    Call<CorporateHomeBean> getHomeEnterpriseList(@Body HashMap<String, String> params);

    //资讯详情
    @POST("homeEnterpriseDetail")
    Call<CompanyDetailBean> getHomeEnterpriseDetail(@Body HashMap<String, String> params);

    //技术推广列表
    @POST("newTechnologyList")
    Call<TechnologyHomeBean> getNewTechnologyList(@Body HashMap<String, String> params);

    //技术推广详情
    @POST("newTechnologyDetail")
    Call<TechnologyDetailBean> getNewTechnologyDetail(@Body HashMap<String, String> params);

    //消费订单支付情况获取
    @POST("sureToPay")
    Call<BaseBean> sureToPay(@Body HashMap<String, String> params);

    //系统公告
    @POST("getNoticeTaskList")
    Call<NoticeTaskListBean> getNoticeTaskList(@Body HashMap<String, String> params);

    //企业动态
    @POST("getCmsListForEnt")
    Call<InternalDynamicBean> getCmsListForEnt(@Body HashMap<String, String> params);

    //新手指引
    @POST("getNewbieguide")
    Call<NoviceGuideBean> getNewbieguide(@Body HashMap<String, String> params);

    //类型选择
    @POST("getDictionaryTwoTypeList")
    Call<DictionaryTypeBean> getDictionaryTwoTypeList(@Body HashMap<String, String> params);

    //条码任务二级
    @POST("getDictionaryAllByParentId")
    Call<MajorHiddenDangerTwoBean> getDictionaryAllByParentId (@Body HashMap<String, String> params);

    //上报隐患
    @POST("saveHidden")
    Call<HandleMessageBean> getSaveHidden(@Body HashMap<String, String> params);

    //部门数据
    @POST("findDutyJsonByMemberId")
    Call<SafetyCensusBean> findDutyJsonByMemberId(@Body HashMap<String, String> params);

    //菜单点
    @POST("getIconStatus")
    Call<MenuPointBean> getIconStatus(@Body HashMap<String, String> params);

    //修改菜单点状态
    @POST("updateIconStatus")
    Call<HandleMessageBean> updateIconStatus(@Body HashMap<String, String> params);

    //重大隐患上报
    @POST("reportBigDanger")
    Call<HandleMessageBean> getReportBigDanger(@Body HashMap<String, String> params);

    //重大隐患列表
    @POST("bigHiddenList")
    Call<MajorHiddenTreatBean> getBigHiddenList(@Body HashMap<String, String> params);

    //隐患上报  新
    @POST("reportDanger")
    Call<HandleMessageBean> getReportDanger(@Body HashMap<String, String> params);


    /*
     * 我的  企业上报
     */
    //我的 任务审核列表
    @POST("getTaskTypeListAndStandard")
    Call<TaskTypeBean> getTaskTypeListAndStandard(@Body HashMap<String, String> params);

    //我的 审核获取
    @POST("getTaskDetail")
    Call<TaskDetailBean> getTaskDetail(@Body HashMap<String, String> params);

    //我的 任务审核
    @POST("saveDutyForm")
    Call<HandleMessageBean> getSaveDutyForm(@Body HashMap<String, Object> objectMap);


    //排班模块
    @POST("findByDutyMemberList")
    Call<SecurityDateBean> findByDutyMemberList(@Body HashMap<String, String> params);

    //根据值班员Id获取排班日期详情列表
    @POST("findDutyJsonByMemberId")
    Call<SafetyMemberBean> findDutyJsonByMemberIds(@Body HashMap<String, String> params);

    //根据企业Id和值班日期获取值班人员
    @POST("findDutyJsonByMemberId")
    Call<GeneralSurveyBean> getGeneralSurvey(@Body HashMap<String, String> params);

    //根据类型获取安全隐患列表
    @POST("findDangerTypeByEntIdAndType")
    Call<SecurityDangerBean> findDangerTypeByEntIdAndType(@Body HashMap<String, String> params);

    //创建任务
    @POST("createTask")
    Call<HandleMessageBean> getCreateTask(@Body HashMap<String, String> params);

    //我的隐患
    @POST("getMyDangerList")
    Call<HiddenTreatBean> getMyDangerList(@Body HashMap<String, String> params);

    //隐患详情
    @POST("getDangerDetail")
    Call<ReportDetailBean> getDangerDetail(@Body HashMap<String, String> params);

    //待转发隐患详情
    @POST("getWaitToTransmitDetail")
    Call<HiddenTreatBean> getWaitToTransmitDetail(@Body HashMap<String, String> params);

    //修词学习列表
    @POST("trainList")
    Call<TrainEducateBean> getTrainList(@Body HashMap<String, String> params);

    //修词学习详情
    @POST("trainDetail")
    Call<EducateDetailBean> getTrainDetail(@Body HashMap<String, String> params);

    //修词学习成功获取金币
    @POST("getReward")
    Call<EducateRewardBean> getReward(@Body HashMap<String, String> params);

    //重新学习
    @POST("restartTrain")
    Call<HandleMessageBean> restartTrain(@Body HashMap<String, String> params);

    //上报建议
    @POST("reportSuggest")
    Call<HandleMessageBean> getReportSuggest(@Body HashMap<String, String> params);

    //我的建议列表
    @POST("getMySuggestList")
    Call<RationalizeBean> getMySuggestList(@Body HashMap<String, String> params);

    //建议详情
    @POST("getSuggestDetail")
    Call<SuggestDetailBean> getSuggestDetail(@Body HashMap<String, String> params);

    //一般隐患 删除
    @POST("delHTWS")
    Call<HandleMessageBean> delHTWS(@Body HashMap<String, String> params);

    //我的安监局 任务 详情
    @POST("getBmzgDetail")
    Call<QualityBmzgDetailBean> getBmzgDetail(@Body HashMap<String, String> params);

    //获取原始任务 详情
    @POST("getYuanshiTaskDetail")
    Call<QualityYuanshiTaskDetailBean> getYuanshiTaskDetail(@Body HashMap<String, String> params);

    //保存消息
    @POST("saveMessage")
    Call<BaseBean> saveMessage(@Body HashMap<String, String> params);

    //上传图片
    @POST("uploadImg")
    Call<BaseBean> uploadImg(@Body HashMap<String, Object> params);

    //留言列表
    @POST("getLabelList")
    Call<LabelListBean> getLabelList(@Body HashMap<String, String> params);

    //消费券支付
    @POST("sureToPassCoin")
    Call<BaseBean> sureToPassCoin(@Body HashMap<String, String> params);

    //取消获取
    @POST("sureToCancel")
    Call<BaseBean> sureToCancel(@Body HashMap<String, String> params);

    //消费券和订单明细
    @POST("waitToPayAndPassCoinList")
    Call<PayAndPassCoinListBean> waitToPayAndPassCoinList(@Body HashMap<String, String> params);

    //上报隐患 删除
    @POST("delHswLog")
    Call<HandleMessageBean> getDelHswLog(@Body HashMap<String, String> params);

    //企业服务机构（首页）
    @POST("serverOrganizationList")
    Call<ServiceOrganizeBean> getServerOrganizationList(@Body HashMap<String, String> params);

    //我的安监局 任务 变更状态
    @POST("goVerify")
    Call<ExamineDetailBean> goVerify(@Body HashMap<String, String> params);

    //我的sx任务 验证不通过(整改,驳回,退回) 变更状态
    @POST("doVerifyBmzg")
    Call<HandleMessageBean> doVerifyBmzg(@Body HashMap<String, String> params);

    //我的任务 变更状态
    @POST("doVerify")
    Call<HandleMessageBean> doVerify(@Body HashMap<String, String> params);

    //我的任务 审核
    @POST("doVerify")
    Call<HandleMessageBean> getDoVerify(@Body HashMap<String, String> params);

    //批量提交审核
    @POST("submitBatchVerify")
    Call<HandleMessageBean> getSubmitBatchVerify(@Body HashMap<String, String> params);

    //机构详情（服务人）
    @POST("serverOrganizationDetail")
    Call<OrganizeDetailBean> serverOrganizationDetail(@Body HashMap<String, String> params);

    //服务机构预约
    @POST("chooseExpertToBespeak")
    Call<HandleMessageBean> getChooseExpertToBespeak(@Body HashMap<String, String> params);

    //环视网 log 信息
    @POST("getHswLogList")
    Call<HswLogListBean> getHswLogList(@Body HashMap<String, String> params);

    //环视网 log检查开始
    @POST("checkToday")
    Call<HandleMessageBean> checkToday(@Body HashMap<String, String> params);

    //商户详情
    @POST("getMchDetail")
    Call<MchDetailBean> getMchDetail(@Body HashMap<String, String> params);

    //消费者预约 平台专家列表
    @POST("getPlatformExpertList")
    Call<ExpertReserveBean> getPlatformExpertList(@Body HashMap<String, String> params);

    //员工 还在排班列表中
    @POST("checkAccess")
    Call<PermissionsBean> checkAccess(@Body HashMap<String, String> params);

    //专家库列表
    @POST("expertStoreList")
    Call<ExpertLibraryBean> getExpertStoreList(@Body HashMap<String, String> params);

    //专家库详情（描述）
    @POST("expertStoreDetail")
    Call<ExpertIntroduceBean> getExpertStoreDetail(@Body HashMap<String, String> params);

    //专属团队列表
    @POST("specialtyTeamList")
    Call<ExpertTeamBean> getSpecialtyTeamList(@Body HashMap<String, String> params);

    //专属团队详情
    @POST("specialtyTeamDetail")
    Call<ExpertTeamDetailBean> getSpecialtyTeamDetail(@Body HashMap<String, String> params);

    //员工考试首页 待审核列表
    @POST("getWaitToVerifyList")
    Call<ExamineVerityBean> getWaitToVerifyList(@Body HashMap<String, String> params);

    //员工我的出题 历史列表
    @POST("getTodayExamList")
    Call<ExamManageBean> getTodayExamList(@Body HashMap<String, String> params);

    //员工考试首页 发布考试等待审核
    @POST("getPaperList")
    Call<ExamManageBean> getPaperList(@Body HashMap<String, String> params);

    //题型 分类选择种类
    @POST("getPaperAndTrainTypeList")
    Call<PaperTrainTypeBean> getPaperAndTrainTypeList(@Body HashMap<String, String> params);

    //题型 分类 题库列表
    @POST("getSubjectStoreList")
    Call<SubjectStoreListBean> getSubjectStoreList(@Body HashMap<String, Object> params);

    //欢迎页图片
    @POST("getWelcomePic")
    Call<GuidePageBean> getWelcomePic(@Body HashMap<String, String> params);

    //错题本
    @POST("getMistakeList")
    Call<ErrorBookBean> getMistakeList(@Body HashMap<String, String> params);

    //删除错题
    @POST("setMistakeAnswer")
    Call<HandleMessageBean> setMistakeAnswer(@Body HashMap<String, Object> params);

    //错题本 题型
    @POST("getMistakeSubjectList")
    Call<MistakeSubjectListBean> getMistakeSubjectList(@Body HashMap<String, Object> params);

    //错题本题详情
    @POST("getMistakeSubjectDetail")
    Call<ErrorBookDetailsBean> getMistakeSubjectDetail(@Body HashMap<String, String> params);

    //题型 分类 题目列表
    @POST("getTrainSubjectList")
    Call<TrainSubjectListBean> getTrainSubjectList(@Body HashMap<String, Object> params);

    //考试保存练习列表
    @POST("setAnswer")
    Call<ResultAnswerBean> getSetAnswer(@Body HashMap<String, Object> params);

    //后置考试
    @POST("setBackAnswer")
    Call<ResultAnswerBean> setBackAnswer(@Body HashMap<String, Object> params);

    //每日答题
    @POST("setEveryDayAnswer")
    Call<ResultAnswerBean> setEveryDayAnswer(@Body HashMap<String, Object> params);

    //确认交卷
    @POST("sureToSubmit")
    Call<ResultAnswerBean> getSureToSubmit(@Body HashMap<String, Object> params);

    //难题列表
    @POST("getDifficultList")
    Call<TroubleShootBean> getDifficultList(@Body HashMap<String, String> params);

    //难题详情
    @POST("getDifficultDetail")
    Call<TroubleDetailBean> getDifficultDetail(@Body HashMap<String, String> params);

    //答复难题
    @POST("answerDifficult")
    Call<HandleMessageBean> getAnswerDifficult(@Body HashMap<String, String> params);

    //人员列表
    @POST("getMemberList")
    Call<MemberListBean> getMemberList(@Body HashMap<String, String> params);

    //提交整改情况
    @POST("taskSubmit")
    Call<HandleMessageBean> taskSubmit(@Body HashMap<String, String> params);

    //领导总览
    @POST("pandect")
    Call<LeaderPandectBean> getPandectList(@Body HashMap<String, String> params);

    //任务完成情况报表
    @POST("getNumberForTaskList")
    Call<NumberForTaskListBean> getNumberForTaskList(@Body HashMap<String, String> params);

    //收到的任务列表
    @POST("getRecivedTaskList")
    Call<NeedDealtWithBean> getRecivedTaskList(@Body HashMap<String, String> params);

    //我的金币列表
    @POST("getMyCoinList")
    Call<CoinListBean> getMyCoinList(@Body HashMap<String, String> params);

    //首页审核 完善信息
    @POST("consummateMemberInfo")
    Call<HandleMessageBean> consummateMemberInfo(@Body HashMap<String, String> params);

    //首页审核 审核通过人员
    @POST("getMember")
    Call<MemberRewardBean> getMember(@Body HashMap<String, String> params);

    //获取领导首页 完成的大隐患
    @POST("getRecivedDifficultList")
    Call<WaitFinishedBean> getRecivedDifficultList(@Body HashMap<String, String> params);

    //工作种类
    @POST("getAllWorkType")
    Call<AllWorkTypeBean> getgetAllWorkType(@Body HashMap<String, String> params);

    //创建安监所任务
    @POST("createBmzgTask")
    Call<HandleMessageBean> getcreateBmzgTask(@Body HashMap<String, String> params);

    //我的工作 收到的列表
    @POST("getRecivedBmzgList")
    Call<QualityRecivedBmzgListBean> getRecivedBmzgList(@Body HashMap<String, String> params);

    //我的工作 我的任务
    @POST("getMyWzzlBmzgList")
    Call<QualityMyWzzlBmzgListBean> getMyWzzlBmzgList(@Body HashMap<String, String> params);

    //我的工作 我的任务
    @POST("getMyWzzlTaskList")
    Call<QualityMyWzzlTaskBean> getMyWzzlTaskList(@Body HashMap<String, String> params);

    //我的工作 我的隐患
    @POST("getMyWzzlDangerList")
    Call<QualityHiddenTreatBean> getMyWzzlDangerList(@Body HashMap<String, String> params);

    //我的积分
    @POST("myScore")
    Call<MineScoreBean> getMyScore(@Body HashMap<String, String> params);

    //赠送金币
    @POST("largessGoldCoin")
    Call<HandleMessageBean> largessGoldCoin(@Body HashMap<String, String> params);

    //消息列表
    @POST("getEmailList")
    Call<ReplyConsultBean> getEmailList(@Body HashMap<String, String> params);

    //回复消息
    @POST("replyEmail")
    Call<HandleMessageBean> replyEmail(@Body HashMap<String, String> params);

    //保存邮件消息
    @POST("saveEmail")
    Call<HandleMessageBean> saveEmail(@Body HashMap<String, String> params);

    //咨询列表
    @POST("consultList")
    Call<MineConsultBean> getConsultList(@Body HashMap<String, String> params);

    //咨询详情
    @POST("queryConsult")
    Call<ConsultDetailBean> getQueryConsult(@Body HashMap<String, String> params);

    //保存咨询
    @POST("saveConsult")
    Call<HandleMessageBean> getSaveConsult(@Body HashMap<String, String> params);

    //我的计划
    @POST("getLogItemList")
    Call<SafetyCensusMenuBean> getLogItemList(@Body HashMap<String, String> params);

    //前置题库
    @POST("getFrontLibrary")
    Call<FrontLibraryBean> getFrontLibrary(@Body HashMap<String, Object> params);

    //质量整顿上报任务
    @POST("reportWuzzlDanger")
    Call<HandleMessageBean> reportWuzzlDanger(@Body HashMap<String, String> params);

}
