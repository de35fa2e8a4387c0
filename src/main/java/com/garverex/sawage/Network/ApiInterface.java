/*
 * Declares the Retrofit calls to the backend: each method POSTs form-encoded fields to a path
 * relative to the client's base URL and returns a Call that parses the reply into a model class.
 * MainActivity builds an implementation through AppClient.getRetrofitInstance().create.
 */
package com.garverex.sawage.Network;

import com.garverex.sawage.model.Basicmodel;
import com.garverex.sawage.model.GetProductModel;
import com.garverex.sawage.model.LoginModel;
import com.garverex.sawage.model.SignUpModel;
import com.garverex.sawage.model.SocialLoginModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {
    /**
     * Both social login calls send only the provider ID and share LoginModel with the password
     * login, while both social register calls return SocialLoginModel.
     */
    @FormUrlEncoded
    @POST("facebook-login")
    Call<LoginModel> facebooklogin(@Field("facebook_id") String facebookId);

    @FormUrlEncoded
    @POST("facebook-register")
    Call<SocialLoginModel> facebooksignup(@Field("name") String name, @Field("email") String email, @Field("facebook_id") String facebookId, @Field("is_silhouette") String isSilhouette);

    /**
     * Sends the device ID and push token together with a device label.
     */
    @FormUrlEncoded
    @POST("registerfcm")
    Call<Basicmodel> getfcmtocken(@Field("device_id") String deviceId, @Field("token") String token, @Field("device") String device);

    /**
     * Both filters travel as form fields in the POST body, not as query parameters.
     */
    @FormUrlEncoded
    @POST("get-products")
    Call<GetProductModel> getproduct(@Field("userId") String userId, @Field("stock_status") String stockStatus);

    @FormUrlEncoded
    @POST("google-register")
    Call<SocialLoginModel> googleSignin(@Field("name") String name, @Field("email") String email, @Field("google_id") String googleId);

    @FormUrlEncoded
    @POST("google-login")
    Call<LoginModel> googlelogin(@Field("google_id") String googleId);

    @FormUrlEncoded
    @POST("login")
    Call<LoginModel> login(@Field("email") String email, @Field("password") String password);

    @FormUrlEncoded
    @POST("signup")
    Call<SignUpModel> signup(@Field("name") String name, @Field("email") String email, @Field("password") String password);
}
