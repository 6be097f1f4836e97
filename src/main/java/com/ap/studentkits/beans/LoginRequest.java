package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

/**
 * The login body: the common request fields with the SHA-512 hash of the password.
 */
public class LoginRequest extends BaseRequest {

    @SerializedName("PASSWORD")
    private String password;

    public LoginRequest(String userName, String password, String version, String module, String financialYear) {
        setUserName(userName);
        setVersion(version);
        setModule(module);
        setFinancialYear(financialYear);
        this.password = password;
    }
}
