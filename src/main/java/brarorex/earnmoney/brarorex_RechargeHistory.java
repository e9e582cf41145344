/*
 * Immutable record of one recharge: date text, mobile number and credit, set in the constructor
 * and only read afterwards.
 */
package brarorex.earnmoney;

public class brarorex_RechargeHistory {
    private String date;
    private String mobileNo;
    private Integer credit;

    public brarorex_RechargeHistory(String date, String mobileNo, Integer credit) {
        this.date = date;
        this.mobileNo = mobileNo;
        this.credit = credit;
    }

    public String getDate() {
        return date;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public Integer getCredit() {
        return credit;
    }
}
