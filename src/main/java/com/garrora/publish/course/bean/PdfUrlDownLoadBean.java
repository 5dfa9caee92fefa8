/*
 * Response that carries only a url string.
 */
package com.garrora.publish.course.bean;

public class PdfUrlDownLoadBean {
    public String url;
}
