/*
 * Stand-in for the Facebook SDK's Graph API response: GraphRequest hands an empty one to its
 * callback, since no request reaches Facebook from here.
 */
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}
