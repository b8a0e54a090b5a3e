/*
 * Gathers the string constants that the book-collection HTTP and SOAP clients share: endpoint
 * URLs, the SOAP namespace and method names, request and response field keys, fixed request values
 * and the error texts handed to views. The keys must match the server's field names exactly.
 * GetCurrentLoanBooksApi looks up SOAP properties by these strings, and DoPrelendBookApi uses them
 * as map keys.
 */
package com.misabex.blindLibrary.BookCollection.httpApi;

/**
 * book collection web service api constants
 */
public class ApiConstant {

    /**
     * Prefix of all four web service URLs below, so editing it moves every endpoint together; each
     * URL appends a service name and the wsdl query.
     */
    private static final String BASE_URL = "http://203.0.113.10:8088/opac/webservice/";

    // web service endpoints
    public static final String LOAN_WERSERVICE_URL = BASE_URL + "loanWebservice?wsdl";
    public static final String PRELEND_WEBSERVICE_URL = BASE_URL + "prelendWebservice?wsdl";
    public static final String READER_WEBSERVICE_URL = BASE_URL + "readerWebservice?wsdl";
    public static final String RESERVATION_WERSERVICE_URL = BASE_URL + "reservationWebservice?wsdl";
    /**
     * Namespace string kept beside the URLs for SOAP calls; it is not built from the base URL, so
     * it does not follow changes to that prefix.
     */
    public static final String NAMESPACE = "http://webservice.opac.interlib.com/";

    // web service methods
    public static final String GET_CURRENT_LOAN_BOOKS = "getCurrentLoanBooks";
    public static final String GET_CURRENT_PRELEND_LIST = "getCurrentPrelendList";
    public static final String GET_HISTORY_LOAN_LIST = "getHistoryLoanList";
    public static final String GET_READER_BY_RDID_METHOD = "getReaderByRdid";
    public static final String RENEW_BOOKS = "renewBooks";
    public static final String RESERVE_BOOK = "reserveBook";

    // error messages
    public static final String MESSAGE_CHANGE_SOAPOBJECT_ERROR = "解析SoapObject失败";
    public static final String MESSAGE_NO_DATA = "未查询到数据";
    public static final String MESSAGE_NO_DATA_RETURN = "接口返回数据为空";

    // request parameters
    public static final String REQUEST_PARAMETER_BARCODE = "barcode";
    public static final String REQUEST_PARAMETER_BARCODE_LIST = "barcodeList";
    public static final String REQUEST_PARAMETER_CANCEL_DATE = "cancelDate";
    public static final String REQUEST_PARAMETER_DOPAGE = "doPage";
    /**
     * Two page-size keys exist with different wire names: this one is sent as pageSize by
     * GetCurrentLoanBooksApi, while REQUEST_PARAMETER_PAGE_SIZE maps to rows.
     */
    public static final String REQUEST_PARAMETER_PAGESIZE = "pageSize";
    public static final String REQUEST_PARAMETER_PAGE_NUMBER = "page";
    public static final String REQUEST_PARAMETER_PAGE_SIZE = "rows";
    public static final String REQUEST_PARAMETER_PASSWORD = "password";
    public static final String REQUEST_PARAMETER_READER_ID = "rdid";
    public static final String REQUEST_PARAMETER_RETRIEVAL_MODE = "scWay";
    public static final String REQUEST_PARAMETER_RETURN_FMT = "return_fmt";
    public static final String REQUEST_PARAMETER_SEARCH_WAY = "searchWay";
    public static final String REQUEST_PARAMETER_SEARCH_WORDS = "q";
    public static final String REQUEST_PARAMETER_SORT_ORDER = "sortOrder";
    public static final String REQUEST_PARAMETER_SORT_WAY = "sortWay";
    public static final String REQUEST_PARAMETER_TO_PAGE = "toPage";
    public static final String REQUEST_PARAMETER_USERNAME = "username";
    public static final String REQUEST_PARAMETER_VIEW = "view";
    public static final String REQUEST_PARRAMETER_LOCATION_FLAG = "locationFlag";

    // response parameters
    public static final String RESPONSE_PARAMETER_NO_DATA = "";
    public static final String RESPONSE_PARAMETER_RDID = "rdid";
    public static final String RESPONSE_PARAMETER_RDNAME = "rdName";
    public static final String RESPONSE_PARAMETER_RDPASSWD = "rdPasswd";
    public static final String RESPONSE_PARAMETER_RETURN = "return";
    /**
     * Property names read from each loan record and from its nested biblios and holding objects.
     * The parser checks for a missing name with hasProperty and treats it as absent rather than as
     * an error.
     */
    public static final String RESPONSE_PARAMETER_SOAPOBJECT_AUTHOR = "author";
    public static final String RESPONSE_PARAMETER_SOAPOBJECT_BARCODE = "barcode";
    public static final String RESPONSE_PARAMETER_SOAPOBJECT_BIBLIOS = "biblios";
    public static final String RESPONSE_PARAMETER_SOAPOBJECT_BOOKRECNO = "bookrecno";
    public static final String RESPONSE_PARAMETER_SOAPOBJECT_HANDLEDATE = "handleDate";
    public static final String RESPONSE_PARAMETER_SOAPOBJECT_HOLDING = "holding";
    public static final String RESPONSE_PARAMETER_SOAPOBJECT_LOANCOUNT = "loanCount";
    public static final String RESPONSE_PARAMETER_SOAPOBJECT_LOANDATE = "loanDate";
    public static final String RESPONSE_PARAMETER_SOAPOBJECT_LOANDATEINSTR = "loanDateInStr";
    public static final String RESPONSE_PARAMETER_SOAPOBJECT_PUBLISHER = "publisher";
    public static final String RESPONSE_PARAMETER_SOAPOBJECT_RETURNDATE = "returnDate";
    public static final String RESPONSE_PARAMETER_SOAPOBJECT_RETURNDATEINSTR = "returnDateInStr";
    public static final String RESPONSE_PARAMETER_SOAPOBJECT_TITLE = "title";

    // request values
    public static final String SEND_VALUE_DESC = "desc";
    public static final String SEND_VALUE_JSON = "json";
    public static final String SEND_VALUE_ONE = "1";
    public static final String SEND_VALUE_SCORE = "score";
}
