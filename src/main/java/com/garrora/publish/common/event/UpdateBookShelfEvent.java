/*
 * Carries no fields, so whoever receives it can act only on its type arriving.
 */
package com.garrora.publish.common.event;

import java.io.Serializable;

public class UpdateBookShelfEvent implements Serializable {
}
