/*
 * Volley request that sends a prepared byte array as its body and parses the reply. The reply body
 * is decoded as UTF-8 JSON with fastjson into the requested class, then handed to a listener.
 * Volley runs parseNetworkResponse on its network thread and deliverResponse on the main thread,
 * so the listener runs on the main thread.
 */
package com.zalvolor.vehiclelane.common.client;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * Volley 请求：以加密后的参数为请求体，返回的JSON由fastjson解析为指定类型
 */
public class VolleyRequest<T> extends Request<T>
{
    private final byte[] body;

    private final Class<T> type;

    private final Response.Listener<T> listener;

    public VolleyRequest(int method, String url, byte[] body, Class<T> type, Response.Listener<T> listener,
            Response.ErrorListener errorListener)
    {
        super(method, url, errorListener);
        this.body = body;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public byte[] getBody()
    {
        return body;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response)
    {
        try
        {
            // The body is decoded as UTF-8 whatever charset the response headers declare.
            T result = JSON.parseObject(new String(response.data, "UTF-8"), type);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        }
        catch (Exception e)
        {
            // Any decode or JSON failure becomes a ParseError, which Volley passes to the error
            // listener instead of the success listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response)
    {
        // Only successful parses reach here; the listener must be non-null or delivery throws.
        listener.onResponse(response);
    }
}
