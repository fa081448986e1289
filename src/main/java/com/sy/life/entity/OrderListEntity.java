/*
 * Parses the order-list response into a three-level tree. Each orderlist element becomes an
 * Orderinfo, its list array becomes OrderProductInfo objects, and each product's optional codelist
 * becomes CodeInfo objects. parseJson2Entity writes into the receiver, setting totalCount from
 * count and appending orders, so parsing twice on one instance accumulates orders. A code other
 * than "0" raises an ErrorException; JSON errors are logged and raised as a ServiceException.
 */
package com.sy.life.entity;

import com.sy.life.util.ApiUrls;

import java.util.ArrayList;

import net.pridera.framework.exception.ErrorException;
import net.pridera.framework.exception.ServiceException;
import net.pridera.framework.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListEntity implements IJsonEntity {

	private static final long serialVersionUID = -7738801852847109169L;

	/**
	 * Taken from the count key, independent of how many orders were actually parsed.
	 */
	private int totalCount;

	private ArrayList orderInfoList ;
	
	public OrderListEntity(){
		orderInfoList = new ArrayList();
	}
	
	@Override
	public int getCacheTime() {
		return 0;
	}

	public ArrayList getOrderInfoList() {
		return orderInfoList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	@Override
	public String getUrl() {
		return ApiUrls.MY_ORDER_LIST_URL;
	}

	@Override
	public OrderListEntity parseJson2Entity(String data) throws ErrorException {
		try {
			JSONObject jObject = new JSONObject(data);

			String code = jObject.optString("code");
			
			if (!code.equals("0")) {
				throw new ErrorException(jObject.optString("code"),
						jObject.optString("message"));
			}
			setTotalCount(jObject.getInt("count"));
			JSONArray arrOrder = jObject.getJSONArray("orderlist");
			int mArrlen = arrOrder.length();

			for (int i = 0; i < mArrlen; i++) {

				Orderinfo info = new Orderinfo();
				JSONObject obj = arrOrder.getJSONObject(i);
				// Only id here, and name for products, use optString and default to "". Every
				// other order and product field is required, and a gap aborts the parse.
				info.setId(obj.optString("id"));
				info.setOrderno(obj.getString("orderno"));
				info.setScore(obj.getString("score"));
				info.setSum(obj.getString("sum"));
				info.setStatus(obj.getString("status"));
				info.setPaytype(obj.getString("paytype"));
				info.setSource(obj.getString("source"));
				info.setPaytime(obj.getString("paytime"));
				
				ArrayList products=new ArrayList();
				JSONArray productsArr=obj.getJSONArray("list");
				int productsArrlen = productsArr.length();
				// Example: an order whose list has two products, the first with a three-entry
				// codelist and the second without one, yields two OrderProductInfo objects holding
				// three and zero CodeInfo entries.
				for(int j = 0; j < productsArrlen; j++){
					JSONObject product=productsArr.getJSONObject(j);
					OrderProductInfo productInfo=new OrderProductInfo();
					productInfo.setDetailid(product.getString("detailid"));
					productInfo.setTime(product.getString("time"));
					productInfo.setCodenum(product.getString("codenum"));
					productInfo.setName(product.optString("name"));
					productInfo.setPrice(product.getString("price"));
					productInfo.setAddcount(product.getString("addcount"));
					productInfo.setPaysum(product.getString("paysum"));
					productInfo.setItemid(product.getString("itemid"));
					ArrayList codeinfos=new ArrayList();
					JSONArray codeinfosArr=product.optJSONArray("codelist");
					// A missing codelist still gets an empty list, so getCodeinfos is non-null for
					// every product built here.
					if (codeinfosArr!=null) {
						int codeinfosArrlen = codeinfosArr.length();
						for(int k=0;k<codeinfosArrlen;k++){
							JSONObject codeObj=codeinfosArr.getJSONObject(k);
							CodeInfo codeInfo=new CodeInfo();
							codeInfo.setCode(codeObj.getString("code"));
							codeInfo.setUse(codeObj.getString("use"));
							codeinfos.add(codeInfo);
						}
					}
					productInfo.setCodeinfos(codeinfos);
					products.add(productInfo);
				}
				info.setProductInfos(products);
			orderInfoList.add(info);
			}

		} catch (JSONException e) {
            Logger.log("OrderListEntity ->" + e.getMessage());
			throw new ServiceException();
		}
		return this;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
