/*
 * Declares Retrofit endpoints that POST form-encoded fields and return typed calls for video
 * lists, languages and video categories. Every request carries the same token and package fields,
 * so callers supply both on each call.
 */
package app.network.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import work.fromhomeand.earnmoney.daily.VideoStatusData.model.category_model.CategoryModel;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.getLanguage.LangResponse;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.video_list.VideoListModel;

public interface VideoApi {
    /**
     * Returns one page of videos, filtered by category id, search text, type and language id.
     */
    @POST("api/getVideos")
    @FormUrlEncoded
    Call<VideoListModel> getVideos(@Field("token") String token, @Field("package") String packageName, @Field("category") int category, @Field("page") int page, @Field("search") String search, @Field("type") String type, @Field("language_id") String languageId);

    @POST("api/getLanguages")
    @FormUrlEncoded
    Call<LangResponse> getLanguages(@Field("token") String token, @Field("package") String packageName);

    @POST("api/getVideoCategories")
    @FormUrlEncoded
    Call<CategoryModel> getVideoCategories(@Field("token") String token, @Field("package") String packageName, @Field("type") String type, @Field("language_id") String languageId);
}
