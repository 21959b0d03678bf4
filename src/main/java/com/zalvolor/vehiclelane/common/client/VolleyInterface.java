/*
 * Callback that receives the result bean of one server request.
 */
package com.zalvolor.vehiclelane.common.client;

public interface VolleyInterface
{
    public void gainData(VolleyBean bean);
}
