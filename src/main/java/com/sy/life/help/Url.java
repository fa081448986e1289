/*
 * Builds the addresses of the service's endpoints by appending page names to the base address in
 * URL. Every field is public static but not final, and each url_ field that uses URL is computed
 * once when the class initializes. Reassigning URL afterwards therefore does not change them. Only
 * url_sinacomments and url_getConverUrl are built without URL.
 */
package com.sy.life.help;

public class Url {
	/**
	 * Must end with a slash, because each page name is appended to it directly.
	 */
	public static String URL = "http://mobile-api.example/service/MobileService/";
	/**
	 * Each such field is this base plus a page name, e.g. url_GetTopActivity is URL followed by
	 * GetTopActivity.aspx.
	 */
	public static String url_GetTopActivity = URL+"GetTopActivity.aspx";//获取广告
	public static String url_GetLandmark = URL+"GetLandmark.aspx";  //热门商圈
	public static String url_GetBuserList = URL+"GetBuserList.aspx";//获取商家列表
	public static String url_GetBCDynamic = URL+"GetBCDynamic.aspx";
	public static String url_GetBuserByID = URL+"GetBuserByID.aspx";//获取商家详细信息 (包括地图信息，联系电话）
	public static String url_UnBind = URL+"UnBind.aspx";//解除会员号与设备imei相互绑定
	public static String url_ShareSync = URL+"ShareSync.aspx";
	public static String url_GetBUserListByLandmark = URL+"GetBUserListByLandmark.aspx";
	public static String url_VUserLogin = URL+"VUserLogin.aspx";         //login
	public static String url_GetUserDetai = URL+"GetUserDetail.aspx";
	public static String url_GetMessageList = URL+"GetMessageList.aspx";
	public static String url_DelUserMessage = URL+"DelUserMessage.aspx";
	public static String url_GetMessageByID = URL+"GetMessageByID.aspx";
	public static String url_GetLifeSquareList = URL+"GetLifeSquareList.aspx";  ///首页商圈列表
	/**
	 * The page is BUserListSearch.aspx, without the Get in the field name.
	 */
	public static String url_GetBUserListSearch = URL+"BUserListSearch.aspx";  ///搜索商圈信息
	public static String url_GetCouponListByScreening = URL+"GetCouponListByScreening.aspx";
	/**
	 * The page is DeleteCoupon.aspx, without the Get in the field name.
	 */
	public static String url_GetDeleteCoupon=URL+"DeleteCoupon.aspx";// （我的电子卷，删除商家优惠
	public static String url_AttentionOperation=URL+"AttentionOperation.aspx";// 关注操作
	public static String url_GetCityList=URL+"GetCityList.aspx";// 获取城市列表
	public static String url_GetCity=URL+"GetCity.aspx";// 根据ip或者location获取相应的类型
	public static String url_GetAttentionBUserList=URL+"GetAttentionBUserList.aspx";// 获取关注商家列表
	public static String url_GetBCComment=URL+"GetBCComment.aspx";// 获取商家评论信息
	
	public static String url_GetMyOrderList=URL+"GetMyOrderList.aspx";// 获取我的商家订单
	
	public static String url_GetComment=URL+"GetComment.aspx";// 获取点评列表
	public static String url_GetItemByID=URL+"GetItemByID.aspx";// 获取左右上任务代金券详情
	public static String url_GetOnSaleDetailByItemID=URL+"GetOnSaleDetailByItemID.aspx";
	public static String url_GetUserScore=URL+"GetUserScore.aspx";// 获取会员总创业和当前可用
	
	public static String url_GetOnSaleInfoByItemID=URL+"GetOnSaleInfoByItemID.aspx";// 随机获取商家上架商品信息
	
