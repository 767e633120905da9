// Stand-in for the Baidu OCR SDK's ID-card result (see com.baidu.ocr.sdk.OCR). The stand-in never recognizes a
// card, so no result is ever made; the type is here for the callers' onResult.
package com.baidu.ocr.sdk.model;

public class IDCardResult {

    private String name;
    private String idNumber;

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }
}
