package work.fromhomeand.earnmoney.daily.VideoStatusData.model.getLanguage;

import com.google.gson.annotations.SerializedName;

/**
 * One language. Id 0 is the "All" entry the splash adds, which filters nothing.
 */
public class LangItem {

	@SerializedName("id")
	private int id;

	@SerializedName("name")
	private String name;

	public int getId(){
		return id;
	}

	public String getName(){
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
