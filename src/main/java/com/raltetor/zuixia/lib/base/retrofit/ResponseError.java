/*
 * Describes a failed request with a category (network, server or unknown) plus optional HTTP and
 * server codes and messages. Instances come from the fixed factories, from error(Throwable), which
 * inspects the failure, or from the Builder. makeRouterParam packs one into a key/value pair under
 * ERROR_INFO_PARAM.
 */
package com.raltetor.zuixia.lib.base.retrofit;

/**
 * 服务请求错误描述类。
 */

public class ResponseError extends Throwable {

    /**
     * 错误代码：1代表网络错误。
     */
    public static final int NETWORK_ERROR = 1;

    /**
     * 错误代码：2代表服务器错误。
     */
    public static final int SERVE_ERROR = 2;

    /**
     * 错误代码：-1代表未知错误。
     */
    public static final int UNKNOWN_ERROR = -1;

    public static final String ERROR_HANDLER_ACTION = "errorHandler";
    public static final String ERROR_INFO_PARAM = "errorInfo";
    public static final String ERROR_OPEN = "open";

    /**
     * The only constructor assigns all five of these fields, so the initial UNKNOWN_ERROR values
     * are always replaced.
     */
    public int errorCodeStatus = UNKNOWN_ERROR;
    public int httpErrorCode = UNKNOWN_ERROR;
    public String httpErrorMsg;
    public int serveErrorCode;
    public String serveErrorMsg;
    public String traceId;

    public ResponseError(int errorCodeStatus, int httpErrorCode, String httpErrorMsg, int serveErrorCode, String serveErrorMsg) {
        this.errorCodeStatus = errorCodeStatus;
        this.httpErrorCode = httpErrorCode;
        this.httpErrorMsg = httpErrorMsg;
        this.serveErrorCode = serveErrorCode;
        this.serveErrorMsg = serveErrorMsg;
    }

    /**
     * A Throwable that maps to a parsed server error body becomes SERVE_ERROR carrying that body's
     * message. Anything else, including null or an unparsable body, becomes NETWORK_ERROR. Both
     * codes are -1 in either case.
     */
    public static ResponseError error(Throwable t) {
        StandResponse errorResponse = ErrorResponse.mapErrorRes(t);
        if (errorResponse != null) {
            return new ResponseError(SERVE_ERROR, -1, null, -1, errorResponse.getMessage());
        } else {
            return new ResponseError(NETWORK_ERROR, -1, null, -1, null);
        }
    }

    /**
     * 生成网络错误。
     */
    public static ResponseError networkError() {
        return new ResponseError(NETWORK_ERROR, -1, null, -1, null);
    }

    public static ResponseError serverError() {
        return new ResponseError(SERVE_ERROR, -1, null, -1, null);
    }

    public static ResponseError unknownError() {
        return new ResponseError(UNKNOWN_ERROR, -1, null, -1, null);
    }

    /**
     * Returns a two-element array: the key first, then the error object.
     */
    public static Object[] makeRouterParam(ResponseError errorInfo) {
        return new Object[]{ERROR_INFO_PARAM, errorInfo};
    }

    /**
     * Fields left unset stay 0, not -1 as in the static factories. For example, a server error
     * built in StandCallback.checkResponse has httpErrorCode 0.
     */
    public static class Builder {
        public int errorCodeStatus;
        public int httpErrorCode;
        public String httpErrorMsg;
        public int serveErrorCode;
        public String serveErrorMsg;

        public ResponseError build() {
            return new ResponseError(errorCodeStatus, httpErrorCode, httpErrorMsg, serveErrorCode, serveErrorMsg);
        }

        public Builder setErrorCode(int code) {
            this.errorCodeStatus = code;
            return this;
        }

        public Builder setHttpErrorCode(int httpErrorCode) {
            this.httpErrorCode = httpErrorCode;
            return this;
        }

        public Builder setHttpErrorMsg(String httpErrorMsg) {
            this.httpErrorMsg = httpErrorMsg;
            return this;
        }

        public Builder setServeErrorCode(int serveErrorCode) {
            this.serveErrorCode = serveErrorCode;
            return this;
        }

        public Builder setServeErrorMsg(String serveErrorMsg) {
            this.serveErrorMsg = serveErrorMsg;
            return this;
        }
    }
}
