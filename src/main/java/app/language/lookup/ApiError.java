/*
 * An error type for lookups. The no-argument form uses code 1 with no message text.
 */
package app.language.lookup;

import com.wg.common.ErrorInfo;

public class ApiError extends ErrorInfo {

    public ApiError() {
        this(1, "");
    }

    public ApiError(int code, String message) {
        super(code, message);
    }
}
