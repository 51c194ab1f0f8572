/*
 * Holds a payment's amount, name, transaction, phone and image as public strings.
 */
package work.fromhomeand.earnmoney.daily.ModelClass;

public class RecentPaymentDetails {

    public String amount;
    public String name;
    public String transaction;
    public String phone;
    public String image;
}
