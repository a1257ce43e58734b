/*
 * Purchase verification record that adds the match code to the fields inherited from
 * PurchaseVerification.
 */
package com.daltetra.citymatchday.datamodel;

public class PurchaseProductVerification extends PurchaseVerification {
    private String matchOptaCode;

    public String getMatchOptaCode() {
        return matchOptaCode;
    }

    public void setMatchOptaCode(String matchOptaCode) {
        this.matchOptaCode = matchOptaCode;
    }
}
