/*
 * Top-level list of BigColumnBean, each holding small columns of ebooks.
 */
package com.garrora.publish.course.bean;

import java.util.List;

public class StudyMaterialPdfFirstBean {
    public List<BigColumnBean> big_column;
}
