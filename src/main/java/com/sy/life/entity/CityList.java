/*
 * Loads the full city list and the hot-city list from one reply and searches a city list by text.
 * A new CityList starts with two empty lists, so the fields are non-null before parsing.
 * parseJson2Entity returns a fresh object, raising ServiceException on null input or bad JSON and
 * ErrorException on a non-"0" code.
 */
package com.sy.life.entity;

import com.sy.life.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import net.pridera.framework.exception.ServiceException;
import net.pridera.framework.exception.ErrorException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过网络获取城市列表
 */
public class CityList implements IJsonEntity {

	private static final long serialVersionUID = -5475977842854063150L;

	/**
	 *所有城市列表
	 */
	public ArrayList mListCity;

	/**
	 * 热门城市列表
	 */
	public ArrayList mListHotCity;

	/**
	 * Both lists start empty, so reading them before a parse gives an empty list and never a null.
	 */
	public CityList() {
		mListCity = new ArrayList();
		mListHotCity = new ArrayList();
	}

	@Override
	public int getCacheTime() {
		return 1440;// 24小时
	}

	@Override
	public String getUrl() {
		return ApiUrls.CITY_LIST_URL;
	}

	@Override
	public CityList parseJson2Entity(String arg) throws ErrorException {
		// Null is rejected up front; an empty string instead fails inside new JSONObject and ends
		// at the same exception.
		if (arg == null) {
			throw new ServiceException();
		}

		CityList result = new CityList();

		try {
			JSONObject cityJson = new JSONObject(arg);

			if (!cityJson.getString("code").equals("0")) {
				throw new ErrorException(cityJson.getString("code"), cityJson.getString("message"));
			}

			// The reply names its id field "number", which is stored into City.id.
			JSONArray cityArray = cityJson.getJSONArray("citylist");
			ArrayList cityList = new ArrayList();
			for (int i = 0; i < cityArray.length(); i++) {
				JSONObject cityObject = cityArray.optJSONObject(i);
				City city = new City();
				city.name = cityObject.getString("name");
				city.id = cityObject.getString("number");
				city.pinyin = cityObject.getString("pinyin");
				// getInt requires a numeric "show"; a value that cannot be read as a number fails
				// the whole parse.
				city.show = cityObject.getInt("show");
				cityList.add(city);
			}
			result.mListCity = cityList;

			// Both "citylist" and "hotlist" are required, so a reply missing the hot list fails
			// even if the full list parsed.
			JSONArray hotCityArray = cityJson.getJSONArray("hotlist");
			ArrayList hotCityList = new ArrayList();
			for (int i = 0; i < hotCityArray.length(); i++) {
				JSONObject cityObject = hotCityArray.optJSONObject(i);
				City city = new City();
				city.name = cityObject.getString("name");
				city.id = cityObject.getString("number");
				city.pinyin = cityObject.getString("pinyin");
				city.show = cityObject.getInt("show");
				hotCityList.add(city);
			}
			result.mListHotCity = hotCityList;

		} catch (JSONException e) {
			throw new ServiceException();
		}

		return result;
	}

	/**
	 * 参数1：传入的城市列表 参数2：要搜索的字串
	 */
	public List searchCity(List cityAllList, String str) {
		// A null input list gives an empty result rather than null.
		List citys = new ArrayList();

		if (cityAllList != null) {
			// Each element is cast to City, so the list must hold only City objects.
			for (City city : (List<City>) cityAllList) {
				// The name match is a substring test and the pinyin match is a prefix test, both
				// case-sensitive. For example, "bei" matches pinyin "beijing", but "jing" matches
				// it only if the name contains "jing". An empty search string matches every city.
				if (city.name.contains(str) || city.pinyin.startsWith(str)) {
					citys.add(city);
				}
			}
		}

		return citys;
	}

}
