/*
 * Holds one offer as parsed from the server (its code, two credit amounts, title, package name,
 * image path and description), with getters, setters and a summed total credit.
 */
package brarorex.earnmoney;

public class brarorex_ListItemClass {
    private Integer code;
    private Integer instatntcredit;
    private Integer afterdayscredit;
    private String title;
    private String packagename;
    private String imgpath;
    private String description;

    public brarorex_ListItemClass(Integer code, Integer instatntcredit, Integer afterdayscredit, String title, String packagename, String imgpath, String description) {
        this.code = code;
        this.instatntcredit = instatntcredit;
        this.afterdayscredit = afterdayscredit;
        this.title = title;
        this.packagename = packagename;
        this.imgpath = imgpath;
        this.description = description;
    }

    /**
     * Unboxes and adds the two credits, so 5 instant and 10 after days gives 15; a null in either
     * field, possible through the setters, throws a NullPointerException here.
     */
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
