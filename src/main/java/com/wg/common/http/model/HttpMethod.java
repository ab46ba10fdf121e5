/*
 * Its one constant is GET; HttpClient likewise only builds GetRequest objects.
 */
package com.wg.common.http.model;

public enum HttpMethod {
    GET
}
