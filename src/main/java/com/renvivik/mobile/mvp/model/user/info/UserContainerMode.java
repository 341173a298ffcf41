/*
 * Login or refresh reply holding both tokens and the user. resetUser copies the tokens into the
 * user and sets its expiry times from the token's own lifetime.
 */
package com.renvivik.mobile.mvp.model.user.info;

import android.util.Base64;

import com.renvivik.mobile.db.user.UserMode;

import app.model.list.BaseMode;

import org.json.JSONException;
import org.json.JSONObject;

public class UserContainerMode extends BaseMode {
    public String token;
    public String refreshToken;
    public UserMode user;

    /** 重置userMode的相关内容*/
    public void resetUser() {
        if (user == null) {
            return;
        }
        user.token = token;
        user.refreshToken = refreshToken;
        try {
            // The token is split on dots and the second part is decoded as URL-safe Base64 JSON.
            // Only a JSON failure is caught; it is printed and leaves the expiry fields as they
            // were, after the tokens were already copied.
            String[] tokens = token.split("\\.");
            byte[] bys = Base64.decode(tokens[1], Base64.URL_SAFE);
            String uj = new String(bys);
            JSONObject save = new JSONObject(uj);
            long st = save.getLong("iat");
            long ed = save.getLong("exp");
            // iat and exp are in seconds, so their gap is scaled to ms. For example, iat 1000 and
            // exp 4600 give 3,600,000 ms, counted from the local clock.
            long diff = (ed - st) * 1000;
            // 设置当前的
            user.iat = System.currentTimeMillis();
            user.exp = user.iat + diff;
            user.expiateDuration = diff;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
