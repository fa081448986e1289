/*
 * Parses a merchant detail response into a Buserinfo, reached through getBuserInfo.
 * parseJson2Entity builds a new instance, rejects any code other than "0" with ErrorException and
 * turns JSON failures into ServiceException. It then copies the buser object's scalar fields and
 * builds two derived lists: a ticket list that merges coupons and discounted items, and a list of
 * activity entries. Loops read couponlist, then itemlist with each item's stores, then
 * activitylist, all under one try block, so a JSON failure anywhere discards the whole result.
 */
package com.sy.life.entity;

import android.text.TextUtils;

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

public class MerchantDetail implements IJsonEntity {

	private static final long serialVersionUID = 6481304923281793185L;

	/**
	 * Starts as an empty Buserinfo. Callers get this default when the input is empty or the reply
	 * has no buser object.
	 */
	private Buserinfo buserInfo = new Buserinfo();

	@Override
	public int getCacheTime() {
		return 60;
	}

	@Override
	public String getUrl() {
		return ApiUrls.BUSER_URL;
	}

	@Override
	public MerchantDetail parseJson2Entity(String jsonStr) throws ErrorException {

		MerchantDetail merchantDetailCont = new MerchantDetail();
		if (!TextUtils.isEmpty(jsonStr)) {
			JSONObject json;
			try {
				json = new JSONObject(jsonStr);
				// optString turns a missing code into "", which is treated as a failure like any
				// code other than "0".
				if (!json.optString("code").equals("0")) {
					throw new ErrorException(json.optString("code"),
							json.optString("message"));
				}
				JSONObject subJson = json.optJSONObject("buser");
				if (subJson != null) {

					merchantDetailCont.buserInfo.setId(subJson.optString("id"));
					merchantDetailCont.buserInfo.setLatitude(subJson
							.optString("latitude"));
					merchantDetailCont.buserInfo.setLongitude(subJson
							.optString("longitude"));
					
					// The four Is* flags and showcoupon use getInt and are required, so a missing
					// one fails the parse. The optString fields fall back to an empty string
					// instead.
					merchantDetailCont.buserInfo.setIsCoupon(subJson
							.getInt("Iscoupon"));
					merchantDetailCont.buserInfo.setIsIntegral(subJson
							.getInt("Isintegral"));
					merchantDetailCont.buserInfo.setIsGroup(subJson
							.getInt("Isgroup"));
					merchantDetailCont.buserInfo.setIsPreferential(subJson
							.getInt("Ispreferential"));
					merchantDetailCont.buserInfo.setShowcoupon(subJson
							.getInt("showcoupon"));
					
					
					merchantDetailCont.buserInfo.setBusername(subJson
							.optString("busername"));
					merchantDetailCont.buserInfo.setLogoimg(subJson
							.optString("logoimg"));

					merchantDetailCont.buserInfo
							.setBcid(subJson.optString("bcid"));
					merchantDetailCont.buserInfo.setBcname(subJson
							.optString("bcname"));
					merchantDetailCont.buserInfo.setAddress(subJson
							.optString("address"));
					// The merchant phone comes from the linkmpno key.
					merchantDetailCont.buserInfo.setPhone(subJson
							.optString("linkmpno"));

					merchantDetailCont.buserInfo.setKeyword(subJson
							.optString("keyword"));
					merchantDetailCont.buserInfo.setPostnum(subJson
							.optString("postnum"));
					merchantDetailCont.buserInfo.setFannum(subJson
							.optString("fannum"));
					// busernum is read as an int and stored as text, so a missing value becomes
					// "0" instead of an empty string.
					merchantDetailCont.buserInfo.setBusernum(String
							.valueOf(subJson.optInt("busernum")));

					merchantDetailCont.buserInfo.setBusiness(subJson
							.optString("business"));
					merchantDetailCont.buserInfo.setCuponnum(subJson
							.optString("cuponnum"));
					merchantDetailCont.buserInfo.setItemnum(subJson
							.optString("itemnum"));

					merchantDetailCont.buserInfo.setFirstitem(subJson
							.optString("firstitem"));
					merchantDetailCont.buserInfo.setItemidlist(subJson
							.optString("itemidlist"));
					merchantDetailCont.buserInfo.setLastcomment(subJson
							.optString("lastcomment"));
					merchantDetailCont.buserInfo.setAnnouncement(subJson
							.optString("announcement"));
					merchantDetailCont.buserInfo.setCommentcount(subJson
							.optString("commentcount"));
					merchantDetailCont.buserInfo
							.setAnnouncementcount(subJson.optString("announcementcount"));
					merchantDetailCont.buserInfo.setCity(subJson
							.optString("city"));

					// centerpointdistance is required through getInt, unlike the star rating just
					// below, which defaults to 0.
					merchantDetailCont.buserInfo.setCenterpointdistance(subJson
							.getInt("centerpointdistance"));
					merchantDetailCont.buserInfo.setBdlatitude(subJson
							.optString("bdlatitude"));
					merchantDetailCont.buserInfo.setBdlongitude(subJson
							.optString("bdlongitude"));
					merchantDetailCont.buserInfo
							.setStar(subJson.optInt("star"));
					// The singular sharecontent key fills setSharecontents.
					merchantDetailCont.buserInfo
							.setSharecontents(subJson.optString("sharecontent"));
					merchantDetailCont.buserInfo.setFirstcoupon(subJson.optString("firstcoupon"));

					// Collects TicketEntity wrappers for both coupons and discounted items:
					// coupons first in server order, then items. The list is set on the Buserinfo
					// even when both arrays are missing, which gives an empty list.
					ArrayList arrInfo = new ArrayList();

					JSONArray subArrJson = subJson.optJSONArray("couponlist");
					if (subArrJson != null) {
						for (int i = 0; i < subArrJson.length(); i++) {
							// Created for each coupon. Dates arrive as yyyyMMddHHmmss and are
							// shown as yyyy/MM/dd, with slashes instead of the dashes
							// MerchantComment uses.
							DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
							DateFormat formatter  = new SimpleDateFormat("yyyy/MM/dd");
							TicketEntity info2 = new TicketEntity();
							CouponDetailEntity info = new CouponDetailEntity();
							
							JSONObject subItemJson = subArrJson.optJSONObject(i);
							
							String aDate = "";
							try {
								// getString makes BeginDate required, so a missing key fails the
								// whole parse with ServiceException. A present but unparseable
								// value is only logged and stored as an empty string.
								// PeriodOfValidity below follows the same rule.
								aDate = formatter.format(dateFormat.parse(subItemJson.getString("BeginDate")));
							} catch (ParseException e1) {
								e1.printStackTrace();
							}
							info.setBeginDate(aDate);
							info.setBname(subItemJson.optString("Bcname"));
							info.setCoid(subItemJson.optString("coid"));
							info.setContent(subItemJson.optString("Content"));
							info.setEid(subItemJson.optString("eid"));
							String bDate = "";
							try {
								bDate = formatter.format(dateFormat.parse(subItemJson.getString("PeriodOfValidity")));
							} catch (ParseException e) {
								e.printStackTrace();
							}
							info.setPeriodOfValidity(bDate);
							info.setRemark(subItemJson.optString("remark"));
							info.setThumimg(subItemJson.optString("thumimg"));
							info.setTitle(subItemJson.optString("title"));
							info.setType(subItemJson.optString("type"));
							// usetype, isdel and isinc are required integers. tradeType is fixed
							// at 1 for every coupon built here.
							info.setUserType(subItemJson.getInt("usetype"));
							info.setSharecontent(subItemJson.optString("sharecontent"));
							info.setIsdel(subItemJson.getInt("isdel"));
							info.setIsinc(subItemJson.getInt("isinc"));
							info.setTradeType(1);
							
							// The wrapper's type tells consumers of the ticket list which payload
							// it holds: 0 with a coupon, set here, or 1 with a discount, set for
							// items below.
							info2.setType(0);
							info2.setCoupon(info);
							// Each ticket carries the merchant's logoimg, copied from the
							// enclosing buser object rather than from the coupon itself.
							info2.setMerchantLogo(subJson.optString("logoimg"));
							arrInfo.add(info2);
						}
					}
					//优惠券结束以后是优惠商品的内容
					JSONArray sJson = subJson.optJSONArray("itemlist");
					if (sJson != null) {
						for (int i = 0; i < sJson.length(); i++) {
							// Unlike the coupon fields, nearly every item field is read with get
							// methods, as are the OsaItemDetail object and its store array. One
							// incomplete item therefore aborts the whole merchant detail.
							JSONObject slj = sJson.getJSONObject(i);
							TicketEntity info2 = new TicketEntity();
							DiscountEntity info = new DiscountEntity();
							info.setId(slj.getString("id"));
							info.setTitle(slj.getString("title"));
							info.setBuy(slj.getInt("buy"));
							info.setCurrent(slj.getString("current"));
							info.setOriginal(slj.getString("original"));
							info.setSpecial(slj.getString("special"));
							info.setTime(slj.getString("time"));
							info.setImg(slj.getString("img"));
							info.setSharecontent(slj.optString("sharecontent"));
							JSONObject slSubJson = slj.getJSONObject("OsaItemDetail");
							
							info.setContent(slSubJson.getString("SingleDetail"));
							// The item's merchant name comes from the enclosing buser's bcname.
							info.setMerchant_name(subJson.optString("bcname"));
							JSONArray slSubJsonOsaItems = slSubJson.getJSONArray("store");
							// Each store becomes a BuserSimpleEntity appended, in server order, to
							// the discount's own list. The store's name and pho keys become
							// busername and linkmpno.
							for (int j=0;j<slSubJsonOsaItems.length();j++) {
								JSONObject slSubJsonitem = slSubJsonOsaItems.getJSONObject(j);
								BuserSimpleEntity buserSimpleEntity = new BuserSimpleEntity();
								buserSimpleEntity.setId(slSubJsonitem.getString("Id"));
								buserSimpleEntity.setAddress(slSubJsonitem.getString("ars"));
								buserSimpleEntity.setLatitude(slSubJsonitem.getString("lat"));
								buserSimpleEntity.setLongitude(slSubJsonitem.getString("lon"));
								buserSimpleEntity.setBdlongitude(slSubJsonitem.getString("bdlongitude"));
								buserSimpleEntity.setBdlatitude(slSubJsonitem.getString("bdlatitude"));
								buserSimpleEntity.setBusername(slSubJsonitem.getString("name"));
								buserSimpleEntity.setLinkmpno(slSubJsonitem.getString("pho"));
								info.getDataList().add(buserSimpleEntity);
							}
							info2.setType(1);
							info2.setDiscount(info);
							info2.setMerchantLogo(subJson.optString("logoimg"));
							arrInfo.add(info2);
						}
					}
					merchantDetailCont.buserInfo.setTicketlist(arrInfo);
					//以下是动态信息
					JSONArray jArrActi = subJson.optJSONArray("activitylist");
					ArrayList ary = new ArrayList();
					if(jArrActi != null) {
						for (int i = 0; i < jArrActi.length(); i++) {
							JSONObject jObjAll = jArrActi.getJSONObject(i);
							DynamicinfoEntity infoEntity = new DynamicinfoEntity();
							infoEntity.setId(jObjAll.optInt("id"));
							infoEntity.setType(jObjAll.optInt("type"));
							infoEntity.setThumimg(jObjAll.optString("thumimg"));
							infoEntity.setOpenimg(jObjAll.optString("openimg"));
							infoEntity.setImg(jObjAll.optString("img"));
							infoEntity.setName(jObjAll.optString("name"));
							infoEntity.setBcname(jObjAll.optString("bcname"));
							infoEntity.setBclogo(jObjAll.optString("bclogo"));
							infoEntity.setBcid(jObjAll.optString("bcid"));
							// createtime is kept as the raw server text here, with no date
							// conversion.
							infoEntity.setCreateTime(jObjAll.optString("createtime"));
							infoEntity.setContent(jObjAll.optString("content"));
							infoEntity.setSource(jObjAll.optInt("source"));
							infoEntity.setShowtype(jObjAll.optInt("showtype"));
							infoEntity.setShowlink(jObjAll.optString("showlink"));
							infoEntity.setShowid(jObjAll.optString("showid"));
							infoEntity.setBegdate(jObjAll.optString("begdate"));
							infoEntity.setEnddate(jObjAll.optString("enddate"));
							infoEntity.setExhibition(jObjAll.optInt("exhibition"));
							// The defaultbuserid key is stored as the entry's buserid.
							infoEntity.setBuserid(jObjAll.optString("defaultbuserid"));
							infoEntity.setSharecontent(jObjAll.optString("sharecontent"));
							ary.add(infoEntity);
						}
					}
					merchantDetailCont.buserInfo.setDynamicList(ary);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				throw new ServiceException();
			}

		}
		return merchantDetailCont;
	}

	public Buserinfo getBuserInfo() {
		return buserInfo;
	}

	/**
	 * Replaces the parsed detail. parseJson2Entity never calls this and writes to its new
	 * instance's field directly.
	 */
	public void setBuserInfo(Buserinfo buserInfo) {
		this.buserInfo = buserInfo;
	}
}
