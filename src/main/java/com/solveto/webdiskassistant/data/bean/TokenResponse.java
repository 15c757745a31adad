/*
 * Read-only holder of the three credential values the OSS client needs. The constructor sets every
 * field, so the empty-string initialisers never outlive a call, and a null argument comes back
 * null from its getter.
 */
package com.solveto.webdiskassistant.data.bean;

/** STS credentials for the OSS client. */
public class TokenResponse {
    private String accessKeyId = "";
    private String accessKeySecret = "";
    private String securityToken = "";

    public TokenResponse(String accessKeyId, String accessKeySecret, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
