package brarorex.earnmoney;

public class brarorex_ListItemClass {
    private Integer code;
    private Integer instatntcredit;
    private Integer afterdayscredit;
    private String tital;
    private String packagename;
    private String imgpath;
    private String description;

    public brarorex_ListItemClass(Integer code, Integer instatntcredit, Integer afterdayscredit, String tital, String packagename, String imgpath, String description) {
        this.code = code;
        this.instatntcredit = instatntcredit;
        this.afterdayscredit = afterdayscredit;
        this.tital = tital;
        this.packagename = packagename;
        this.imgpath = imgpath;
        this.description = description;
    }

    public Integer getTotalCredit(){
        return instatntcredit+afterdayscredit;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Integer getInstatntcredit() {
        return instatntcredit;
    }

    public void setInstatntcredit(Integer instatntcredit) {
        this.instatntcredit = instatntcredit;
    }

    public Integer getAfterdayscredit() {
        return afterdayscredit;
    }

    public void setAfterdayscredit(Integer afterdayscredit) {
        this.afterdayscredit = afterdayscredit;
    }

    public String getTital() {
        return tital;
    }

    public void setTital(String tital) {
        this.tital = tital;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
