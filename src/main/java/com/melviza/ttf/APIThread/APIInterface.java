/*
 * Declares the app's backend HTTP calls as a Retrofit service. Each method stands for one request
 * and returns an RxJava Observable that emits the response parsed into its model class. Most POST
 * methods send their request model as the body. Methods taking an @Url string get their whole
 * address from the caller, so any path and query values must already be in that string. The
 * interface holds no state: the Retrofit instance built from it supplies the base URL, the JSON
 * converter and the call adapter.
 */
package com.melviza.ttf.APIThread;

import com.melviza.ttf.Models.AddFavouriteRequest;
import com.melviza.ttf.Models.AddPhoneNumberModel;
import com.melviza.ttf.Models.AddSubscriptionModel;
import com.melviza.ttf.Models.AllCategoryVideoModel;
import com.melviza.ttf.Models.CallNotificationRequest;
import com.melviza.ttf.Models.CallNotificationResponse;
import com.melviza.ttf.Models.CancelSubscriptionModel;
import com.melviza.ttf.Models.CategoryListModel;
import com.melviza.ttf.Models.CategoryVideoModel;
import com.melviza.ttf.Models.CommonModel;
import com.melviza.ttf.Models.EquipmentItemModel;
import com.melviza.ttf.Models.ForgotPasswordResponseModel;
import com.melviza.ttf.Models.ForgotPasswordResponseModel_New;
import com.melviza.ttf.Models.LoginRequestModel;
import com.melviza.ttf.Models.LoginResponseModel;
import com.melviza.ttf.Models.ProfileResponseModel;
import com.melviza.ttf.Models.ResetPasswordRequestModel;
import com.melviza.ttf.Models.SignupRequestModel;
import com.melviza.ttf.Models.SurvayRequestModel;
import com.melviza.ttf.Models.SurvayResponseModel;
import com.melviza.ttf.Models.UserModelClass;
import com.melviza.ttf.Models.UserTypeResponseModel;
import com.melviza.ttf.Models.UsereviewRequestModel;
import com.melviza.ttf.Models.UsereviewResponseModel;
import com.melviza.ttf.Models.VimeoResponseModel;
import com.melviza.ttf.Models.WorkoutTitleModel;
import com.melviza.ttf.Models.tokenModel;
import com.melviza.ttf.Models.tokenRequestModel;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * With the RxJava call adapter, an Observable returned here sends its request only when
 * subscribed. Subscribing to it again sends the request again.
 */
public interface APIInterface {

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/api/Login/LoginUser")
    Observable<LoginResponseModel> UserLogin(@Body LoginRequestModel loginRequestModel);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/api/user/Signup")
    Observable<CommonModel> Signup(@Body SignupRequestModel signupRequestModel);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/api/membership/add")
    Observable<CommonModel> AddMembership(@Body AddSubscriptionModel subscriptionModel);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/api/membership/delete")
    Observable<CommonModel> CancelMembership(@Body CancelSubscriptionModel subscriptionModel);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET
    Observable<ProfileResponseModel> getUserProfile(@Url String title);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET
    Observable<UserTypeResponseModel> GetUserType(@Url String title);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET
    Observable<CategoryListModel> getCategoryList(@Url String title);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET
    Observable<WorkoutTitleModel> GetAlarmTitle(@Url String title);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/api/phoneNumber/UserPhoneNumber")
    Observable<CommonModel> UserPhoneNumber(@Body AddPhoneNumberModel signupRequestModel);

    /**
     * The reply is parsed into the same model as getAllCategoryVideoList, so both responses must
     * have that JSON shape.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET
    Observable<AllCategoryVideoModel> CheckSubscription(@Url String title);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET
    Observable<ForgotPasswordResponseModel_New> ForgetPassword(@Url String title);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET
    Observable<CategoryVideoModel> getCategoryVideoList(@Url String title);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET
    Observable<AllCategoryVideoModel> getAllCategoryVideoList(@Url String title);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/api/getreview/GetUserreviews")
    Observable<UsereviewResponseModel> GetUserSurvay(@Body UsereviewRequestModel loginRequestModel);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/api/review/UserReview")
    Observable<SurvayResponseModel> TakeSurvay(@Body SurvayRequestModel loginRequestModel);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET
    Observable<VimeoResponseModel> getThumbnailData(@Url String message);

    /**
     * This call shares CategoryVideoModel with getCategoryVideoList and getFilterEquipmentList, so
     * all three replies are read the same way.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET
    Observable<CategoryVideoModel> FavoriteVideoList(@Url String message);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/api/favorite/AddFavorite")
    Observable<CommonModel> AddFavorite(@Body AddFavouriteRequest favouriteRequestModel);

    /**
     * Takes the same body type as AddFavorite. Only the path decides whether the favourite is
     * added or removed.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/api/favorite/DeleteFavoriteByUserIDVideoID")
    Observable<CommonModel> DeleteFavoriteByUserIDVideoID(@Body AddFavouriteRequest favouriteRequestModel);

    /**
     * This path has no leading slash, so it is resolved against the base URL's path, not the host
     * root. With a base URL ending in /v2/, it goes to /v2/portal/api/v1/..., while the "/api/..."
     * paths drop the /v2/ segment.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("portal/api/v1/email/resetpassword")
    Observable<ForgotPasswordResponseModel> ResetPassword(@Body ResetPasswordRequestModel loginRequestModel);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET
    Observable<CategoryVideoModel> getFilterEquipmentList(@Url String message);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET
    Observable<EquipmentItemModel> getEquipmentList(@Url String message);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/api/Notification/UserNotification")
    Observable<CallNotificationResponse> SendCallNotification(@Body CallNotificationRequest callNotificationRequest);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/api/TTFBoxing/UserList")
    Observable<UserModelClass> GetUserList();

    /**
     * Like ResetPassword, this path has no leading slash and is resolved relative to the base
     * URL's path.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("api/VideoCall/AccessToken")
    Observable<tokenModel> getToken(@Body tokenRequestModel subscriptionModel);
}
