/*
 * Groups private string fields for an app's id, name, install amount, package name, logo and
 * description.
 */
package work.fromhomeand.earnmoney.daily.ModelClass;

public class InstalAppModel {



    private String App_Id;
    private String App_Name;

    private String Install_Amount;
    private String App_PackageName;
    private String App_Logo;
    private String App_Desc;

     public InstalAppModel() {
    }

}
