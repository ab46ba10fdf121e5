/*
 * Its path is appended to the host by plain string concatenation, with no slash added.
 */
package com.wg.common.http.api;

/**
 * The path of a request, joined to its host.
 */
public interface Api {

    String getApi();
}
