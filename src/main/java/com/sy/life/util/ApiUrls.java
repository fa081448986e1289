/*
 * Builds a fixed table of endpoint URL prefixes once, when the class is initialized, by appending
 * an endpoint name to ApiSigner.baseUrl. Every constant follows the same pattern:
 * String.valueOf(baseUrl), then the endpoint name, and in most cases a trailing '?' so a caller
 * can append a query string directly. The class holds no other state, and nothing here is
 * recomputed after initialization.
 */
package com.sy.life.util;

import com.sy.life.ApiSigner;

/**
 * 提供api 地址
 *
 */
public final class ApiUrls {

  /**
   * String.valueOf turns a null baseUrl into the text "null" instead of throwing, so a missing
   * base appears as a malformed URL rather than as a failure to initialize the class. With a base
   * of "B", this constant becomes "BGetUserInfo?". The base is read only once, when ApiUrls is
   * initialized, so assigning baseUrl later changes none of these strings.
   */
  public static final String USER_INFO_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("GetUserInfo?").toString();

  /**
   * Because the value ends with '?', the caller puts its "key=value&..." text directly after it,
   * with no extra separator.
   */
  public static final String COUPON_LIST_BY_IDS_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("GetCouponListByIDList?").toString();

  public static final String MY_COUPON_LIST_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("GetMyCouponList?").toString();

  public static final String ITEM_BY_DB_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("GetItemByDB?").toString();

  public static final String ITEM_LIST_BY_BUSERID_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("GetItemListByBuserid?").toString();

  public static final String CITY_LIST_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("GetCityList?").toString();

  public static final String MESSAGE_LIST_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("GetMessageList?").toString();
  
  public static final String DEL_USER_MESSAGE_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("DelUserMessage?").toString();
  
  public static final String SET_USER_MESSAGE_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("SetUserMessage?").toString();

  public static final String SHARE_SYNC_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("ShareSync?").toString();

  public static final String UNBIND_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("UnBind?").toString();
  
  public static final String BUSER_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("GetBuser?").toString();

  /**
   * Endpoint names are joined to the base exactly as written, with no slash added, so baseUrl
   * itself must end where the endpoint path begins.
   */
  public static final String USER_LOGIN_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("UserLogin?").toString();

  public static final String RECOMMEND_LIST_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("RecommendList?").toString();

  public static final String BATCH_ATTENTION_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("BatchAttention?").toString();

  public static final String ATTENTION_BC_LIST_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("GetAttentionBCList?").toString();

  public static final String DYNAMIC_LIST_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("GetDynamicList?").toString();

  public static final String HOT_RECOMMEND_LIST_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("HotRecommendList?").toString();

  public static final String VERSION_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("GetVersion?").toString();

  public static final String DELETE_COUPON_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("DeleteCoupon?").toString();

  public static final String USER_MODIFY_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("UserModify?").toString();

  public static final String ADD_MY_COUPON_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("AddMyCoupon?").toString();

  /**
   * Unlike most constants here, no '?' follows the endpoint name. A query string needs its own '?'
   * from the caller, while a request that carries its fields in the body can use the value as it
   * is. The path also includes a "New" suffix that the constant's name leaves out.
   */
  public static final String SHARE_WITH_PIC_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("ShareWithPicNew").toString();

  /**
   * Same form as SHARE_WITH_PIC_URL: the bare endpoint name, with no trailing '?'.
   */
  public static final String SHARE_TO_THIRD_PARTY_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("ShareToThirdParty").toString();

  public static final String BUSER_CLOSED_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("BuserClosed?").toString();

  public static final String ATTENTION_OPERATION_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("AttentionOperation?").toString();

  public static final String STATES_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("GetStates?").toString();

  public static final String TOP_ACTIVITY_LIST_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("GetTopActivitylist?").toString();

  public static final String FEEDBACK_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("FeedBack?").toString();

  public static final String PASSWORD_MODIFY_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("PasswordModify?").toString();

  public static final String BUSER_OTHER_ERROR_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("BuserOtherError?").toString();

  public static final String BC_COMMENT_BY_PID_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("GetBCCommentByPid?").toString();
  
  public static final String CARD_LIST_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("GetCardList?").toString();

  public static final String COMMENT_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("GetComment?").toString();

  public static final String FORGET_PASSWORD_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("ForgetPassword?").toString();
  
  public static final String CHECK_VERIFICATION_CODE_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("CheckVerificationCode?").toString();
  
  public static final String AREA_BY_CITY_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("GetAreaByCity?").toString();
  
  public static final String CATEGORY_LIST_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("CategoryList?").toString();  
  
  public static final String BUSER_SEARCH_BY_TYPE_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("BuserSearchByType?").toString();

  public static final String USER_REG_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("UserReg?").toString();
  
  /**
   * The path ends in "New" although the constant's name does not, so match server paths by this
   * string value rather than by the field name.
   */
  public static final String MY_ORDER_LIST_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("GetMyOrderListNew?").toString();

  public static final String SEND_PASSWORD_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("SendPassword?").toString();
  
  public static final String RESET_PASSWORD_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("ResetPasswodr?").toString();

  public static final String BUSER_LIST_BY_COUPON_ID_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("GetBuserListByCouponID?").toString();  
  
  /**
   * This path spells the prefix "BUser" with a capital U, unlike the "Buser" endpoints around it.
   * The case is kept exactly as written.
   */
  public static final String BUSER_LIST_BY_LANDMARK_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("BUserListByLandmark?").toString();
  
  public static final String BUSER_SEARCH_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("BuserBySearch?").toString();
  
  public static final String INCREASE_COUPON_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
          .append("IncreaseCoupon?").toString();
          
  /**
   * As with the order-list and share-with-picture constants, the "New" suffix appears only in the
   * path text.
   */
  public static final String BC_ANNOUNCEMENT_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
          .append("GetBCAnnouncementNew?").toString();

public static final String REST_BUSER_LIST_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("RestBuserList?").toString();

  public static final String REST_BUSER_LIST_BY_TYPE_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("RestBuserListByType?").toString();
  
  public static final String CTRL_EAT_ORDER_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
        .append("CtrleatOrder?").toString();
  
  public static final String USER_SCORE_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("GetUserScore?").toString();
  
  public static final String MOBILE_PAY_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("MobilePay?").toString();

  public static final String BUSER_BASIC_ERROR_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("BuserBasicError?").toString();

  public static final String NFC_CODE_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("GetNFCCode?").toString();

  /**
   * Fields are initialized in the order they appear, so this prefix is assembled last. Each one
   * depends only on baseUrl, though, so none relies on another.
   */
  public static final String LOCATION_LOG_URL = new StringBuilder(String.valueOf(ApiSigner.baseUrl))
      .append("LocationLog?").toString();
}
