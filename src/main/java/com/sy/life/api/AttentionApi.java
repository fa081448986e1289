/*
 * Groups three attention requests that the constructor builds once and that the worker classes
 * read through package-private fields. Two methods use the bc-list request directly on the calling
 * thread, one clearing its cache and one saving a list under a filter map. The fetch methods pass
 * String arrays to execute, which RecommendCall, BatchAttentionCall and AttentionBcListTask unpack
 * by index in the background.
 */
package com.sy.life.api;

import android.text.TextUtils;

import com.sy.life.entity.BatchAttention;
import com.sy.life.entity.GetAttentionBCList;
import com.sy.life.entity.RecommendList;
import com.sy.life.request.ApiRequest;

import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.async.TaskManager;

import java.util.HashMap;

public final class AttentionApi extends TaskManager {

	ApiRequest recommendRequest = null;
	ApiRequest batchAttentionRequest = null;
	ApiRequest attentionBcRequest = null;
	public AttentionApi() {
		recommendRequest = new ApiRequest(new RecommendList());
		batchAttentionRequest = new ApiRequest(new BatchAttention());
		attentionBcRequest = new ApiRequest(new GetAttentionBCList());
	}
	/**
	 * A DatabaseException from clearing is printed and swallowed, so the caller gets no signal
	 * that the clear did not happen.
	 */
	public final void refreshAttentionList(){
		try {
			attentionBcRequest.clearCache();
		} catch (DatabaseException e) {
			e.printStackTrace();
		}
	}
	/**
	 * cid, sort and page are always put, even when null, while category, secondtype, service and
	 * content are added only when TextUtils.isEmpty is false. For example, category "" with
	 * content "x" yields only the keys cid, sort, content and page.
	 */
	public final void queryAttentionBc(GetAttentionBCList req,String cid,String category,String secondType,
			String service,String sort,String content,String page){
		HashMap<String, String> apiParams = new HashMap<String, String>();
		apiParams.put("cid", cid);
		if (!TextUtils.isEmpty(category)){
			apiParams.put("category", category);
		}
		if (!TextUtils.isEmpty(secondType)){
			apiParams.put("secondtype", secondType);			
		}
		if (!TextUtils.isEmpty(service)){
			apiParams.put("service", service);
		}
		apiParams.put("sort", sort);
		if (!TextUtils.isEmpty(content)){
			apiParams.put("content", content);
		}
		apiParams.put("page", page);
		try {
			// A DatabaseException here is printed, not rethrown, so the caller cannot tell whether
			// the list was saved.
			attentionBcRequest.saveList(req,apiParams);
		} catch (DatabaseException e) {
			e.printStackTrace();
		}
	}
    public final void fetchRecommendList(TaskCallback cb, String city) {
        execute(1, cb, new RecommendCall(this), new String[]{city});
    }
	public final void fetchBatchAttention(TaskCallback cb, String cid, String attlist, String city) {
        execute(2, cb, new BatchAttentionCall(this), new String[]{cid,attlist,city});
	}
	public final void fetchAttentionBcPage(TaskCallback cb, String cid,
			String category,String secondType,
			String service,String sort,String content,String page,String needRefresh) {
        execute(3, cb, new AttentionBcListTask(this), new String[]{cid,category,secondType,service,sort,content,page,needRefresh});
	}
}
