/*
 * Pairs a branch code with its display name; both are strings, null until set, and never checked.
 */
package com.zenlator.changlong.entity;

public class CLDelicacyParentBranchEntity extends BaseEntity {
    private String branchCode;
    private String branchName;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }
}
