/*
 * Carries only a response header, exposed as a public field without accessors.
 */
package com.lanvitra.data.model;

public class ResponseBean {

    public ResponseHeaderBean responseHeader;
}
