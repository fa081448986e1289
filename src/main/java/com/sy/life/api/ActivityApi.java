/*
 * Starts background fetches of the activity list and the hot-recommend list for a city through the
 * inherited execute method. Each call hands execute a string key, the callback, a worker bound to
 * this instance and a one-element String array holding the city. The class also exposes a public
 * array of six sample image URL strings.
 */
package com.sy.life.api;

import com.sy.life.entity.DynamicinfoList;
import com.sy.life.request.ApiRequest;

import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.async.TaskManager;

public final class ActivityApi extends TaskManager {
	/**
	 * Request for DynamicinfoList entities, created once in the constructor.
	 */
	private ApiRequest dynamicInfoRequest = null;
	public ActivityApi() {
		dynamicInfoRequest = new ApiRequest(new DynamicinfoList());
	}
	public final void getActivity(String city,TaskCallback cb) {
        // ActivityListCall.run casts its params back to String[] and reads the city from index 0,
        // so this array's order must stay as is.
        execute("get_activity",cb, new ActivityListCall(this), new String[]{city});
	}
	public final void getHotRecommend(String city,TaskCallback cb) {
        execute("hot_recommend_list", cb, new HotRecommendCall(this), new String[]{city});
	}
    public static final String[] sampleImageUrls = new String[]{
        "http://lh6.googleusercontent.com/-jZgveEqb6pg/T3R4kXScycI/AAAAAAAAAE0/xQ7CvpfXDzc/s1024/sample_image_01.jpg",
        "http://lh4.googleusercontent.com/-K2FMuOozxU0/T3R4lRAiBTI/AAAAAAAAAE8/a3Eh9JvnnzI/s1024/sample_image_02.jpg",
        "http://lh5.googleusercontent.com/-SCS5C646rxM/T3R4l7QB6xI/AAAAAAAAAFE/xLcuVv3CUyA/s1024/sample_image_03.jpg",
        "http://lh6.googleusercontent.com/-f0NJR6-_Thg/T3R4mNex2wI/AAAAAAAAAFI/45oug4VE8MI/s1024/sample_image_04.jpg",
        "http://lh3.googleusercontent.com/-n-xcJmiI0pg/T3R4mkSchHI/AAAAAAAAAFU/EoiNNb7kk3A/s1024/sample_image_05.jpg",
        "http://lh3.googleusercontent.com/-X43vAudm7f4/T3R4nGSChJI/AAAAAAAAAFk/3bna6D-2EE8/s1024/sample_image_06.jpg"
    };

}
