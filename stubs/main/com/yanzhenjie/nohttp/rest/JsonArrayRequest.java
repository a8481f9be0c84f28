// Stand-in for the NoHttp library (com.yanzhenjie.nohttp.rest): a request whose body is a JSON array.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import org.json.JSONArray;

public class JsonArrayRequest extends Request<JSONArray> {
    public JsonArrayRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    protected JSONArray parse(String body) throws Exception {
        return new JSONArray(body);
    }
}
