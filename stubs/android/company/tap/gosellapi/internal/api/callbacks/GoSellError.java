// Stand-in for the Tap goSell SDK (billing; no payment service here): an SDK error.
package company.tap.gosellapi.internal.api.callbacks;

public class GoSellError {
    private final int errorCode;
    private final String errorMessage, errorBody;

    public GoSellError(int errorCode, String errorMessage, String errorBody) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorBody = errorBody;
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorMessage() { return errorMessage; }
    public String getErrorBody() { return errorBody; }
}
