/*
 * Serializable holder of five public strings, each starting empty rather than null.
 */
package work.fromhomeand.earnmoney.daily.ModelClass;

import java.io.Serializable;

public class ModelVideoVadhareApp implements Serializable {

    public String name = "";
    public String amount = "";
    public String mobile_number = "";
    public String transaction_id = "";
    public String user_image="";
}
