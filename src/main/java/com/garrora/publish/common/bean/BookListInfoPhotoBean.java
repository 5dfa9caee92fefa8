/*
 * Holds one list of type name strings, null until assigned.
 */
package com.garrora.publish.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 拍照页可用的批改类型（math、textbook-explain、question-explain、artical）
 */
public class BookListInfoPhotoBean implements Serializable {
    public List<String> correct_camera_type;
}
