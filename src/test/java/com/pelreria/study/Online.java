/*
 * A JUnit rule that starts a StudyServer on the app's port before each test and stops it
 * afterwards. It also offers helpers that call the server's HTTP API through one shared
 * OkHttpClient and parse the replies with fastjson. account chains the send, register and login
 * calls, taking the mailed code from server.codeFor. bank creates a subject and then posts all its
 * questions in one batch. signIn and waitFor act on the app side, storing a session and polling
 * the main looper for results from the network.
 */
package com.pelreria.study;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import studyserver.StudyServer;

/** Runs the server replacement for one test, and makes accounts and banks through its endpoints. */
public class Online extends ExternalResource {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    public StudyServer server;
    private String base;

    @Override
    protected void before() throws Throwable {
        // The loopback address with the same port the server binds, so every request from post and
        // get reaches this server.
        base = "http://127.0.0.1:" + StudyServer.appPort();
        server = new StudyServer(StudyServer.appPort(), settings());
        server.start();
    }

    /** The server's settings file. */
    protected File settings() throws Exception {
        // Subclasses override this to hand the server another settings file; StartTest returns a
        // temporary copy of this one so it can edit it.
        return new File("stubs/studyserver/server.properties");
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** A form POST, or a JSON POST with the token as Bearer when json is given. */
    public JSONObject post(String path, String token, JSONObject json, String... form) throws Exception {
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(MediaType.parse("application/json"), json.toJSONString());
        } else {
            FormBody.Builder b = new FormBody.Builder();
            // form holds alternating names and values, so i steps by two: ("type", "0", "email",
            // e) becomes the fields type=0 and email=e.
            for (int i = 0; i < form.length; i += 2) {
                b.add(form[i], form[i + 1]);
            }
            body = b.build();
        }
        Request.Builder request = new Request.Builder().url(base + path).post(body);
        if (token != null) {
            // Only JSON calls here carry the token as a header; bank's subject/add call sends it
            // as a form field instead.
            request.header("Authorization", "Bearer " + token);
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            // try-with-resources closes the response once its body has been read; each reply is
            // parsed as one JSON object.
            return JSONObject.parseObject(response.body().string());
        }
    }

    public JSONObject get(String pathAndQuery) throws Exception {
        try (Response response = CLIENT.newCall(new Request.Builder().url(base + pathAndQuery).build()).execute()) {
            return JSONObject.parseObject(response.body().string());
        }
    }

    /** Registers an account with the mailed code and returns its login data (id, access_token). */
    public JSONObject account(String email, String name, String password) throws Exception {
        // Asking for a code of type 0 makes the server record a code for the email, which register
        // then reads back through server.codeFor; only the login reply's data object is returned.
        post("/api/auth/send", null, null, "type", "0", "email", email);
        post("/api/auth/register", null, null, "email", email, "name", name, "password", password,
                "code", server.codeFor(email));
        return post("/api/auth/login", null, null, "email", email, "password", password).getJSONObject("data");
    }

    /** An online bank of that account, with questions given as {type, content, options, answer}. */
    public int bank(String token, String name, JSONObject... questions) throws Exception {
        // The new subject's id from data.id becomes the batch's sid, and the batch is posted as
        // JSON with the token as Bearer.
        int sid = post("/api/subject/add", null, null, "token", token, "name", name).getJSONObject("data").getIntValue("id");
        JSONObject batch = new JSONObject();
        batch.put("sid", sid);
        batch.put("questions", questions);
        post("/api/question/batch-add", token, batch);
        return sid;
    }

    public static JSONObject question(int type, String content, String options, String answer) {
        JSONObject q = new JSONObject();
        q.put("type", type);
        q.put("content", content);
        q.put("options", options);
        q.put("answer", answer);
        return q;
    }

    /** Stores a session as LoginActivity does after a login. */
    public static void signIn(JSONObject login) {
        Context context = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE; commit writes synchronously, so an activity started next already
        // reads the signed-in session with NoLogin false.
        context.getSharedPreferences("Login", 0).edit()
                .putString("Access_token", login.getString("access_token"))
                .putInt("Id", login.getIntValue("id"))
                .putString("Name", login.getString("name"))
                .putBoolean("NoLogin", false).commit();
    }

    /** Runs the main looper until the condition holds (answers arrive from the network). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to ten seconds of real time. Each round idles the main looper so callbacks
        // posted from network threads run, checks the condition, and then sleeps 20 ms to let
        // those threads progress. On timeout it throws an AssertionError, which fails the test.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
