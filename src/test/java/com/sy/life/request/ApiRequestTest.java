/*
 * Checks how ApiCall builds a signed request URL and form, how ApiRequest caches entities in the
 * database keyed by URL and parameters, and how a reply envelope becomes an entity or an
 * exception. The cache test depends on its order of steps: an entry is stored, read while offline,
 * aged past its lifetime with a direct SQL update, then cleared per entity type.
 */
package com.sy.life.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sy.life.ApiSigner;
import com.sy.life.entity.CategoryList;
import com.sy.life.entity.City;
import com.sy.life.entity.CityList;
import com.sy.life.entity.Login;
import com.sy.life.util.ApiUrls;
import com.sy.life.util.CryptoUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pridera.framework.database.DatabaseHelper;
import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.exception.ErrorException;
import net.pridera.framework.exception.NoNetworkException;
import net.pridera.framework.exception.ServiceException;
import net.pridera.framework.http.HttpResponse;
import net.pridera.framework.util.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ApiRequestTest {

    @Test
    public void urlSortsParamsAndAppendsSignedSuffix() {
        // The well-known MD5 of abc, showing that digest returns lower-case hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CryptoUtil.digest("abc"));
        ApiCall call = new ApiCall(new CityList());
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", "1");
        params.put("cid", "7");
        params.put("MobileFlag", "x");
        call.buildUrl(params);
        // Parameters are sorted in String order, so MobileFlag comes before cid because upper-case
        // letters sort first; this sorted form, without the signature, is the cache key.
        String key = ApiUrls.CITY_LIST_URL + "MobileFlag=x&cid=7&page=1";
        assertEquals(key, call.cacheKey);
        // After the sorted parameters come the fixed actid and version, a 14-digit timestamp, the
        // 32-character upper-case vkey signed from that timestamp, and mobiletype.
        Matcher m = Pattern.compile(Pattern.quote(key)
                + "&actid=VELO&version=4\\.3\\.1&ts=(\\d{14})&vkey=([0-9A-F]{32})&mobiletype=2").matcher(call.urlWhole);
        assertTrue(call.urlWhole, m.matches());
        assertEquals(ApiSigner.sign(m.group(1)), m.group(2));
        HashMap form = call.buildForm(params);
        assertEquals(m.group(2), form.get("vkey"));
        assertEquals("7", form.get("cid"));
        // A vkey supplied by the caller must not lead to a second vkey in the URL.
        params.put("vkey", "OWN");
        call.buildUrl(params);
        assertEquals(1, call.urlWhole.split("vkey=").length - 1);
        // With null parameters the fixed fields follow the base URL directly.
        call.buildUrl(null);
        assertTrue(call.urlWhole, call.urlWhole.startsWith(ApiUrls.CITY_LIST_URL + "actid=VELO&"));
    }

    @Test
    public void cacheIsKeyedByParamsAndExpiresAfterCacheTime() throws Exception {
        ApiRequest cities = new ApiRequest(new CityList());
        CityList list = new CityList();
        list.mListCity.add(new City("1", "Anqing", "anqing"));
        // Two LinkedHashMaps with the same pairs in opposite insertion order hit the same entry,
        // so the key does not depend on map order.
        HashMap<String, String> a = new LinkedHashMap<String, String>();
        a.put("x", "1");
        a.put("y", "2");
        HashMap<String, String> b = new LinkedHashMap<String, String>();
        b.put("y", "2");
        b.put("x", "1");
        cities.putCache(list, a);
        assertEquals("Anqing", ((City) ((CityList) cities.loadCache(b)).mListCity.get(0)).name);
        b.put("x", "3");
        assertNull(cities.loadCache(b));

        Context context = BaseApplication.getContext();
        // With no active network, request must answer from the cache or throw NoNetworkException.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNotNull(cities.request(a, false));
        // 1441 minutes is one more than a day; moving every entry back by that much makes request
        // treat it as expired and, offline, throw.
        DatabaseHelper.execSql("UPDATE entity_cache SET time = time - ?", new Object[] { 1441L * 60000 });
        expectNoNetwork(cities, a);
        // Saving with false does not make the aged entry servable again, yet loadCache still finds
        // an entry for these parameters.
        cities.save(list, false);
        expectNoNetwork(cities, a);
        assertNotNull(cities.loadCache(a));

        ApiRequest categories = new ApiRequest(new CategoryList());
        categories.putCache(new CategoryList(), null);
        // clearCache removes only entries of its own entity type, so the category entry stored
        // with null parameters survives.
        cities.clearCache();
        assertNull(cities.loadCache(a));
        assertNotNull(categories.loadCache(null));
    }

    /**
     * A served result fails the test; exceptions other than NoNetworkException propagate.
     */
    private static void expectNoNetwork(ApiRequest request, HashMap params) throws Exception {
        try {
            request.request(params, false);
            fail("expired entry was served");
        } catch (NoNetworkException e) {
        }
    }

    @Test
    public void replyEnvelopeBecomesEntityOrError() throws Exception {
        ApiCall login = new ApiCall(new Login());
        try {
            // A non-200 status becomes ErrorCodeException carrying that status.
            login.parse(new HttpResponse("500", ""));
            fail();
        } catch (ErrorCodeException e) {
            assertEquals("500", e.getErrorCode());
        }
        try {
            // A nonzero code in the body becomes ErrorException with that code and message.
            login.parse(new HttpResponse("200", "{\"code\":\"3\",\"message\":\"wrong\"}"));
            fail();
        } catch (ErrorException e) {
            assertEquals("3", e.getErrorCode());
            assertEquals("wrong", e.getMessage());
        }
        try {
            // Code 0 with a customer object lacking the other fields gives ServiceException,
            // unlike the complete reply below.
            login.parse(new HttpResponse("200", "{\"code\":\"0\",\"customer\":{\"cid\":\"c1\"}}"));
            fail();
        } catch (ServiceException e) {
        }
        Login ok = (Login) login.parse(new HttpResponse("200",
                "{\"code\":\"0\",\"customer\":{\"cid\":\"c1\",\"vq\":1,\"score\":2,\"sharesina\":0,\"sharekaixin\":0,\"ismodify\":0}}"));
        assertEquals("c1", ok.getUserInfo().getCid());
    }
}
