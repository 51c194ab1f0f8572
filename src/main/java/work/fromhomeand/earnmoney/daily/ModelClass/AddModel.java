/*
 * Holds a name, time and coin as public strings, plus an integer id.
 */
package work.fromhomeand.earnmoney.daily.ModelClass;

public class AddModel {
    public  String _name;
    public  String time;
    public String coin;
    public int _id;


    public AddModel() {
    }


    /**
     * Leaves _id at zero.
     */
    public AddModel(String name, String time, String coin){

    this._name=name;
    this.time=time;
    this.coin=coin;
    }


}
