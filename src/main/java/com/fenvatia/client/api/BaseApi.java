/*
 * Declares two Retrofit form POST calls, each returning an RxJava Observable of its parsed
 * response: one sends a mobile number, the other a phone number and a code, and both carry a sys
 * value.
 */
package com.fenvatia.client.api;

import com.fenvatia.client.response.LoginRegisResponse;
import com.fenvatia.client.response.VerLoginResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface BaseApi {


    /**
     * Because the call is form-encoded, mobile goes into the request body as a field, while sys
     * travels as an HTTP header.
     */
    @FormUrlEncoded
    @POST("/celebrity/verify")
    Observable<LoginRegisResponse> getYzhengma(@Header("sys") String sys, @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("/celebrity/login")
    Observable<VerLoginResponse> getLogin(@Header("sys") String sys, @Field("phone") String phone, @Field("code") String code);
}
