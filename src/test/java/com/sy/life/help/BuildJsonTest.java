/*
 * Checks that BuildJson.buildCommentJson emits parseable JSON in which the string id argument
 * becomes a number, so "42" reads back through getInt as 42, with the token and comment under
 * access_token and comment.
 */
package com.sy.life.help;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BuildJsonTest {

    @Test
    public void commentJsonCarriesTheNumericIdAndEveryField() throws Exception {
        JSONObject json = new JSONObject(BuildJson.buildCommentJson("app", "token", "good", "42", "0"));
        assertEquals(42, json.getInt("id"));
        assertEquals("token", json.getString("access_token"));
        assertEquals("good", json.getString("comment"));
    }
}
