/*
 * Parses the category reply into parent categories, each with a sub-category list. Every
 * sub-category list gets a leading "all" entry, and the cache time is 1440, the 24 hours named in
 * its comment. parseJson2Entity returns a new instance; a non-"0" code raises ErrorException, and
 * a JSON error raises ServiceException.
 */
package com.sy.life.entity;

import com.sy.life.util.ApiUrls;

import java.util.ArrayList;

import net.pridera.framework.exception.ServiceException;
import net.pridera.framework.exception.ErrorException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 网络获取分类的列表 父类列表 **/
public class CategoryList implements IJsonEntity {

	private static final long serialVersionUID = -1622576571859218310L;

	// 父类列表
	public ArrayList mCategoryList;

	/**
	 *  24hours
	 */
	@Override
	public int getCacheTime() {
		// 1440 matches the 24-hour comment when read as minutes.
		return 1440;
	}

	@Override
	public String getUrl() {
		return ApiUrls.CATEGORY_LIST_URL;
	}

	/**
	 * 将服务器返回的json串解析成实体类
	 */
	@Override
	public CategoryList parseJson2Entity(String arg) throws ErrorException {
		try {
			// The parse fills and returns this new object; the receiver's mCategoryList is left
			// untouched.
			CategoryList categoryList = new CategoryList();
			JSONObject categoryJson = new JSONObject(arg);
			// 父类列表
			categoryList.mCategoryList = new ArrayList();
			// The error check runs after mCategoryList is created, but the half-built object is
			// dropped when the exception is thrown.
			if (!categoryJson.getString("code").equals("0")) {
				throw new ErrorException(categoryJson.getString("code"), categoryJson.getString("message"));
			}
			JSONArray category = categoryJson.getJSONArray("list");
			JSONObject categoryParent = null;
			CategoryEntity mCategoryEntity = null;
			for (int i = 0, len = category.length(); i < len; i++) {
				categoryParent = category.getJSONObject(i);
				mCategoryEntity = new CategoryEntity();

				mCategoryEntity.setId(categoryParent.getString("id"));
				mCategoryEntity.setName(categoryParent.getString("name"));

				// 子类列表
				ArrayList secondTypeList = new ArrayList();
				// Each parent must carry its own "list" array; one that is missing or not an array
				// fails the whole parse.
				JSONArray secondTypes = categoryParent.getJSONArray("list");
				JSONObject secondType = null;
				SecondTypeEntity mSecondType = null;

				int typeCount = secondTypes.length();
				// 将第一项设置为全部
				mSecondType = new SecondTypeEntity();
				// Id "0" marks the added entry and does not come from the server, so server
				// sub-categories should not use that id.
				mSecondType.setId("0");
				mSecondType.setName("全部" + categoryParent.getString("name").replaceAll("\u3000", ""));
				secondTypeList.add(mSecondType);

				// Server sub-categories follow the added entry in reply order, so index j in the
				// reply ends up at position j+1.
				for (int j = 0; j < typeCount; j++) {
					secondType = secondTypes.getJSONObject(j);
					mSecondType = new SecondTypeEntity();
					mSecondType.setId(secondType.getString("id"));
					mSecondType.setName(secondType.getString("name"));
					secondTypeList.add(mSecondType);
				}

				mCategoryEntity.setSecondTypeList(secondTypeList);

				categoryList.mCategoryList.add(mCategoryEntity);

			}

			return categoryList;
		} catch (JSONException e) {
			// Any missing id, name or list key ends here, with the JSON detail dropped.
			throw new ServiceException();
		}
	}
}
