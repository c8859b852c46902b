// Stand-in for the WeBank OCR SDK (com.webank.mbank.ocr), which is not served.
// Replaces EXIDCardResult: what an ID card scan read.
package com.webank.mbank.ocr.net;

public class EXIDCardResult {
    public String cardNum;
    public String name;
    public String frontFullImageSrc;
    public String backFullImageSrc;
}
