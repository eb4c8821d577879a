/*
 * Getter-only login reply. LoginActivity reads Code first, touches Data only when Code is 0, and
 * shows Message on failure.
 */
package com.raltetix.news.yuhangrb.result;

/**
 * 登录结果：Code 0 为成功，Data.SessionId 是会话
 */
public class UserInResult {
    private int Code;
    private String Message;
    private Data Data;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public Data getData() {
        return Data;
    }

    public static class Data {
        private String SessionId;

        public String getSessionId() {
            return SessionId;
        }
    }
}
