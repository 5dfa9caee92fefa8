/*
 * Request body for bookrackEdit: the book unionids to act on plus an operate code.
 */
package com.garrora.publish.course.bean;

public class BookEditPostBean {
    public String[] book_unionid;
    public int operate;
}
