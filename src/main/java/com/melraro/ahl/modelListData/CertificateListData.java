/*
 * Wraps a list of Certificate records in one result field, read and replaced whole through its
 * getter and setter; it starts null.
 */
package com.melraro.ahl.modelListData;

import com.melraro.ahl.model.Certificate;

import java.util.ArrayList;

public class CertificateListData {
    private ArrayList<Certificate> result;

    public ArrayList<Certificate> getResult() {
        return result;
    }

    public void setResult(ArrayList<Certificate> result) {
        this.result = result;
    }
}
