package work.fromhomeand.earnmoney.daily.VideoStatusData.model.getLanguage;

import com.google.gson.annotations.SerializedName;

/**
 * The getLanguages answer: the language lists under "data".
 */
public class LangResponse {

	@SerializedName("data")
	private LangData data;

	public LangData getData(){
		return data;
	}
}
