/*
 * Turns the merchant-search JSON reply into a BuserBySearch whose Buserinfo holds the merchant's
 * own fields plus two lists built from nested arrays. getUrl and getCacheTime describe the
 * request, and parseJson2Entity does all the parsing on a new instance. It first checks the reply
 * code, then copies the "buser" object's fields. It then builds one ticket list from "couponlist"
 * followed by "itemlist", and a dynamic-info list from "activitylist". Failures the server reports
 * surface as ErrorException; missing or mistyped required JSON surfaces as ServiceException.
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

/**
 * 通过查询得到的BuserInfo
 */
public class BuserBySearch implements IJsonEntity {

	private static final long serialVersionUID = 4782442831765984362L;

	/**
	 * Created eagerly so that an empty reply or a reply without "buser" still yields a non-null
	 * Buserinfo, left with whatever defaults Buserinfo has.
	 */
	private Buserinfo buserInfo=new Buserinfo();

	public Buserinfo getBuserInfo() {
		return buserInfo;
	}

	@Override
	public int getCacheTime() {
		// A cache time of 60, against 0 for the report results and 5 for the coupon merchant list
		// in the other files.
		return 60;
	}

	@Override
	public String getUrl() {
		return ApiUrls.BUSER_SEARCH_URL;
	}

	@Override
	public BuserBySearch parseJson2Entity(String str) throws ErrorException {
		// The result is a fresh object; the instance this is called on is not filled or changed,
		// so callers must use the return value.
		BuserBySearch buserBySearch = new BuserBySearch();
		try {
			// TextUtils.isEmpty is true for both null and "", so either input returns the empty
			// result without touching the JSON parser.
			if (TextUtils.isEmpty(str)) {
				return buserBySearch;
			} else {
				JSONObject jsonObject = new JSONObject(str);
				// optString yields "" for a missing key, so a reply with no "code" also fails this
				// check and throws ErrorException with an empty code. The ErrorException is not a
				// JSONException, so it escapes the catch below unchanged.
				if (!jsonObject.optString("code").equals("0")) {
					throw new ErrorException(jsonObject.optString("code"),
							jsonObject.optString("message"));
				}
				JSONObject merchantObject = jsonObject.optJSONObject("buser");
				// "buser" is optional: when it is absent or not an object, the result keeps its
				// default Buserinfo and both lists stay unset.
				if (merchantObject != null) {
					buserBySearch.buserInfo.setId(merchantObject.optString("id"));
					buserBySearch.buserInfo.setLatitude(merchantObject
							.optString("latitude"));
					buserBySearch.buserInfo.setLongitude(merchantObject
							.optString("longitude"));

					// These flags use getInt, not optInt, so a missing or non-numeric value throws
					// JSONException and the whole parse ends as ServiceException. The same applies
					// to "centerpointdistance" below. By contrast, "star" uses optInt and falls
					// back to 0.
					buserBySearch.buserInfo.setIsCoupon(merchantObject
							.getInt("Iscoupon"));
					buserBySearch.buserInfo.setIsIntegral(merchantObject
							.getInt("Isintegral"));
					buserBySearch.buserInfo.setIsGroup(merchantObject
							.getInt("Isgroup"));
					buserBySearch.buserInfo.setIsPreferential(merchantObject
							.getInt("Ispreferential"));
					buserBySearch.buserInfo.setShowcoupon(merchantObject
							.getInt("showcoupon"));

					buserBySearch.buserInfo.setBusername(merchantObject
							.optString("busername"));
					buserBySearch.buserInfo.setLogoimg(merchantObject
							.optString("logoimg"));
					buserBySearch.buserInfo.setBcid(merchantObject
							.optString("bcid"));
					buserBySearch.buserInfo.setBcname(merchantObject
							.optString("bcname"));
					buserBySearch.buserInfo.setAddress(merchantObject
							.optString("address"));
					buserBySearch.buserInfo.setPhone(merchantObject
							.optString("linkmpno"));
					buserBySearch.buserInfo.setKeyword(merchantObject
							.optString("keyword"));
					buserBySearch.buserInfo.setPostnum(merchantObject
							.optString("postnum"));
					buserBySearch.buserInfo.setFannum(merchantObject
							.optString("fannum"));
					buserBySearch.buserInfo.setBusernum(merchantObject
							.optString("busernum"));
					buserBySearch.buserInfo.setBusiness(merchantObject
							.optString("business"));

					buserBySearch.buserInfo.setCuponnum(merchantObject
							.optString("cuponnum"));
					buserBySearch.buserInfo.setItemnum(merchantObject
							.optString("itemnum"));
					buserBySearch.buserInfo.setFirstitem(merchantObject
							.optString("firstitem"));
					buserBySearch.buserInfo.setItemidlist(merchantObject
							.optString("itemidlist"));
					buserBySearch.buserInfo.setLastcomment(merchantObject
							.optString("lastcomment"));
					buserBySearch.buserInfo.setAnnouncement(merchantObject
							.optString("announcement"));
					buserBySearch.buserInfo.setCommentcount(merchantObject
							.optString("commentcount"));
					buserBySearch.buserInfo
							.setAnnouncementcount(merchantObject
									.optString("announcementcount"));

					buserBySearch.buserInfo.setCity(merchantObject
							.optString("city"));
					buserBySearch.buserInfo.setCenterpointdistance(merchantObject
							.getInt("centerpointdistance"));
					buserBySearch.buserInfo.setBdlatitude(merchantObject
							.optString("bdlatitude"));
					buserBySearch.buserInfo.setBdlongitude(merchantObject
							.optString("bdlongitude"));
					buserBySearch.buserInfo.setStar(merchantObject
							.optInt("star"));
					buserBySearch.buserInfo.setSharecontents(merchantObject
							.optString("sharecontent"));

					buserBySearch.buserInfo.setFirstcoupon(merchantObject
							.optString("firstcoupon"));

					// 加载优惠券列表
					ArrayList<TicketEntity> ticketEntities = new ArrayList<TicketEntity>();
					JSONArray jsonArrayCoupon = merchantObject
							.optJSONArray("couponlist");
					if (jsonArrayCoupon != null) {
						for (int i = 0; i < jsonArrayCoupon.length(); i++) {
							// Each coupon date comes in as year-month-day-hour-minute-second
							// digits. It is re-emitted as year/month/day with the time dropped.
							// Both formatters are rebuilt on every iteration and use the default
							// locale and time zone.
							DateFormat format = new SimpleDateFormat(
									"yyyyMMddHHmmss");
							DateFormat outputSdf = new SimpleDateFormat(
									"yyyy/MM/dd");
							TicketEntity ticketEntity = new TicketEntity();
							CouponDetailEntity couponDetailEntity = new CouponDetailEntity();

							JSONObject couponObject = jsonArrayCoupon
									.optJSONObject(i);

							try {
								// Only a ParseException is absorbed here, leaving an empty date
								// string. If the "BeginDate" key is missing, getString throws
								// JSONException instead, and that aborts the whole parse.
								couponDetailEntity
										.setBeginDate(outputSdf.format(format
												.parse(couponObject
														.getString("BeginDate"))));
							} catch (ParseException e) {
								couponDetailEntity.setBeginDate("");
								e.printStackTrace();
							}
							couponDetailEntity.setBname(couponObject
									.optString("Bcname"));
							couponDetailEntity.setCoid(couponObject
									.optString("showid"));
							couponDetailEntity.setContent(couponObject
									.optString("Content"));
							couponDetailEntity.setEid(couponObject
									.optString("eid"));

							try {
								couponDetailEntity
										.setPeriodOfValidity(outputSdf.format(format
												.parse(couponObject
														.getString("PeriodOfValidity"))));
							} catch (ParseException e) {
								couponDetailEntity.setPeriodOfValidity("");
								e.printStackTrace();
							}
							couponDetailEntity.setRemark(couponObject
									.optString("remark"));
							couponDetailEntity.setThumimg(couponObject
									.optString("thumimg"));
							couponDetailEntity.setTitle(couponObject
									.optString("title"));
							couponDetailEntity.setType(couponObject
									.optString("type"));
							// "usetype", "isdel" and "isinc" are read strictly with getInt, so any
							// coupon lacking one of them fails the entire reply.
							couponDetailEntity.setUserType(couponObject
									.getInt("usetype"));
							couponDetailEntity.setSharecontent(couponObject
									.optString("sharecontent"));
							couponDetailEntity.setIsdel(couponObject
									.getInt("isdel"));
							couponDetailEntity.setIsinc(couponObject
									.getInt("isinc"));// 设置是否属于更多的优惠券
							// Every coupon gets trade type 1 and ticket type 0; items below get
							// ticket type 1. This lets consumers of the ticket list tell coupons
							// from items.
							couponDetailEntity.setTradeType(1);// 设置交易类型

							ticketEntity.setType(0);// 设置优惠券类型
							ticketEntity.setCoupon(couponDetailEntity);
							// The merchant's logo is copied onto each ticket, so every ticket can
							// show it without a reference back to the merchant.
							ticketEntity.setMerchantLogo(merchantObject
									.optString("logoimg"));
							ticketEntities.add(ticketEntity);
						}
					}

					// 加载抢购券列表
					JSONArray itemList = merchantObject.optJSONArray("itemlist");
					if (itemList != null) {
						for (int i = 0; i < itemList.length(); i++) {

							// Unlike the coupon loop, every item field uses the strict getters,
							// including the nested "OsaItemDetail" object and its "store" array.
							// One incomplete item therefore throws away the entire parse result.
							JSONObject jsonObject2 = itemList.getJSONObject(i);

							TicketEntity ticketEntity = new TicketEntity();
							DiscountEntity entity = new DiscountEntity();

							entity.setId(jsonObject2.getString("id"));
							entity.setTitle(jsonObject2.getString("title"));
							entity.setBuy(jsonObject2.getInt("buy"));
							entity.setCurrent(jsonObject2.getString("current"));
							entity.setOriginal(jsonObject2
									.getString("original"));
							entity.setSpecial(jsonObject2.getString("special"));
							entity.setTime(jsonObject2.getString("time"));
							entity.setImg(jsonObject2.getString("img"));
							entity.setSharecontent(jsonObject2
									.optString("sharecontent"));

							JSONObject detailObject = jsonObject2
									.getJSONObject("OsaItemDetail");
							entity.setContent(detailObject
									.getString("SingleDetail"));
							// The item's merchant name comes from the enclosing merchant's
							// "bcname", not from the item itself.
							entity.setMerchant_name(merchantObject
									.optString("bcname"));
							JSONArray storeList = detailObject
									.getJSONArray("store");
							// Each store becomes a BuserSimpleEntity with only id, address, both
							// coordinate pairs, name and phone set. Its other fields stay null.
							for (int j = 0; j < storeList.length(); j++) {
								JSONObject sObject = storeList.getJSONObject(j);
								BuserSimpleEntity s = new BuserSimpleEntity();
								s.setId(sObject.getString("Id"));
								s.setAddress(sObject.getString("ars"));
								s.setLatitude(sObject.getString("lat"));
								s.setLongitude(sObject.getString("lon"));
								s.setBdlongitude(sObject
										.getString("bdlongitude"));
								s.setBdlatitude(sObject.getString("bdlatitude"));
								s.setBusername(sObject.getString("name"));
								s.setLinkmpno(sObject.getString("pho"));
								entity.getDataList().add(s);
							}
							ticketEntity.setType(1);
							ticketEntity.setDiscount(entity);
							ticketEntity.setMerchantLogo(merchantObject
									.optString("logoimg"));
							ticketEntities.add(ticketEntity);

						}
					}

					// The ticket list holds all coupons first, then all items, each group in array
					// order. It is set even when both arrays are absent, in which case it is an
					// empty list.
					buserBySearch.buserInfo.setTicketlist(ticketEntities);

					// 加载图文信息
					ArrayList<DynamicinfoEntity> dynamicinfoEntities = new ArrayList<DynamicinfoEntity>();
					JSONArray jsonArrayDynamic = merchantObject
							.optJSONArray("activitylist");
					if (jsonArrayDynamic != null) {
						// Activities are read with optInt/optString, so missing fields become 0 or
						// "". However, getJSONObject still throws if an element is not an object.
						for (int i = 0; i < jsonArrayDynamic.length(); i++) {
							JSONObject dynamicObject = jsonArrayDynamic
									.getJSONObject(i);
							DynamicinfoEntity dynamicinfoEntity = new DynamicinfoEntity();
							dynamicinfoEntity.setId(dynamicObject
									.optInt("id"));
							dynamicinfoEntity.setType(dynamicObject
									.optInt("type"));
							dynamicinfoEntity.setThumimg(dynamicObject
									.optString("thumimg"));
							dynamicinfoEntity.setOpenimg(dynamicObject
									.optString("openimg"));
							dynamicinfoEntity.setImg(dynamicObject
									.optString("img"));
							dynamicinfoEntity.setName(dynamicObject
									.optString("name"));
							dynamicinfoEntity.setBcname(dynamicObject
									.optString("bcname"));
							dynamicinfoEntity.setBclogo(dynamicObject
									.optString("bclogo"));
							dynamicinfoEntity.setBcid(dynamicObject
									.optString("bcid"));
							dynamicinfoEntity.setCreateTime(dynamicObject
									.optString("createtime"));
							dynamicinfoEntity.setContent(dynamicObject
									.optString("content"));
							dynamicinfoEntity.setSource(dynamicObject
									.optInt("source"));
							dynamicinfoEntity.setShowtype(dynamicObject
									.optInt("showtype"));
							dynamicinfoEntity.setShowlink(dynamicObject
									.optString("showlink"));
							dynamicinfoEntity.setShowid(dynamicObject
									.optString("showid"));
							dynamicinfoEntity.setBegdate(dynamicObject
									.optString("begdate"));
							dynamicinfoEntity.setEnddate(dynamicObject
									.optString("enddate"));
							dynamicinfoEntity.setExhibition(dynamicObject
									.optInt("exhibition"));
							dynamicinfoEntity.setBuserid(dynamicObject
									.optString("defaultbuserid"));
							dynamicinfoEntity.setSharecontent(dynamicObject
									.optString("sharecontent"));
							dynamicinfoEntities.add(dynamicinfoEntity);
						}
					}
					// Like the ticket list, this is always set to a list, empty when
					// "activitylist" is missing.
					buserBySearch.buserInfo.setDynamicList(dynamicinfoEntities);
				}

			}

		} catch (JSONException e) {
			// Any JSONException discards everything parsed so far; callers get only a
			// ServiceException carrying no detail from the JSON error.
			e.printStackTrace();
			throw new ServiceException();
		}
		return buserBySearch;
	}
	/**
	 * Replaces the held Buserinfo outright; nothing here prevents null.
	 */
	public void setBuserInfo(Buserinfo buserInfo) {
		this.buserInfo = buserInfo;
	}
}
