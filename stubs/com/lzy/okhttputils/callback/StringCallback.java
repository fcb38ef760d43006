/*
 * Stand-in for okhttputils' StringCallback (see OkHttpUtils): the body of a successful answer as
 * text, or the failure.
 */
package com.lzy.okhttputils.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    public abstract void onSuccess(String s, Call call, Response response);

    /**
     * A failed request or an answer whose HTTP status is not 2xx; response is null for the first.
     */
    public void onError(Call call, Response response, Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
    }
}
