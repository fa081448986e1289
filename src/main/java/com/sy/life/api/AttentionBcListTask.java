/*
 * Background work that turns eight positional strings into a request map and loads a
 * GetAttentionBCList through the owning AttentionApi's attentionBcRequest loader, returning the
 * loaded entity.
 */
package com.sy.life.api;

import android.text.TextUtils;

import com.sy.life.entity.GetAttentionBCList;
import net.pridera.framework.async.BackgroundWork;
import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;

import java.util.HashMap;

final class AttentionBcListTask implements BackgroundWork {
    final AttentionApi service;

    AttentionBcListTask(AttentionApi service) {
        this.service = service;
    }

    /* (non-Javadoc)
     * @see net.pridera.framework.async.BackgroundWork#run(java.lang.Object[])
     */
    @Override
    public Object run(Object... params) throws DatabaseException, 
    ErrorCodeException {
        // The array must hold at least eight entries in this fixed order; a shorter array fails
        // with ArrayIndexOutOfBoundsException.
        String[] paraArray = (String[]) params;
        String cid = paraArray[0];
        String category = paraArray[1];
        String service1 = paraArray[2];
        String service2 = paraArray[3];
        String sort = paraArray[4];
        String content = paraArray[5];
        String sPage = paraArray[6];
        String sNeedRefresh = paraArray[7];

        boolean needRefresh = false;
        // Matching ignores case, so "TRUE" or "True" also set the flag; null or any other text
        // leaves it false.
        if(sNeedRefresh != null && sNeedRefresh.equalsIgnoreCase("true")){
            needRefresh = true;
        }
        HashMap<String,String> parameter = new HashMap<String,String>();
        parameter.put("cid", cid);
        // TextUtils.isEmpty is true for both null and "", so blank optional filters are left out
        // of the map instead of being sent empty.
        if( !TextUtils.isEmpty(category) ) {
            parameter.put("category", category);
        }
        if( !TextUtils.isEmpty(service1) ) {
            // service1 travels under key secondtype and service2 under key service.
            parameter.put("secondtype", service1);
        }
        if( !TextUtils.isEmpty(service2) ) {
            parameter.put("service", service2);
        }
        // sort and page are put unconditionally, so even a null value is stored under its key.
        parameter.put("sort", sort);
        if( !TextUtils.isEmpty(content) ) {
            parameter.put("content", content);
        }
        parameter.put("page", sPage);
        GetAttentionBCList attentionBcList = (GetAttentionBCList) service.attentionBcRequest.load(
            parameter, needRefresh);
        return attentionBcList;
    }

}
