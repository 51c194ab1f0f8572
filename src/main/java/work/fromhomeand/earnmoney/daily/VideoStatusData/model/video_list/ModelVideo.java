/*
 * Holds one video row as Gson fills it by the SerializedName keys, read back only through getters.
 * Since every field is an int, a String or a long, the whole object can go through Java
 * serialization.
 */
package work.fromhomeand.earnmoney.daily.VideoStatusData.model.video_list;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One video. Serializable, since it travels as an intent extra. size is the file's length in bytes.
 */
public class ModelVideo implements Serializable {

	@SerializedName("id")
	private int id;

	@SerializedName("title")
	private String title;

	@SerializedName("thumbnail")
	private String thumbnail;

	@SerializedName("video_url")
	private String videoUrl;

	@SerializedName("url")
	private String url;

	@SerializedName("views")
	private String views;

	@SerializedName("view_count")
	private String viewCount;

	/**
	 * A long, so lengths past Integer.MAX_VALUE bytes still fit.
	 */
	@SerializedName("size")
	private long size;

	public int getId(){
		return id;
	}

	public String getTitle(){
		return title;
	}

	public String getThumbnail(){
		return thumbnail;
	}

	public String getVideoUrl(){
		return videoUrl;
	}

	public String getUrl(){
		return url;
	}

	public String getViews(){
		return views;
	}

	public String getViewCount(){
		return viewCount;
	}

	public long getSize(){
		return size;
	}
}
