package com.renvivik.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The local server replacement over plain HTTP: register with an e-mailed code (read from the
 * codes folder, captcha solved the same way), log in, then back up one key and fetch it back.
 */
public class AppServerTest {

    private final OkHttpClient client = new OkHttpClient();
    private AppServer server;

    @Before
    public void start() throws Exception {
        server = AppServer.startLocal();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void registerLoginAndSyncRoundTrip() throws Exception {
        String base = System.getProperty("app.server");
        assertEquals(server.address(), base);
        String email = "reader" + System.nanoTime() + "@example.org";

        String cookie;
        try (Response captcha = client.newCall(new Request.Builder().url(base + "/v2/verify/get_img?t=1").build()).execute()) {
            cookie = captcha.header("Set-Cookie").split(";")[0];
        }
        String answer = read(new File(server.codesDir(), "captcha-" + cookie.split("=")[1]));
        post(base + "/v2/get_register_code2", null, cookie, "email", email, "code", answer);
        String code = read(new File(server.codesDir(), email));
        JSONObject registered = post(base + "/v2/user/register", null, null,
                "email", email, "code", code, "password", "5f4dcc3b", "repeatPassword", "5f4dcc3b");
        assertEquals(email, registered.getJSONObject("user").getString("email"));

        assertEquals(ApiError.WRONG_PASSWORD, call(form(base + "/v2/user/login", null, null, "email", email, "password", "wrong")).getIntValue("code"));
        String token = post(base + "/v2/user/login", null, null, "email", email, "password", "5f4dcc3b").getString("token");

        JSONObject grant = call(new Request.Builder().url(base + "/v2/sync/token?type=auto&keys=todo")
                .header("Authorization", "Bearer " + token).build()).getJSONArray("data").getJSONObject(0);
        String backup = "{\"todoList\":[{\"text\":\"milk\"}]}";
        RequestBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("key", grant.getString("url"))
                .addFormDataPart("token", grant.getString("token"))
                .addFormDataPart("file", "todo.json", RequestBody.create(MediaType.parse("application/json"), backup))
                .build();
        JSONObject stored = call(new Request.Builder().url(grant.getString("host")).post(upload).build());
        assertNotNull(stored.getString("hash"));
        post(base + "/v2/sync/done", token, null, "keys", "todo", "platform", "mobile",
                "record_time", grant.getString("timestamp"), "type", "auto");

        JSONObject latest = call(new Request.Builder().url(base + "/v2/sync/download_url?id=latest&type=auto&platform=mobile&keys=todo,note")
                .header("Authorization", "Bearer " + token).build()).getJSONArray("data").getJSONObject(0);
        assertEquals("todo", latest.getString("fileKey"));
        try (Response file = client.newCall(new Request.Builder().url(latest.getString("url") + "?timestampid=1").build()).execute()) {
            assertEquals(backup, file.body().string());
        }
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    /** A form POST that must succeed; returns its data. */
    private JSONObject post(String url, String token, String cookie, String... fields) throws Exception {
        JSONObject answer = call(form(url, token, cookie, fields));
        assertEquals(answer.getString("message"), 0, answer.getIntValue("code"));
        return answer.getJSONObject("data");
    }

    private static Request form(String url, String token, String cookie, String... fields) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) body.add(fields[i], fields[i + 1]);
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        if (token != null) request.header("Authorization", "Bearer " + token);
        if (cookie != null) request.header("cookie", cookie);
        return request.build();
    }

    private JSONObject call(Request request) throws Exception {
        try (Response response = client.newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }
}
