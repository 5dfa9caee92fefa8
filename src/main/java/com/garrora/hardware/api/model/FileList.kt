/*
 * Wraps a non-null, reassignable list of FileInfo entries.
 */
package com.garrora.hardware.api.model

data class FileList(
    var files: List<FileInfo>
)
