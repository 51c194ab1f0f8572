/*
 * A category entry that Gson fills from JSON: icon, id and name come from their annotated keys.
 * isAds has no annotation, so under Gson's default naming it matches a key with the same name or
 * is set through setIsAds.
 */
package work.fromhomeand.earnmoney.daily.VideoStatusData.model.category_model;

import com.google.gson.annotations.SerializedName;

public class DataItem {

	@SerializedName("icon")
	private String icon;

	@SerializedName("id")
	private int id;

	@SerializedName("name")
	private String name;

	private String isAds;

	public String getIcon(){
		return icon;
	}

	public int getId(){
		return id;
	}

	public String getIsAds() {
		return isAds;
	}


	public String getName(){
		return name;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsAds(String isAds) {
		this.isAds = isAds;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The label reads ModelVideo.
	 */
	@Override
	public String toString(){
		return "ModelVideo{" +
				"name = '" + name + '\'' +
				",icon = '" + icon + '\'' +
				",id = '" + id + '\'' +
				",isAds = '" + isAds + '\'' +
				"}";
	}
}
