/*
 * Holds the language lists Gson reads from the data object, one list per JSON key. The getters
 * return the parsed lists themselves, so an entry added through one stays visible to every later
 * caller.
 */
package work.fromhomeand.earnmoney.daily.VideoStatusData.model.getLanguage;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The four language lists. Only allList is shown; each gets an "All" entry at index 0.
 */
public class LangData {

	/**
	 * A key absent from the JSON leaves its field null.
	 */
	@SerializedName("allList")
	private ArrayList<LangItem> allList;

	@SerializedName("countryList")
	private ArrayList<LangItem> countryList;

	@SerializedName("stateList")
	private ArrayList<LangItem> stateList;

	@SerializedName("categoryList")
	private ArrayList<LangItem> categoryList;

	public ArrayList<LangItem> getAllList(){
		return allList;
	}

	public ArrayList<LangItem> getCountryList(){
		return countryList;
	}

	public ArrayList<LangItem> getStateList(){
		return stateList;
	}

	public ArrayList<LangItem> getCategoryList(){
		return categoryList;
	}
}
