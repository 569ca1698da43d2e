// Stand-in for the QQ open SDK's UiError: a plain stand-in written from this app's calls (QQ sharing is not rebuilt); not the library's code.
package com.tencent.tauth;

/**
 * QQ 操作的错误信息
 */
public class UiError {

    public String errorMessage;
    public String errorDetail;

    public UiError(String errorMessage, String errorDetail) {
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    @Override
    public String toString() {
        return "UiError: " + errorMessage + " (" + errorDetail + ")";
    }
}
