/* Stand-in for the iFlytek MSC speech SDK (not served by any registry): only the members this app calls. */
package com.iflytek.cloud;

public class ErrorCode {

    public static final int SUCCESS = 0;
    /** Nothing was said before the recognizer gave up. */
    public static final int MSP_ERROR_NO_DATA = 10118;
}
