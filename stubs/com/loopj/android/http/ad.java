// Stand-in for the shrunk name of loopj's TextHttpResponseHandler: hands the real handler's hooks on to the short names the callers override.
package com.loopj.android.http;

import cz.msebera.android.httpclient.Header;

public abstract class ad extends TextHttpResponseHandler {

    public void a(int statusCode, Header[] headers, String responseString) {
    }

    public void a(int statusCode, Header[] headers, String responseString, Throwable error) {
    }

    /** Called when the request ends. */
    public void a() {
    }

    /** Called when the request starts. */
    public void b() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        a(statusCode, headers, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
        a(statusCode, headers, responseString, error);
    }

    @Override
    public void onStart() {
        super.onStart();
        b();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        a();
    }
}
