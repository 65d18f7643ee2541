/*
 * Declares the server's endpoints for Retrofit: each method names a path under baseUrl and its
 * form fields, and BasePresenter turns the interface into a working client. Calling a method
 * builds an Observable but sends nothing; the request goes out when it is subscribed, once per
 * subscription. Every call but getBinnerList is a form-encoded POST whose field names must match
 * the server's. Gson reads the JSON answer into the matching ResponseBean class.
 */
package com.dallavan.hospitalch.api;

import com.dallavan.hospitalch.model.ResponseBean.AddMember;
import com.dallavan.hospitalch.model.ResponseBean.Binner;
import com.dallavan.hospitalch.model.ResponseBean.ClassHealth;
import com.dallavan.hospitalch.model.ResponseBean.Find;
import com.dallavan.hospitalch.model.ResponseBean.GeClient;
import com.dallavan.hospitalch.model.ResponseBean.Login;
import com.dallavan.hospitalch.model.ResponseBean.Member;
import com.dallavan.hospitalch.model.ResponseBean.MemberDelRes;
import com.dallavan.hospitalch.model.ResponseBean.MemberList;
import com.dallavan.hospitalch.model.ResponseBean.Photo;
import com.dallavan.hospitalch.model.ResponseBean.Previou;
import com.dallavan.hospitalch.model.ResponseBean.Register;
import com.dallavan.hospitalch.model.ResponseBean.Signout;
import com.dallavan.hospitalch.model.ResponseBean.UnClient;
import com.dallavan.hospitalch.model.ResponseBean.YanZheng;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The app's server.
 */
public interface Api {

    /**
     * The server's address, ending in "/". It is the setting "api.baseUrl" (a system property).
     */
    String baseUrl = System.getProperty("api.baseUrl", "http://127.0.0.1:8090/");

    @FormUrlEncoded
    @POST("api/user/login")
    Observable<Login> login(@Field("pin") String pin, @Field("pwd") String pwd);

    /**
     * Sends the push client id cid with the user's pin and appId; unClient below takes the same
     * three fields on the unbind path.
     */
    @FormUrlEncoded
    @POST("api/push/bind")
    Observable<GeClient> requestGeClient(@Field("pin") String pin, @Field("cid") String cid, @Field("appId") String appId);

    @FormUrlEncoded
    @POST("api/push/unbind")
    Observable<UnClient> unClient(@Field("pin") String pin, @Field("cid") String cid, @Field("appId") String appId);

    @FormUrlEncoded
    @POST("api/user/signout")
    Observable<Signout> signout(@Field("acuid") String acuid, @Field("uid") String uid);

    /**
     * lang is the header from AppUtil.buildAuthHeader.
     */
    @FormUrlEncoded
    @POST("api/sms/send")
    Observable<YanZheng> sendVerifyCode(@Header("lang") String lang, @Field("pin") String pin, @Field("opt") String opt);

    @FormUrlEncoded
    @POST("api/user/register")
    Observable<Register> register(@Field("head") String head, @Field("pin") String pin, @Field("pwd") String pwd, @Field("vcode") String vcode);

    /**
     * Takes the same four fields as register, but on the reset path, and answers with Find, which
     * holds only flag and message.
     */
    @FormUrlEncoded
    @POST("api/user/reset")
    Observable<Find> resetPassword(@Field("head") String head, @Field("pin") String pin, @Field("pwd") String pwd, @Field("vcode") String vcode);

    @FormUrlEncoded
    @POST("api/member/list")
    Observable<MemberList> getMemberList(@Field("acuid") String acuid, @Field("uid") String uid);

    /**
     * Sends six fields; the answer's data is read as a Login.MemberBean.
     */
    @FormUrlEncoded
    @POST("api/member/add")
    Observable<AddMember> addMember(@Field("acuid") String acuid, @Field("head") String head, @Field("uid") String uid,
                                    @Field("cardNum") String cardNum, @Field("mobilePhone") String mobilePhone, @Field("vcode") String vcode);

    @FormUrlEncoded
    @POST("api/member/delete")
    Observable<MemberDelRes> deleteMember(@Field("acuid") String acuid, @Field("uid") String uid, @Field("mid") String mid);

    /**
     * mid picks the child whose details come back in Member.DataBean.
     */
    @FormUrlEncoded
    @POST("api/member/get")
    Observable<Member> getMember(@Field("acuid") String acuid, @Field("mid") String mid);

    @FormUrlEncoded
    @POST("api/photo/list")
    Observable<Photo> getPhotoList(@Field("acuid") String acuid, @Field("mid") String mid, @Field("rid") String rid);

    @FormUrlEncoded
    @POST("api/record/list")
    Observable<Previou> getPreviouList(@Field("mid") String mid, @Field("rid") String rid);

    @FormUrlEncoded
    @POST("api/article/list")
    Observable<ClassHealth> requestClassHealth(@Field("aid") String aid);

    /**
     * The only GET, and the only call without parameters.
     */
    @GET("api/banner/list")
    Observable<Binner> getBinnerList();
}
