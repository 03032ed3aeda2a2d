/*
 * Mirrors a nested frame as three read-only classes: SocketMsg holds cmd and a ResponseDTO, which
 * holds a code and a DataDTO with sender id, sender name and text.
 */
package com.gx.aiclassify.model;

/**
 * Frame from the chat socket: cmd and response {code, data {userId, userName, msg}}.
 */
public class SocketMsg {

    private String cmd;
    private ResponseDTO response;

    public String getCmd() {
        return cmd;
    }

    public ResponseDTO getResponse() {
        return response;
    }

    /**
     * Static nested, so it can be created without an enclosing SocketMsg.
     */
    public static class ResponseDTO {

        private int code;
        private DataDTO data;

        public int getCode() {
            return code;
        }

        public DataDTO getData() {
            return data;
        }
    }

    /**
     * Declared beside ResponseDTO rather than inside it, though only ResponseDTO refers to it.
     */
    public static class DataDTO {

        private String userId;
        private String userName;
        private String msg;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getMsg() {
            return msg;
        }
    }
}
