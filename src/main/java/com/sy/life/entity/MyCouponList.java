/*
 * Parses the personal-centre coupon list. Each couponlist element becomes a CouponDetailEntity,
 * which is wrapped in a TicketEntity of type 0, and the tickets are stored as the data list of a
 * new MyCouponList that is returned. A code other than "0" is logged and raised as an
 * ErrorException, and JSON errors become a ServiceException. Null input returns the receiver
 * unchanged. Consumers of getDataList therefore receive TicketEntity objects, not bare coupons.
 */
package com.sy.life.entity;

import android.util.Log;

import com.sy.life.util.ApiUrls;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import net.pridera.framework.exception.ErrorException;
import net.pridera.framework.exception.ServiceException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心优惠券列表实体类
 *
 */
public class MyCouponList implements IJsonEntity {
    private static final long serialVersionUID = -7868970751976850301L;
    /**
     * Holds TicketEntity objects after parsing; setDataList replaces it as a whole.
     */
    private ArrayList dataList;

    public MyCouponList() {
        // The field has no initializer, so this check always passes and the list is never null
        // after construction.
        if (dataList == null) {
            dataList = new ArrayList();
        }
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

    public ArrayList getDataList() {
        return dataList;
    }

    @Override
    public String getUrl() {
        return ApiUrls.MY_COUPON_LIST_URL;
    }

    @Override
    public MyCouponList parseJson2Entity(String data) throws ErrorException {

        if (null != data) {
            try {
                MyCouponList couponList = new MyCouponList();
                JSONObject ojson = new JSONObject(data);
                ArrayList temList = new ArrayList();
                ArrayList mylist = new ArrayList();
                // Trimmed so that a code with surrounding spaces, such as " 0 ", still counts as
                // success.
                String code = ojson.getString("code").toString().trim();
                if (code.equals("0")) {
                    JSONArray jsonarray = ojson.getJSONArray("couponlist");
                    for (int i = 0; i < jsonarray.length(); i++) {
                        DateFormat dfOld = new SimpleDateFormat("yyyyMMddHHmmss");
                        DateFormat dfNew = new SimpleDateFormat("yyyy/MM/dd");
                        JSONObject jsonobj = jsonarray.getJSONObject(i);
                        CouponDetailEntity coupon = new CouponDetailEntity();
                        TicketEntity tiket = new TicketEntity();
                        coupon.setEid(jsonobj.getString("eid"));
                        coupon.setCoid(jsonobj.getString("coid"));
                        coupon.setThumimg(jsonobj.getString("thumimg"));
                        coupon.setTitle(jsonobj.getString("title"));
                        coupon.setContent(jsonobj.getString("Content"));
                        coupon.setType(jsonobj.getString("type"));
                        // The JSON key usetype feeds setUserType. This key, along with Content,
                        // Bcname and BeginDate, keeps the server's own capitalisation, and each of
                        // them is required.
                        coupon.setUserType(jsonobj.getInt("usetype"));
                        coupon.setBname(jsonobj.getString("Bcname"));
                        coupon.setBeginDate(jsonobj.getString("BeginDate"));
                        String strDate = "";
                        try {
                            // Example: "20141231235959" becomes "2014/12/31". If PeriodOfValidity
                            // cannot be parsed, the validity date is stored as the empty string; a
                            // missing key instead throws and ends the whole parse.
                            strDate = dfNew.format(dfOld.parse(jsonobj.getString("PeriodOfValidity")));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        coupon.setPeriodOfValidity(strDate);
                        coupon.setRemark(jsonobj.getString("remark"));
                        coupon.setColor(jsonobj.getString("color"));
                        // The following six fields are optional. Each setter runs only when its
                        // key exists with a non-null value; otherwise the coupon keeps its
                        // default.
                        if (!jsonobj.isNull("code"))
                            coupon.setCode(jsonobj.getString("code"));

                        if (!jsonobj.isNull("tradetype"))
                            coupon.setTradeType(jsonobj.getInt("tradetype"));

                        if (!jsonobj.isNull("isdel"))
                            coupon.setIsdel(jsonobj.getInt("isdel"));

                        if (!jsonobj.isNull("isinc"))
                            coupon.setIsinc(jsonobj.getInt("isinc"));

                        if (!jsonobj.isNull("mid"))
                            coupon.setMid(jsonobj.getString("mid"));

                        if (!jsonobj.isNull("sharecontent"))
                            coupon.setSharecontent(jsonobj.getString("sharecontent"));

                        tiket.setCoupon(coupon);
                        // Type 0 marks every ticket built here; this parser produces no other type
                        // value.
                        tiket.setType(0);
                        temList.add(tiket);
                        mylist.add(coupon);
                    }

                    couponList.setDataList(temList);
                } else {
                    // Logged at verbose level under the tag "[Error code]" before the
                    // ErrorException is thrown.
                    Log.v("[Error code]", ojson.getString("code"));
                    throw new ErrorException(ojson.getString("code"), ojson.getString("message"));
                }
                return couponList;
            } catch (JSONException e) {

                throw new ServiceException();
            }
        }
        return this;
    }

    public void setDataList(ArrayList _dataList) {
        dataList = _dataList;
    }
}
