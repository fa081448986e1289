/*
 * Starts user-detail and user-score fetches through two ApiCall objects built at construction, and
 * writes user data into AppStatusPrefs. The static saveUserDetail copies six counters from a
 * UserDetailEntity and the profile fields from a UserInfo into preferences, so later reads of
 * AppStatusPrefs return them.
 */
package com.sy.life.api;

import com.sy.life.entity.UserDetail;
import com.sy.life.entity.UserDetailEntity;
import com.sy.life.entity.UserInfo;
import com.sy.life.entity.UserScore;
import com.sy.life.request.ApiCall;
import com.sy.life.util.AppStatusPrefs;

import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.async.TaskManager;
import net.pridera.framework.exception.DatabaseException;

public final class UserDetailRequest extends TaskManager{
    ApiCall userDetail = null;
    ApiCall userScore = null;
    public UserDetailRequest() {
        super();
        userDetail = new ApiCall(new UserDetail());
        userScore = new ApiCall(new UserScore());
    }

    public final void requestUserDetail(TaskCallback<UserDetail> asyncParam){
        // The detail request passes no arguments to its task, while the score request passes cid
        // and its callback receives an Integer.
        execute(2, asyncParam, new UserDetailCall(this));
    }
    
    public final void requestUserScore(TaskCallback<Integer> asyncParam, String cid){
        execute(3, asyncParam, new UserScoreCall(this), cid);
    }
    
    /**
     * These two save methods write under the same keys that saveUserDetail uses, so a later
     * saveUserDetail call overwrites whatever they stored.
     */
    public final void saveCoponCount(int count) throws DatabaseException {
        AppStatusPrefs.putInt2("coupon_count", count);
    }

    public final void saveMessageCount(int count) throws DatabaseException {
        AppStatusPrefs.putInt2("message_count", count);
    }

    public static void saveUserDetail(UserDetailEntity userDetailEntity, UserInfo userInfo) {
        // Counters are stored before profile fields, and both arguments are dereferenced, so
        // neither may be null. Each counter goes through Integer.valueOf before putInt2 stores it.
        AppStatusPrefs.putInt2("coupon_count",
                Integer.valueOf(userDetailEntity.getCupnum()));
        AppStatusPrefs.putInt2("message_count",
                Integer.valueOf(userDetailEntity.getMsgnum()));
        AppStatusPrefs.putInt2("order_count",
                Integer.valueOf(userDetailEntity.getOrdnum()));
        AppStatusPrefs.putInt2("store_count",
                Integer.valueOf(userDetailEntity.getBusnum()));
        AppStatusPrefs.putInt2("comment_count",
                Integer.valueOf(userDetailEntity.getComnum()));
        AppStatusPrefs.putInt2("unread_msg_count",
                Integer.valueOf(userDetailEntity.getUnreadMsgCount()));
       

        // Profile fields follow as one setter call per UserInfo getter, so adding a new profile
        // field means adding a matching setter call here.
        AppStatusPrefs.setUserId(userInfo.getCid());
        AppStatusPrefs.setUserName(userInfo.getName());
        AppStatusPrefs.setUserNickName(userInfo.getNickname());
        AppStatusPrefs.setUserIconUrl(userInfo.getImg());
        AppStatusPrefs.setUserIntegral(userInfo.getScore());
        AppStatusPrefs.setUserPhone(userInfo.getPhone());
        AppStatusPrefs.setUserSex(userInfo.getSex());
        AppStatusPrefs.setUserShareSina(userInfo.getSharesina());
        AppStatusPrefs.setUserVitality(userInfo.getVitality());
        AppStatusPrefs.setAttentionList(userInfo.getAttentionIDList());

        AppStatusPrefs.setUserBirthday(userInfo.getBirthday());
        AppStatusPrefs.setUserRealName(userInfo.getRealname());
        AppStatusPrefs.setUserIsModify(userInfo.getIsmodify());
    }
}
