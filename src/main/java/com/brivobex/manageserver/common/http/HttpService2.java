/*
 * Declares the store API endpoints served through HttpManager2's client. Calls returning
 * BasicModel2 decode a wrapped payload, while the others decode the response straight into a model
 * or a JSON array. The form-encoded posts carry the token and login fields.
 */
package com.brivobex.manageserver.common.http;

import com.brivobex.manageserver.model2.ApiIconModel;
import com.brivobex.manageserver.model2.BasicModel2;
import com.brivobex.manageserver.model2.MainTopPicModel;
import com.brivobex.manageserver.model2.MsgListModel;
import com.brivobex.manageserver.model2.PeopleCountModel;
import com.brivobex.manageserver.model2.QueryWDCountModel;
import com.brivobex.manageserver.model2.QueryssdModel;
import com.brivobex.manageserver.model2.UserInfoModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HttpService2 {
    String IP = "https://mall.example/storepro/api/";



    @FormUrlEncoded
    @POST("login?")
    Observable<BasicModel2<String>> login(@Field("username")String userName, @Field("password")String password, @Field("sid")String sid);

    @GET("getWelcomePic?")
    Observable<BasicModel2<String>> getWelcomePic();

    @GET("getApiIcon?")
    Observable<BasicModel2<ApiIconModel>> getApiIcon();

    @FormUrlEncoded
    @POST("getUserInfo?")
    Observable<BasicModel2<UserInfoModel>> getUserInfo(@Field("token")String token);

    @GET("msglist?")
    Observable<List<MsgListModel>> getMsgList(@Query("token")String token);

    @POST("getPeopleCount?")
    Observable<PeopleCountModel> getPeopleCount();

    @GET("getMainTopPic?")
    Observable<MainTopPicModel> getMainTopPic();

    @FormUrlEncoded
    @POST("queryssd?")
    Observable<QueryssdModel> queryssd(@Field("token")String token);

    @FormUrlEncoded
    @POST("queryWDCount?")
    Observable<QueryWDCountModel> queryWDCount(@Field("token")String token, @Field("type")String type);

    /**
     * The int type is converted to text for the query; for example, 3 becomes type=3.
     */
    @GET("bjlist?")
    Observable<List<String>> bjlist(@Query("token")String token, @Query("type")int type);






}
