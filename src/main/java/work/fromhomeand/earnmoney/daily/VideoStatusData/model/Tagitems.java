/*
 * Holds one selectable tag, an id and a name, plus an isSelected flag.
 */
package work.fromhomeand.earnmoney.daily.VideoStatusData.model;

public class Tagitems {

    private int mTagId;
    private String mTagName;
    public boolean isSelected;

    public int getTagId() {
        return mTagId;
    }

    public void setTagId(int mTagId) {
        this.mTagId = mTagId;
    }

    public String getTagName() {
        return mTagName;
    }

    public void setTagName(String mTagName) {
        this.mTagName = mTagName;
    }

}
