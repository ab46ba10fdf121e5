package com.wg.common.http.model;

/**
 * Extra settings handed to BaseRequest.buildRequest; the GET requests carry none.
 */
public class RequestExtras {
}
