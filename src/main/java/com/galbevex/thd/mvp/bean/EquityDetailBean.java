/*
 * Equity description record with a name, explanation, classification code and icon, plus a list of
 * EquityObjs giving the linked identity types and grades.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class EquityDetailBean {

    public String equityId;
    public String equityName;
    public String equityExplain;
    public int equityClassification;
    public String equityActiveIcon;
    public List<EquityObjs> equityObjs;

    public static class EquityObjs {
        public String identityTypeId;
        public String identityTypeName;
        public String gradeIcon;
        public String gradeId;
        public String gradeName;
        public String identityTypeIcon;
    }
}
