/*
 * Plain mutable value object holding one record's twenty fields; Lombok's @Data generates getters,
 * setters, equals, hashCode and toString, so every field takes part in equality and in the printed
 * form.
 */
package com.pridelix.fruit.home.model.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class EvalBean implements Serializable {
    private int editFlag;
    private String evalUserNm;
    private String evalUserNk;
    /**
     * The long keys are primitives, so an unset key reads 0 and can never be null.
     */
    private long evalSubPk;
    private long evalUserPk;
    private String updBy;
    private String updTm;
    private String imgUrl;
    private String crtBy;
    private String catNm;
    private String rmks;
    private String crtTm;
    private String catCd;
    private String rcdTm;
    private String statCd;
    private String statNm;
    private String upQty;
    private String nm;
    private String cont;
    private String evalSubNm;
}
