/*
 * Owns five merchant requests, two ApiRequest and three ApiCall, which the constructor creates
 * once and the worker classes read through package-private fields. Each background method packs
 * its string arguments into an array that the matching worker's run reads by index. Two save
 * methods write an entity through a request directly on the calling thread.
 */
package com.sy.life.api;

import com.sy.life.entity.AttentionOperation;
import com.sy.life.entity.BuserBasicError;
import com.sy.life.entity.BuserBySearch;
import com.sy.life.entity.BuserClosed;
import com.sy.life.entity.MerchantDetail;
import com.sy.life.request.ApiCall;
import com.sy.life.request.ApiRequest;

import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.async.TaskManager;

public final class MerchantApi extends TaskManager {

	ApiRequest merchantDetailRequest = null;
	ApiCall buserClosedRequest = null;
	ApiCall attentionOpRequest = null;
	ApiRequest buserSearchRequest = null;
	ApiCall buserErrorRequest = null;
	
	public MerchantApi() {
		merchantDetailRequest = new ApiRequest(new MerchantDetail());
		buserClosedRequest = new ApiCall(new BuserClosed());
		attentionOpRequest = new ApiCall(new AttentionOperation());
		buserSearchRequest = new ApiRequest(new BuserBySearch());
		buserErrorRequest = new ApiCall(new BuserBasicError());
	}
	
	/**
	 * This saves through the search request with false as the flag, whereas saveMerchantDetail
	 * passes true; a DatabaseException is printed and not rethrown.
	 */
	public final void searchBusers(BuserBySearch req){
		try {
			buserSearchRequest.save(req,false);
		} catch (DatabaseException e) {
			e.printStackTrace();
		}
	}
	public final void saveMerchantDetail(MerchantDetail req){
		try {
			// As in searchBusers, a DatabaseException is printed and swallowed, so callers cannot
			// tell whether the save succeeded.
			merchantDetailRequest.save(req,true);
		} catch (DatabaseException e) {
			e.printStackTrace();
		}
	}
	public final void fetchMerchantDetail(TaskCallback cb, String buserid) {
        execute(0, cb, new MerchantDetailCall(this), new String[]{buserid});
	}

	public final void checkBuserClosed(TaskCallback cb, String buserid, String cid){
		execute(1, cb, new BuserClosedCall(this), new String[]{buserid, cid});
	}

	public final void operateAttention(TaskCallback cb,String cid,String buserid, 
			String bcid,String clickFlag,String city){
		// AttentionOperationCall sends clickFlag under the key type and drops buserid and city
		// when they are empty.
		execute(2, cb, new AttentionOperationCall(this), new String[]{cid,buserid,bcid,clickFlag,city});
	}
	public final void updateBasicError(TaskCallback cb,String buserid, 
			String cid,String name,String area,String category, 
			String address,String phone){
		// The element order must match what BuserBasicErrorCall reads, which sends area as
		// areaname and address as location.
		execute(4, cb, new BuserBasicErrorCall(this), new String[]{buserid,cid,name,area,category, address,phone});
	}
public final void searchBuserInfo(TaskCallback cb,String bcid, String city, 
			String latitude,String longitude,String cid){
		// BuserSearchCall reads this order by index and treats every element except bcid as
		// optional.
		execute(3, cb, new BuserSearchCall(this), new String[]{bcid,city,latitude,longitude,cid});
	}
}
