/*
 * Public string fields for an app's name, link, package name and logo.
 */
package work.fromhomeand.earnmoney.daily.ModelClass;

public class RadioModel {

    public String app_name;
    public String app_link;
    public String package_name;
    public String logo;


}
