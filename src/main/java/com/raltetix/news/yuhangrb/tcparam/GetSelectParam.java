/*
 * Write-only request bean that mixes one long value with four strings, among them a user index and
 * a token. Unset strings stay null and an unset TypeValue stays 0.
 */
package com.raltetix.news.yuhangrb.tcparam;

/**
 * 收藏请求参数
 */
public class GetSelectParam {
    private long TypeValue;
    private String TypeIndex;
    private String UserIdx;
    private String Token;
    private String DeviceKey;

    public void setTypeValue(long typeValue) {
        TypeValue = typeValue;
    }

    public void setTypeIndex(String typeIndex) {
        TypeIndex = typeIndex;
    }

    public void setUserIdx(String userIdx) {
        UserIdx = userIdx;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setDeviceKey(String deviceKey) {
        DeviceKey = deviceKey;
    }
}
