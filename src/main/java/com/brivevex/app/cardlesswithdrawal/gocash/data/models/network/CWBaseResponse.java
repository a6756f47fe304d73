package com.brivevex.app.cardlesswithdrawal.gocash.data.models.network;

/**
 * Reply of the cardless withdrawal services: the error code ("000000" is success) and its
 * description, and the result, whose status is "SUCCESS" when the request went through.
 */
public class CWBaseResponse {
    private String errorCode;
    private String errorDesc;
    private ResponseObject responseObject;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public ResponseObject getResponseObject() {
        return responseObject;
    }

    /**
     * successResult is a JSON text whose fields depend on the call (the tokenized card and limits
     * of the inquiry, the activation's tokenized card, the balance when it is too low); aid and
     * listamount come with the inquiry.
     */
    public static class ResponseObject {
        private String status;
        private String successResult;
        private String aid;
        private String[] listamount;

        public String getStatus() {
            return status;
        }

        public String getSuccessResult() {
            return successResult;
        }

        public String getAid() {
            return aid;
        }

        public String[] getListamount() {
            return listamount;
        }
    }
}
