package app.network.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import work.fromhomeand.earnmoney.daily.VideoStatusData.model.category_model.CategoryModel;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.getLanguage.LangResponse;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.video_list.VideoListModel;

public interface VideoApi {
    @POST("api/getVideos")
    @FormUrlEncoded
    Call<VideoListModel> getVideos(@Field("token") String str, @Field("package") String str2, @Field("category") int i, @Field("page") int i2, @Field("search") String str3, @Field("type") String str4, @Field("language_id") String str5);

    @POST("api/getLanguages")
    @FormUrlEncoded
    Call<LangResponse> getLanguages(@Field("token") String str, @Field("package") String str2);

    @POST("api/getVideoCategories")
    @FormUrlEncoded
    Call<CategoryModel> getVideoCategories(@Field("token") String str, @Field("package") String str2, @Field("type") String str3, @Field("language_id") String str4);
}
