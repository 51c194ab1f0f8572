package work.fromhomeand.earnmoney.daily.VideoStatusData.model.category_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The getVideoCategories answer: the category rows under "data".
 */
public class CategoryModel {

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
