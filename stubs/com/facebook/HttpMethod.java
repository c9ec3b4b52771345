/*
 * Stand-in for the Facebook SDK's HTTP methods of a Graph API request.
 */
package com.facebook;

public enum HttpMethod {
    DELETE
}
