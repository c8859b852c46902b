// Stand-in for the WeBank face verification SDK (com.webank.facelight), which is not served.
// Replaces WbFaceError: why a face verification could not log in or finish.
package com.webank.facelight.contants;

public class WbFaceError {
    private final String code;
    private final String desc;

    public WbFaceError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "WbFaceError{code=" + code + ", desc=" + desc + "}";
    }
}
