// Stand-in for the shrunk name of loopj's AsyncHttpResponseHandler: hands the real handler's hooks on to the short names the callers override.
package com.loopj.android.http;

import cz.msebera.android.httpclient.Header;

public abstract class c extends AsyncHttpResponseHandler {

    public void a(int statusCode, Header[] headers, byte[] responseBody) {
    }

    public void a(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }

    /** Called when the request ends (callers dismiss their progress here). */
    public void a() {
    }

    /** Called when the request starts (callers show their progress here). */
    public void b() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        a(statusCode, headers, responseBody);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        a(statusCode, headers, responseBody, error);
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
