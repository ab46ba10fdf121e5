/*
 * Declares an empty public class with no fields or methods.
 */
package com.wg.common.support;

public class Placeholder {

}