	public static String url_VLCheckSMSCode = URL+"VLCheckSMSCode.aspx";// 校验商家抢购验券状态码
	public static String url_MobilePay = URL+"MobilePay.aspx";// 商家服务商品购买支付接口
	public static String url_GetBuserBySearch = URL+"GetBuserBySearch.aspx";// 根据搜索条件获取商家列表
	public static String url_ShareWithPic = URL+"ShareWithPic.aspx";// 分享至新浪微博
	/**
	 * The page is GetAreaInfoNew.aspx, so the field name alone does not show the target.
	 */
	public static String url_GetAreaInfo = URL+"GetAreaInfoNew.aspx";// 获取区域列表
	public static String url_RecommendList = URL+"RecommendList.aspx";// 获取推荐好友列表
	public static String url_BatchAttention = URL+"BatchAttention.aspx";// 批量添加关注列表
	public static String url_UserReg = URL+"UserReg.aspx";// 股东注册
	public static String url_ForgetPassword = URL+"ForgetPassword.aspx";// 忘记密码
	public static String url_CheckVerificationCode = URL+"CheckVerificationCode.aspx";// 校验验证码
	public static String url_CheckUserExists = URL+"CheckUserExists.aspx";// 校验会员号是否已经存在
	public static String url_UserLogout = URL+"UserLogout.aspx";// 会员退出接口

	public static String url_VSendPassword = URL+"VSendPassword.aspx";// 发送登录密码
	public static String url_Feedback = URL+"Feedback.aspx";// 意见反馈	
	
	public static String url_UserModify = URL+"UserModify.aspx";// 会员修改自己的资料
	
	/**
	 * The page name keeps the spelling Parnter; it must match the server's page exactly.
	 */
	public static String url_GetParnterBindStatus = URL+"GetParnterBindStatus.aspx";// 判断第三方帐号是否已经与本网站帐号绑定
	public static String url_IsAttentionBC = URL+"IsAttentionBC.aspx";// 查询用户是否已经关注商圈
	public static String url_AddMyCoupon = URL+"AddMyCoupon.aspx";// 添加我的虚拟号
	public static String url_SMSCode = URL+"SMSCode.aspx";// 发送短信验证码
	public static String url_GetUserPassport = URL+"GetUserPassport.aspx";// 根据第三方帐号登陆网站
	public static String url_GetSmsContent = URL+"GetSmsContent.aspx";// 根据速码查询商品代金券信息
	public static String url_PollingInfoByAndroid = URL+"PollingInfoByAndroid.aspx";// 商家轮询查询买家兑换信息
	public static String url_WeiboComment = URL+"WeiboComment.aspx";// 微博点赞接口
	
	public static String url_GetWeiboCommentCountByID = URL+"GetWeiboCommentCountByID.aspx";// 获取微博点赞数量接中
	public static String url_GetWeiboComments = URL+"GetWeiboComments.aspx";// 获取微博点赞列表
	public static String url_GetMobileLoginInfo = URL+"GetMobileLoginInfo.aspx";// 根据UDID或者MAC地址获取上次登录成功的信息
	
	public static String url_DynamicSharing = URL+"DynamicSharing.aspx";//分享动态
	public static String url_DynamicCommentList = URL+"DynamicCommentList.aspx";//动态评论列表
	public static String url_ShareDynamicComment = URL+"ShareDynamicComment.aspx";//发表动态评论
	public static String url_LatestVersion = URL+"LatestVersion.aspx";

	/**
	 * An absolute address that is not built from URL, so reassigning URL leaves it unchanged.
	 */
	public static String url_sinacomments = "http://api.weibo.com/2/comments/create.json"; 
	public static String url_GetStates = URL+"GetStates.aspx";//省份列表
	/**
	 * Builds a coordinate-conversion request with fixed from=2 and to=4 parameters and a fresh
	 * string on each call. The first argument goes into x and the second into y, unencoded, so
	 * callers must pass plain numbers. Example: 1.5 and 2.5 end the address with &x=1.5&y=2.5.
	 */
	public static String url_getConverUrl (String longtitude,String latitude){
		return "http://api.map.baidu.com/ag/coord/convert?from=2&to=4&x=" + longtitude+"&y="+latitude;
	}
}
