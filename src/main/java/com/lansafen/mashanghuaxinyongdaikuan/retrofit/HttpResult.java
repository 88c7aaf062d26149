/*
 * Response envelope; Gson fills only the data field from the JSON.
 */
package com.lansafen.mashanghuaxinyongdaikuan.retrofit;

public class HttpResult<T> {
    public T data;
}
