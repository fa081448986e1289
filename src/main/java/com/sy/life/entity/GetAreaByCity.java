/*
 * Parses the list of areas for a city into AreaEntity objects held in the public areaList.
 * parseJson2Entity creates a new instance, checks "code" and walks the "list" array, copying each
 * element's "id" and "name". getCacheTime returns 24 * 60 = 1440, the largest value among these
 * entities.
 */
package com.sy.life.entity;

import com.sy.life.util.ApiUrls;

import java.util.ArrayList;

import net.pridera.framework.exception.ErrorException;
import net.pridera.framework.exception.ServiceException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据城市获取区域列表
 * 
 */
public class GetAreaByCity implements IJsonEntity {

	private static final long serialVersionUID = 3076367019463984597L;

	/**
	 * Public and null on any instance not produced by parseJson2Entity; after a successful parse
	 * it is a non-null list, empty when "list" is empty.
	 */
	public ArrayList areaList;

	@Override
	public int getCacheTime() {
		return 24 * 60;
	}

	@Override
	public String getUrl() {
		return ApiUrls.AREA_BY_CITY_URL;
	}

	@Override
	public GetAreaByCity parseJson2Entity(String jsonStr) throws ErrorException {
		GetAreaByCity valueEntity;
		try {
			valueEntity = new GetAreaByCity();
			JSONObject json = new JSONObject(jsonStr);
			JSONObject item;
			AreaEntity area;
			valueEntity.areaList = new ArrayList();
			// getString throws when "code" is missing, and that case ends up as ServiceException.
			if (!json.getString("code").equals("0")) {
				throw new ErrorException(json.getString("code"),
						json.getString("message"));
			}
			JSONArray areaArr = json.getJSONArray("list");

			// len is read once; the loop only reads the array, so its length cannot change.
			for (int i = 0, len = areaArr.length(); i < len; i++) {
				item = areaArr.getJSONObject(i);
				area = new AreaEntity();
				// Both "id" and "name" are required strings; one missing key on any element aborts
				// the whole parse.
				area.setId(item.getString("id"));
				area.setName(item.getString("name"));
				valueEntity.areaList.add(area);
			}

		} catch (JSONException e) {
			throw new ServiceException();
		}

		return valueEntity;
	}

}
