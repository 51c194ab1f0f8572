package work.fromhomeand.earnmoney.daily.VideoStatusData.model.video_list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the getVideos answer: at most 15 videos under "data".
 */
public class VideoListModel {

	@SerializedName("data")
	private List<ModelVideo> data;

	public List<ModelVideo> getData(){
		return data;
	}
}
