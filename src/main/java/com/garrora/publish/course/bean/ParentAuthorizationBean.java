/*
 * Response with a list of content strings and an integer status.
 */
package com.garrora.publish.course.bean;

import java.util.List;

public class ParentAuthorizationBean {
    public List<String> content;
    public int status;
}
